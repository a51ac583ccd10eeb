/*
 * Holds the three text views of one list row and fills them from a Wenda each time the adapter
 * binds it; HolderWendaItem_ assigns the views before bind is called.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Wenda;

import java.util.List;

public class HolderWendaItem extends MyBaseAdapterHolder<Wenda> {

    TextView tvtitle;

    TextView tvsubtitle;

    TextView tvaddtime;

    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;

    public HolderWendaItem(Context context) {
        super(context);
    }

    @Override
    public void bind(int position, Wenda t, List<Wenda> list, BaseAdapter adapter, Object extra) {
        // Assumes the text views are already assigned, as onViewChanged in HolderWendaItem_ does;
        // a holder built without that step would throw here.
        tvtitle.setText(t.getTitle());
        tvsubtitle.setText(t.getSubtitle());
        tvaddtime.setText(t.getAddtime());
    }
}
