/*
 * Shows one order as a list row. bind copies the order's goods name, number, total price, order
 * time, count and status into text views, and loads its picture through ImageLoader. The send
 * button pushes an order-detail fragment for the order onto ActMain. sendItemAsync calls setyouhui
 * with the logged-in user id and the order id, then showItemResult. The subclass runs that call on
 * a background thread and shows the result on the UI thread.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.fragment.OrdersTDetailFragment;
import com.wy.guandong.fragment.OrdersTDetailFragment_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.LoginProvider;

import java.util.List;

/**
 * 订单Holder
 *
 */
public class HolderLqKaquanItem extends MyBaseAdapterHolder<Orders> {
    TextView tvtitle;
    TextView tvsubtitle;
    TextView tvprice;
    TextView lbn;
    TextView tvyxtime;
    TextView tvnum;
    ImageView tvimg;
    Button btsend;
    TextView tvmprice;
    TextView goodsname;
    TextView statu;
    int flag;
    CityProvider_ CityProvider;
    private int position;
    private Orders item;
    private BaseAdapter adapter;
    private List<Orders> list;
    private DisplayImageOptions displayImageOptions;
    private int[] imgWH;
    private Object extra;
    protected Activity act;
    protected ApiService api;

    public HolderLqKaquanItem(Context context, int flag) {
        super(context);
        // send later casts act to ActMain, so the holder must be created from an ActMain.
        this.act = (Activity) context;
        this.flag = flag;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Orders item, List<Orders> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        goodsname.setText(item.getGoodsname());
        // The order number, time and count are shown with fixed Chinese labels in front of the
        // value.
        tvtitle.setText("订单号:" + item.getOrdernum());
        // Appending an empty string turns the price into text, so the CharSequence overload of
        // setText is used rather than the resource-id one.
        tvprice.setText(item.getZprice() + "");
        tvyxtime.setText("下单时间:" + item.getAddtime());
        tvnum.setText("拼单数:" + item.getNum());
        statu.setText(item.getStatu());
        // The image address is a fixed base path followed by the order's pic value.
        ImageLoader.getInstance().displayImage(
                "http://shop.example/uppic/" + item.getPic(), tvimg,
                displayImageOptions);

    }


    void send() {
        // send does nothing until bind has supplied an order.
        if (item == null) {
            return;
        }
        if (item != null) {
            // The fragment gets only the order id; the detail screen works from that id.
            OrdersTDetailFragment oapf = OrdersTDetailFragment_.builder().orderId(item.getId()).build();
            ((ActMain) act). pushFragment(oapf);
        }
    }

    /* async, such as: request server */
    void sendItemAsync() {
        // A blocking network call that needs a bound item. It must run off the main thread, which
        // the subclass override arranges.
        api.setyouhui(LoginProvider.getInstance().getUserId(), item.getId());
        showItemResult();
    }

    void showItemResult() {
    }

}
