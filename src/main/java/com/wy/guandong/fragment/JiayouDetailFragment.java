/*
 * Shows one Mendian's detail with a grid of its products, and lets the user pick a product, set a
 * quantity and submit an order. init() runs once the views are bound. It sets up a three-column
 * grid, checks the GPS provider and the location permission, starts the request through getDatas,
 * getDataAsync and showGetDataInUiThread, and registers for EventBus events. Selection state lives
 * in shared fields. title, tprice and allnum come from the preselected first product or from a
 * JiayouEvent, num comes from the quantity box, and zprice = tprice × num is recomputed on each
 * change and shown on cart04. submitOrder compares num with allnum before opening
 * Gset_JiayouFragment_.
 */
package com.wy.guandong.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Mendian;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.JiayouEvent;
import com.wy.guandong.holder.JiayouRadioItem_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * 扩展详情
 */
public class JiayouDetailFragment extends BaseFragment {

    /**
     * Key for the detail request. It is also written into the loaded Mendian and passed on with
     * the order as mid.
     */
    int productId;

    TextView tvTitle;

    PullToRefreshScrollView scrollview2;
    TextView cart04;
    TextView tvjuli;
    EditText adNumInput;
    TextView cart03;
    /**
     * Quantity. It starts at 1 and then follows the quantity box, where an empty box counts as 0.
     */
    int num = 1;
    /**
     * Stock of the selected product. It stays 0 until a product is selected, so submitOrder
     * refuses every positive quantity before then.
     */
    int allnum = 0;
    TextView gjprice;
    TextView yzprice;

    int uid = 0;
    /**
     * Passed to each grid item holder when the holder is built, and set to 1 once a selection
     * event arrives.
     */
    int flag = 0;

    /**
     * 店铺
     */
    Mendian product;

    
    TextView tvsummary;
    TextView tvprice;
    TextView tvaddress;
    TextView tvmname;
    TextView tvnum;

    ImageView tvmpic;
    private DisplayImageOptions displayImageOptions;
    GridView productGrid;
    private Adapter adapters;
    /**
     * Backing list of the adapter. It is refilled in place with clear and addAll, so the adapter
     * keeps seeing the same list object.
     */
    private List<Product> items = new ArrayList<Product>();
    String title = "";
    /**
     * tprice is the unit price of the selected product, and zprice is tprice × num, the total
     * shown on the submit view.
     */
    double tprice = 0;
    double zprice = 0;

