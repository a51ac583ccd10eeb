/*
 * A list row that shows a Product's picture, title, price and getChicun value, and broadcasts a
 * GiftEvent when tapped. The constructor keeps the context, which must be an Activity, and
 * prepares the image options and the API service. A subclass assigns the view fields from its
 * layout. bind records the row's data, sizes the picture as a square based on the screen width,
 * and fills the text. postGiftEvent uses the item from the last bind and posts the event on the
 * default EventBus for whichever subscribers listen.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.GiftEvent;
import com.wy.guandong.provider.SizeProvider;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HolderProductDsItem extends MyBaseAdapterHolder<Product> {
    protected ApiService api;

    TextView tvprice;
    ImageView tvpic;
    TextView tvleixing;
    TextView tvtitle;
    View divider;

    private int position;
    private Product item;
    private BaseAdapter adapter;
    private Object extra;
    private List<Product> list;
    private int flag = 0;
    private int[] imgWH;
    private Context context; private Activity act;


    private DisplayImageOptions displayImageOptions;

    public HolderProductDsItem(Context context, final int flag) {

        super(context);
        this.flag = flag;

        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        this.context = context;
        // Any context that is not an Activity throws ClassCastException here.
        this.act = (Activity) context;
        // 显示图片的配置
        displayImageOptions =MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(final int position, final Product t, final List<Product> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;
        // Reads the screen width in pixels on every bind, so the size always matches the current
        // display.
        int width = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // The picture is a square a quarter of the screen width minus 30 px. For a 1080 px screen,
        // 1080/4 - 30 = 240 px; integer division rounds down, so 1079 gives 269 - 30 = 239.
        int imgsize =(width/4)-30;
        tvpic.getLayoutParams().width =imgsize ;
        tvpic.getLayoutParams().height=imgsize ;
        ImageLoader.getInstance().displayImage("http://images.example/uppic/" + t.getPic(), tvpic, displayImageOptions);
        // Joining with "" turns numbers into text, and turns a null value into the text "null"
        // instead of throwing.
        tvtitle.setText(""+t.getTitle());
        tvprice.setText(""+t.getPrice());
        tvleixing.setText(""+t.getChicun());

    }

    // Bound to R.id.cn04 in the generated subclass
    void postGiftEvent(){
        // Sends an empty string with the bound item's price and id; before any bind, item is null
        // and this throws.
        EventBus.getDefault().post(new GiftEvent("", item.getPrice(),item.getId()));

    }


}
