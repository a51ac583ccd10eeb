/*
 * Full order detail screen: init calls getDatas, which calls getDataAsync to fetch the order by
 * orderId and send the response or RetrofitError through showGetDataInUiThread to
 * showGetDataResult. onGetDataSuccess fills the header from the first order: number, status,
 * price, buyer, phone, address, freight, remarks, coupon and refund details, shows the refund
 * block and a verification QR code only when their fields call for it, and lists the products.
 * wuliu opens a web page with the order's logistics.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.karics.library.zxing.encode.CodeCreator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.Product;
import com.wy.guandong.holder.HolderOrderCdetailItem_;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class OrdersDetailFragment extends RefreshFragment<Orders> {

    ListView all;

    TextView ordernum;

    TextView orderznum;

    TextView tvyunfei;

    TextView orderaddress;

    TextView orderstatus;
    TextView orderprice;

    TextView ordersh;
    TextView ordertime;

    LinearLayout tvtk;

    TextView orderph;
    TextView tvfapiao;
    TextView tvbeizhu;
    TextView tvyouhuiquan;

    TextView tvtkly;
    TextView tvtkzt;

    TextView mdname;
    ImageView mdpic;

    ImageView tgimg;

    TextView peiname;

    TextView peifs;
    TextView peinum;
    TextView peiaddtime;
    TextView peibeizhu;

    View peisong;

    int orderId;

    private Adapter adapter2;

    private Orders orders;
    private DisplayImageOptions displayImageOptions;

    private double totalPrice = 0;
    private double zzprice = 0;

    private List<Product> products = new ArrayList<>();

    void init() {
        getDatas();
    }

    @Override
    protected void getDatas() {
        getDataAsync();
    }

    /**
     * Blocking call; only RetrofitError is caught, and both outcomes go to the same display path.
     */
    void getDataAsync() {
        try {
            ApiResponse<Orders> ar = api.getOrders(orderId);
            showGetDataInUiThread(ar, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    void showGetDataInUiThread(ApiResponse<Orders> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    protected void onGetDataSuccess(List<Orders> datas, boolean isLastPage, String[] m) {
        // Requires at least one order in datas; only the first is shown.
        this.orders = datas.get(0);
        // Shows the wuliuno value followed by ">".
        tvfapiao.setText(orders.getWuliuno() + ">");
        orderaddress.setText(orders.getAddress1() + orders.getAddress2());
        orderaddress.setText(orders.getAddress1() + orders.getAddress2());
        orderznum.setText(orders.getOrdernum_main());
        ordernum.setText(orders.getOrdernum());
        // For type 2 the status gets a fixed prefix; for example, state "已完成" becomes "(积分换购)已完成".
        if (orders.getType() == 2) {
            orderstatus.setText("(积分换购)" + orders.getOrderstate());
        } else {
            orderstatus.setText(orders.getOrderstate());
        }
        orderprice.setText(orders.getZpricex() + "");
        ordersh.setText(orders.getUname());
        ordertime.setText(orders.getAddtime());
        orderph.setText(orders.getMobile());
        orderaddress.setText(orders.getAddress1() + orders.getAddress2());
        tvyunfei.setText(orders.getYunfei() + "");
        // Hidden first, then shown only when tkyy is positive, so a reloaded view never keeps the
        // block visible from an earlier state.
        tvtk.setVisibility(View.GONE);
        tvbeizhu.setText(orders.getBeizhu());
        tvyouhuiquan.setText(orders.getYdetail());
        if (orders.getTkyy() > 0) {
            tvtk.setVisibility(View.VISIBLE);
        }
        // A non-empty hexiaonum shows tgimg with a QR code; an empty one hides it.
        if (orders.getHexiaonum().length() != 0) {
            tgimg.setVisibility(View.VISIBLE);
            try {
                // The QR payload is the verification URL plus the order id, e.g. id 15 gives a URL
                // ending in ?id=15.
                String contents="http://ccc.shop.example/mobile/v.php?id="+orders.getId();
                Bitmap bm = CodeCreator.createQRCode(contents);
                tgimg.setImageBitmap(bm);
            } catch (WriterException e) {
                e.printStackTrace();
            }

        } else {
            tgimg.setVisibility(View.GONE);
        }
        tvtkly.setText(orders.getTkly());
        tvtkzt.setText(orders.getTkyy2());
        mdname.setText(orders.getMdname());
        zzprice = orders.getZprice();
        products.clear();
        // Cleared before refilling, so reloads replace the product rows.
        products.addAll(orders.getProducts());

        adapter2 = new Adapter(getContext(), products, null);
        all.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
    }


    void showDeleteItemResult() {

    }

    void back() {
        finish();
    }

    /**
     * Opens the logistics page in Web2Fragment with orderId as oid, e.g. orderId 7 gives a URL
     * ending in &oid=7; the same URL is logged first.
     */
    void wuliu() {
        Log.d("ceshiaaa", "http://ccc.shop.example/api/shop.php?act=getkuaidi&oid=" + orderId);
        startFragment(Web2Fragment_.builder().url("http://ccc.shop.example/api/shop.php?act=getkuaidi&oid=" + orderId).title("物流信息").build(), true);
    }

    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }


    /**
     * Product rows come from HolderOrderCdetailItem_ over the shared products list.
     */
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderOrderCdetailItem_.build(getContext(), 1);
        }
    }


}
