/*
 * A selectable list row that shows a product title and marks it as chosen. bind colours the title
 * and shows or hides the check image according to iscang. Tapping the row runs as, which posts a
 * Cate2Event with the item's title and id on the default EventBus. The product is remembered by
 * bind for that call.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.dao.ShopCart;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.event.Cate2Event;
import com.wy.guandong.provider.SizeProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewSelectTimeItem extends MyBaseAdapterHolder<Product> {

    private int flag = 0;

    TextView tvTitle;
    ImageView cb;
    private int[] imgWH;
    private Context context;
    private BaseAdapter adapter;
    private List<Product> list;
    private List<ShopCart> shopcarts = new ArrayList<>();
    private Object extra;

    private Product item;
    private int position;
    private ShopCartDao shopcartDao;
    private ShopCart shopitem;
    private Activity act;
    private DisplayImageOptions displayImageOptions;
    protected ApiService api;

    public NewSelectTimeItem(Context context, int flag) {
        super(context);
        this.flag = flag;
        this.imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        this.context = context;

        act = (Activity) context;

        this.displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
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

        // An iscang of 1 means selected: green title and visible check image. Any other value
        // gives black text and a hidden check, and both branches set both views so a recycled row
        // never keeps an old state.
        if (t.getIscang() == 1) {
            tvTitle.setTextColor(Color.parseColor("#1bbf80"));
            cb.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setTextColor(Color.parseColor("#000000"));
            cb.setVisibility(View.GONE);
        }
        // The empty-string prefix makes the title text even when it is not a String.
        tvTitle.setText("" + t.getTitle());

    }

    /**
     * Posts the selected item's title, id and the constant 1; item must have been set by bind or
     * this throws NullPointerException.
     */
    void as() {
        EventBus.getDefault().post(new Cate2Event(item.getTitle(), item.getId(), 1));
    }


}
