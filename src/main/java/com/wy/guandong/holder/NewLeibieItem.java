/*
 * A category list row that shows a Leibie_i name and, when tapped, posts a CateEvent carrying the
 * item's id and row position on the default EventBus. bind stores the row state that the tap
 * handler reads later. The tap is wired to detail2 by NewLeibieItem_.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.event.CateEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class NewLeibieItem extends MyBaseAdapterHolder<Leibie_i> {

    LinearLayout os;
    TextView tvname;

    private Object extra;
    private int position;
    private BaseAdapter adapter;
    private List<Leibie_i> list;
    private Leibie_i item;
    private int selectItem;

    protected ApiService api;


    /**
     * selectItem is stored and logged, but it does not affect the highlight.
     */
    public NewLeibieItem(Context context,int selectItem) {
        super(context);
        this.selectItem = selectItem;
        act = (Activity) context;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    protected Activity act;

    @Override
    public void bind(int position, Leibie_i t, List<Leibie_i> list,
                     BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;
        tvname.setText(t.getName());
        Log.d("sssssssssssssssssssss",position+"="+selectItem);
        // The highlight compares the row index with the item's own mid. For example, at position 2
        // an item with mid 2 gets a white background and green text, and any other mid gets grey
        // and black.
        if (position == t.getMid()) {
            os.setBackgroundColor(Color.parseColor("#ffffff"));
            tvname.setTextColor(Color.parseColor("#1bbf80"));
        } else {
            os.setBackgroundColor(Color.parseColor("#efefef"));
            tvname.setTextColor(Color.parseColor("#000000"));
        }


    }


    /**
     * Reads the item and position from the last bind, so a tap before bind throws
     * NullPointerException.
     */
    void detail2() {
        EventBus.getDefault().post(new CateEvent("", item.getId(),position));

    }
}
