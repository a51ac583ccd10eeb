/*
 * Shows the picture of one Leibie_i entry and reports taps on its row. bind loads the picture from
 * the upload base URL plus getPic(), or sets the expansion_loading placeholder when the path is
 * empty. detail2 is called from the row click handler in HolderLeibie2Item_. It posts a TbEvent
 * with the id of the item last bound to the default EventBus, so whichever subscriber handles
 * TbEvent reacts to the tap.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.event.TbEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HolderLeibie2Item
    extends MyBaseAdapterHolder<Leibie_i>
{

    ImageView tvpic;

    View oitem;

    private Leibie_i item;
    private List<Leibie_i> list;
    private BaseAdapter adapter;
    private Object extra;
    private int position;

    /**
     * Shows expansion_loading while loading, for an empty URI and on failure, so a row is never
     * blank.
     */
    private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions()
            .showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading)
            .showImageOnLoading(R.mipmap.expansion_loading).build();
    protected ApiService api;
    protected Activity act;

    public HolderLeibie2Item(Context context) {
        super(context);
       this.act = (Activity) context;
        if (api == null) api = ApiClient.getInstance().getService();
    }

    @Override
    public void bind(int position, Leibie_i t, List<Leibie_i> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;
        // getPic() must not be null. An empty value shows the expansion_loading placeholder instead.
        if(t.getPic().length() != 0){
            ImageLoader.getInstance().displayImage("http://uploads.example/uppic/" +t.getPic(),  tvpic, displayImageOptions);
        } else {
            // Setting the placeholder explicitly matters for recycled rows, which would otherwise
            // keep the previous item's picture.
            tvpic.setImageResource(R.mipmap.expansion_loading);
        }


    }

    void detail2() {
        // Requires bind to have run, since item supplies the id. The empty string and the 1 are
        // passed to TbEvent as given.
        EventBus.getDefault().post(new TbEvent("", item.getId(),1));
    }

}
