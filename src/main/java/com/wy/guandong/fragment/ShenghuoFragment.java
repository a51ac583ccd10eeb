/*
 * Shows a paged list of products with a header, a city label, a search box and item clicks that
 * open ShenghuoDetailFragment_ for the clicked id. init() adds the header, takes the city from
 * cityProvider or a fixed default, colours the title bar from color, sets up search, starts the
 * first load and binds the adapter to courses. Every load goes through getDatas(), then
 * getCourseAsync(), which sends the page, filters, keyword and city to api.getShenghuo. The reply
 * or error then goes to showGetCourseResultInUi. onGetDataSuccess replaces courses on page 1 and
 * appends to it on later pages. Searching, a CateEvent and a picked city each trigger a reload.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.CitySelect.CityPickerActivity;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderShenghuoItem_;
import com.wy.guandong.holder.ShenghuoViewHeader;
import com.wy.guandong.holder.ShenghuoViewHeader_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.widget.MyButton;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * 商品列表页.
 */
public class ShenghuoFragment extends RefreshListViewFragment<Product>
        implements AdapterView.OnItemClickListener {
    int cid;
    int lid;
    String cname = "";
    int sid;
    int tid;
    int uid;
    TextView tvcity;
    RelativeLayout p_head;
    MyButton btntopout;
    TextView tvtitle;
    EditText etsearch;
    ImageView didian;
    TextView didiantx;
    private Adapter adapter;
    /**
     * The adapter's backing list. It is changed in place, so the adapter only needs
     * notifyDataSetChanged.
     */
    private List<Product> courses = new ArrayList<>();
    ConfigProvider_ configProvider;
    CityProvider_ cityProvider;
    // 页面参数
    int flag;
    int flagger;
    String city = "";
    int pkid = 0;
    int seach = 0;
    /**
     * White gives a black title and the bh_50 back icon; any other colour gives a white title and
     * dlb_48. Color.parseColor throws on a string it cannot parse.
     */
    String color = "#ffffff";
    int mprice = 0;
    int morder = 0;
    String mkey = "";
    /**
     * Null until the first search, and sent to the API as it stands.
     */
    String keyword;

    String s ="";
    String c ="";
    String p = "";
    String cn = "";
    private ShenghuoViewHeader header;

    void init() {
        header = ShenghuoViewHeader_.build(getActivity());
        lv.addHeaderView(header);
        header.setData(cid, null);
        // A null or empty stored city falls back to the fixed default, and the same value goes to
        // both the label and the city field used in requests.
        if (cityProvider.city().get() != null) {
            if (!cityProvider.city().get().equals("")) {
                tvcity.setText(cityProvider.city().get() + "");
                city = cityProvider.city().get() + "";
            }else{
                tvcity.setText("松原");
                city = "松原";
            }
        }else{
            tvcity.setText("松原");
            city = "松原";
        }
        p_head.setBackgroundColor(Color.parseColor(color));
        if (color.equals("#ffffff")) {
            btntopout.setBackgroundResource(R.mipmap.bh_50);
            tvtitle.setTextColor(Color.parseColor("#000000"));
        }else{
            btntopout.setBackgroundResource(R.mipmap.dlb_48);
            tvtitle.setTextColor(Color.parseColor("#ffffff"));
        }

        if (cname.length() != 0) {
            tvtitle.setText(cname );
        }
        // Reacting only to ACTION_DOWN makes one Enter press start one load, not a second one on
        // key release. Returning false lets the EditText still handle the key.
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Resetting to page 1 makes onGetDataSuccess clear the old results before
                    // adding the search results.
                    ShenghuoFragment.this.page = 1;
                    keyword = etsearch.getText().toString().trim();
                    getDatas();

                }
                return false;
            }
        });
        getDatas();
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The filter values are stored, and page is set back to 1 so the reload replaces the list.
     */
    public void onEventMainThread(CateEvent event) {
        mkey=event.getMkey();
        mprice = event.getMprice();
        morder = event.getMorder();
        this.page = 1;
        getDatas();
    }

    /**
     * The toast only reports the location setting; the picker opens with request code 1 either
     * way.
     */
    void gocity() {
        if (isLocationEnabled()) {
            Toast.makeText(getActivity(), "手机定位权限开启", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "手机定位权限未开启", Toast.LENGTH_SHORT).show();
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), CityPickerActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Log.i("TEST", requestCode + "===");
            Log.i("TEST2", resultCode + "===");
            if (requestCode == 1) {
                // resultCode is not checked. If data is null, this call throws, the catch skips
                // everything, and the city stays unchanged.
                String ret = data.getStringExtra("change01");
                Toast.makeText(getActivity(),ret,Toast.LENGTH_SHORT).show();
                // Stores the picked city with cid reset to 0. getCourseAsync reads that cid on the
                // next request.
                cityProvider.edit().city().put(ret).cid().put(0).saved().put(true).apply();
                tvcity.setText(ret);
                city = ret;
            getDatas();
        }
        } catch (Exception x) {
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * From KitKat on, location counts as on unless LOCATION_MODE is OFF, and a missing setting
     * counts as off. On older versions it is on when the allowed-providers string is non-empty.
     */
    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(getContext().getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    void back() {
        finish();
    }


    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 means a fresh load, so the old rows are dropped; for example, page 2 with 10 rows
        // grows a 10-row list to 20.
        if (page == 1) {
            courses.clear();
        }
        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    void getCourseAsync() {
        int cids;
        // Read on each request, so a city picked in onActivityResult, which sets cid to 0, applies
        // to the next load.
        cids = cityProvider.cid().get();
        try {
            ApiResponse<Product> ar;
            // Blocking network call; a RetrofitError is not thrown on but passed on as e.
            ar = api.getShenghuo(page, pageSize, sid, cid, cids,pkid, keyword,flag,s,c,p,cn,lid,city);
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
          showGetCourseResultInUi(null, e);
        }
    }

    void gokefu() {
        // Only logged-in users reach the support list; everyone else gets a toast instead.
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(KefuListFragment_.builder().pid(999).suid(0).build(), true);
        } else {
            Toast.makeText(getActivity(), "登录后才可进入客服系统", Toast.LENGTH_SHORT).show();
        }
    }

    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
       try {
            // Any exception while showing the result is logged. The toast appears only if the
            // fragment is still attached to an activity.
            showGetDataResult(ar, e);
        } catch (Exception x) {
            Log.e("ShenghuoFragment", "showGetDataResult failed", x);
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions that have no product item return null and are ignored.
        Product course = (Product) parent.getAdapter().getItem(position);
        if (null != course) {
            Log.d("dddddddd+++",flagger+"");
            startFragment(ShenghuoDetailFragment_.builder().productId(course.getId()).build(), true);

        }
    }

    @Override
    protected String getAnalyticsName() {
        return "商品列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            // Each row holder gets this fragment's flag and flagger values.
            return HolderShenghuoItem_.build(getContext(), flag,flagger);
        }
    }
}
