/*
 * Grid cell showing a Product as a selectable button. bind stores the row's context and sets the
 * button's title and style from the product's iscang value. A click posts a CateEvent with the
 * product's price, its id and 1 on the default EventBus. The button field is filled in by
 * HouseXfDetailRadioItem_ after inflation.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.provider.SizeProvider;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HouseXfDetailRadioItem extends MyBaseAdapterHolder<Product> {
    TextView selectbutton;
    private int position;
    private Object extra;
    private BaseAdapter adapter;
    private List<Product> list;

    private Product item;
    private Context context;
    private Activity act;
    protected ApiService api;
    private int flag = 0;
    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;

    public HouseXfDetailRadioItem(Context context, int flag) {
        super(context);
        this.flag = flag;
        this.imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();

        this.context = context;
        // The context must be an Activity, or the cast throws.
        this.act = (Activity) context;
        displayImageOptions = MyApplication.getDefaultImageOptions().
                showImageForEmptyUri(R.mipmap.expansion_loading).
                showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
        // On a new instance the field is still null, so the service is always fetched here.
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Product t, List<Product> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;
        selectbutton.setText(t.getTitle());

        // iscang 1 gives the filled style with white text; any other value gives the other
        // background with green text.
        if (t.getIscang() == 1) {
            selectbutton.setBackgroundResource(R.drawable.shapejiayoubutton1);
            selectbutton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            selectbutton.setBackgroundResource(R.drawable.shapejiayoubutton2);
            selectbutton.setTextColor(Color.parseColor("#3CBC77"));
        }
    }

    void selectbutton() {
        // item is set in bind, so a click before bind throws. Concatenating with "" turns the
        // price into its string form.
        EventBus.getDefault().post(new CateEvent("" + item.getPrice(), item.getId(), 1));
    }
}