    void init() {
        // The same placeholder image covers an empty uri, a failed load and an image still
        // loading.
        displayImageOptions = MyApplication
                .getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
        adapters = new Adapter(getActivity(), items, null);
        productGrid.setAdapter(adapters);
        productGrid.setNumColumns(3);
        
        // 找位置
  
        gaodeLocation();
        // Starts the detail request. The subclass runs it in the background and posts the result
        // to the UI thread, so init() returns before any data arrive.
        getDatas();
  
        scrollview2.setFocusable(true);
        scrollview2.setFocusableInTouchMode(true);
        scrollview2.requestFocus();
        // The grid is made non-focusable and focus is given to the scroll view so the page stays
        // at the top instead of moving to the grid. scrollTo(0, 0) sets the top position directly.
        productGrid.setFocusable(false);
        scrollview2.scrollTo(0, 0);

        adNumInput.addTextChangedListener(textWatcher);

        scrollview2
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        // Both pull directions only redraw the grid from the current items and
                        // then close the indicator. Neither makes a new request.
                        adapters.notifyDataSetChanged();
                        refreshComplete();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        adapters.notifyDataSetChanged();
                        refreshComplete();
                    }

                });
        // Paired with the unregister in onDestroyView, so each view creation registers once and
        // each view destruction undoes it.
        EventBus.getDefault().register(this);

    }

    public void refreshComplete() {
        // The Handler binds to the calling thread's looper. The indicator closes 1000 ms later,
        // and the null check covers a view destroyed within that second.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (scrollview2 != null) {
                    scrollview2.onRefreshComplete();
                }
            }
        }, 1000);
    }

    private LocationManager locationManager;

    public void gaodeLocation() {

        locationManager = (LocationManager) getActivity().getSystemService(
                getActivity().LOCATION_SERVICE);
        // With GPS on, only the fine-location permission is requested, and only when it is
        // missing. Request code 222 returns through the activity's permission-result callback.
        if (locationManager
                .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            // 检查权限
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat
                        .requestPermissions(
                                getActivity(),
                                new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
                                222);
            }

        } else {
            // With GPS off, a toast is shown and the system location settings screen is opened.
            // Request code 1315 comes back through onActivityResult.
            Toast.makeText(getActivity(), "系统检测到未开启GPS定位服务",
                    Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 1315);
        }
    }

    protected void getDatas() {
        getDataAsync();
    }

    void getDataAsync() {
        try {
            // Blocking network call that sends the logged-in user id and the app's stored latitude
            // and longitude. Success and RetrofitError both end in showGetDataInUiThread, with the
            // other argument passed as null.
            com.wy.guandong.api.ApiResponse<Mendian> ar = api
                    .getJiayouDetail(productId,
                            LoginProvider.getInstance().getUserId(), app.getLatitude(), app.getLontitude());
            showGetDataInUiThread(ar, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    void showGetDataInUiThread(ApiResponse<Mendian> ar, RetrofitError e) {
        // Every exception is caught below, including one from a null ar after a request error or
        // from an empty result list. A throw partway through keeps whatever views were already
        // updated.
        try {
            // Only the first result is used.
            product = ar.getResults().get(0);
            product.setId(productId);
            tvjuli.setText(product.getJuli() + "km");
            tvprice.setText("" + product.getPrice());
            tvsummary.setText(product.getContent());
            tvmname.setText(product.getTitle());
            tvaddress.setText(product.getAddress());

            ImageLoader.getInstance().displayImage(
                    "http://images.example/uppic/"
                            + product.getPic(), tvmpic, displayImageOptions);

            items.clear();
            items.addAll(product.getP());
            // A nonzero hit preselects the first product: it is marked, and its title, price and
            // stock become the current selection. For example, price 7.5 with num 2 gives zprice
            // 15.0. With hit 0, nothing is selected and allnum stays as it was.
            if (product.getHit() != 0) {
                items.get(0).setIscang(1);
                title = items.get(0).getTitle();
                // The price is turned into text and parsed as a double, so this works for any
                // value whose text form is a number.
                tprice = Double.parseDouble("" + items.get(0).getPrice());
                tvprice.setText("" + items.get(0).getPrice());
                zprice = tprice * num;
                allnum = items.get(0).getNum();
                tvnum.setText("剩余" + items.get(0).getNum() + "件");
                cart04.setText("提交订单 " + zprice);
            }
            adapters.notifyDataSetChanged();
        } catch (Exception ee) {

        }

    }

    private class Adapter
            extends
            MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public com.wy.guandong.adapter.MyBaseAdapterHolder<Product> getHolder() {
            // Each holder is built with flag as it stands at that moment.
            return JiayouRadioItem_.build(getContext(), flag);
        }

    }

    /**
     * EventBus calls this on the main thread for each posted JiayouEvent. The item whose id equals
     * getMprice() is marked selected and every other item is cleared, so only one stays marked
     * unless ids repeat.
     */
    public void onEventMainThread(JiayouEvent event) {
        List<Integer> sPrice = new ArrayList<Integer>();
        this.flag = 1;
        for (int i = 0; i < items.size(); i++) {

            if (items.get(i).getId() == event.getMprice()) {
                items.get(i).setIscang(1);
            } else {
                items.get(i).setIscang(0);

            }
        }
        title = event.getMkey2();
        // getMkey() holds the unit price as text. For example, "6.5" with num 4 gives zprice 26.0.
        // getMorder() becomes the remaining stock.
        tprice = Double.parseDouble(event.getMkey());
        tvprice.setText("" + event.getMkey());
        zprice = tprice * num;
        allnum = event.getMorder();
        tvnum.setText("剩余" + event.getMorder() + "件");
        cart04.setText("提交订单 " + zprice);
        adapters.notifyDataSetChanged();

    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the box itself rather than s. After a change both hold the same text.
            String numText = adNumInput.getText().toString();
            if (TextUtils.isEmpty(numText)) {
                // An empty box counts as quantity 0, so the total shows 0.0 until a number is
                // typed.
                num = 0;
            } else {
                num = Integer.parseInt(numText);
            }
            zprice = tprice * num;
            cart04.setText("提交订单 " + zprice);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {

        }
    };

    // 判断是否安装
    public static boolean isInstallApk(Context context, String pkgName) {
        // Scans every installed package with flags 0. It returns true on the first exact
        // package-name match and false after the whole list.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            String packName = packageInfos.get(i).packageName;
            if (packName.equals(pkgName)) {
                return true;
            }
        }
        return false;
    }



    void back() {
        finish();
    }

    void submitOrder() {

        // A quantity above stock is refused with a toast, while a quantity equal to stock is
        // allowed. For example, num 3 with allnum 3 proceeds and num 4 stops here.
        if (num > allnum) {
            Toast.makeText(getActivity(), "库存不足", Toast.LENGTH_SHORT).show();
            return;
        }

        // Hands on the total, the quantity, productId, the selected title and a fixed content
        // string.
        startFragment(Gset_JiayouFragment_.builder().zzprice(zprice).num(num)
                .mid(productId).st(title).content("购买油品").build(), false);
    }

    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super.onDestroyView and before the subclass clears the view fields,
        // so no event reaches views that are about to be released.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
