/*
 * Shows one category row and opens its product list when tapped. The mid value from the
 * constructor is kept and passed along. bind stores the row's data and shows the category name.
 * ord posts a DisEvent on the default EventBus, then pushes a ProductFlFragment built with the
 * category id and mid. The host context must be an ActMain for that push to work.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wy.guandong.ActMain;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.event.DisEvent;
import com.wy.guandong.fragment.ProductFlFragment;
import com.wy.guandong.fragment.ProductFlFragment_;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 分类Holder
 *
 */
public class HolderMdLeibieItem extends MyBaseAdapterHolder<Leibie_i> {
    TextView tvname;

    /**
     * Passed unchanged into each ProductFlFragment that ord opens.
     */
    int mid;

    View oitem;

    private int position;
    private Leibie_i item;
    private BaseAdapter adapter;
    private List<Leibie_i> list;
    private Object extra;
    protected Activity act;
    protected ApiService api;

    public HolderMdLeibieItem(Context context, int mid) {
        super(context);
        // The cast needs an Activity context; ord also casts act to ActMain.
        this.act = (Activity) context;
        this.mid = mid;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Leibie_i item, List<Leibie_i> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        tvname.setText(item.getName());
    }

    void ord() {
        // Guards the case where the row is tapped before bind has set item.
        if (item == null) {
            return;
        }
        // The event is posted before the fragment push, so subscribers that EventBus delivers to
        // on the posting thread run first.
        EventBus.getDefault().post(new DisEvent("", 1,1));

        // The new fragment receives the bound category's id as fid, along with this holder's mid.
        ProductFlFragment cpf = ProductFlFragment_.builder().fid(item.getId()).mid(mid).build();
        ((ActMain) act).pushFragment(cpf);
    }

    void detail() {
        // detail does nothing until bind has supplied an item.
        if (item == null) {
            return;
        }
    }

}
