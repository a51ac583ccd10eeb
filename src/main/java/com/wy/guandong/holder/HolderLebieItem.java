/*
 * Shows the name of one Leibie_i entry in a single title view. The view is set by HolderLebieItem_
 * after inflation, so bind must not run before build has finished.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Leibie_i;

import java.util.List;

public class HolderLebieItem
    extends MyBaseAdapterHolder<Leibie_i>
{


    TextView tvtitle;

    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;
    protected Activity act;

    public HolderLebieItem(Context context) {
        super(context);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException.
        this.act = (Activity) context;
    }

    @Override
    public void bind(int position, Leibie_i t, List<Leibie_i> list, BaseAdapter adapter, Object extra) {
        // Only the name is used; the position, list, adapter and extra arguments are not stored.
        tvtitle.setText(t.getName());
    }

}
