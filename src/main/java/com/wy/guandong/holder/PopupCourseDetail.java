/*
 * City picker shown inside a `PopupWindow`. After the views are bound, `init` sets up an OkHttp
 * disk cache shared by all instances, shows the current city and requests the city list for `cid`.
 * The response body goes to `showResultInUi`, which parses it as `ApiResponse<City>` and fills the
 * grid. Tapping a city sends its id and name to the registered listener, updates the label and
 * dismisses the popup. `attachPopup` and `setShippingDelOnClickListener` must be called before any
 * tap, because `popup` and the listener are used without null checks.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.City;
import com.wy.guandong.provider.CityProvider_;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PopupCourseDetail extends LinearLayout implements AdapterView.OnItemClickListener {
    GridView gv;

    /**
     * Assigned by `PopupCourseDetail_.init_` before inflation, so `init` can read it.
     */
    CityProvider_ cityProvider;

    TextView dqdq,fanhui;

    private List<City> courses;

    private DisplayImageOptions options;

    private Adapter adapter;

    private PopupWindow popup;
    private Cache cache;
    /**
     * Static so every instance in the process reuses one `Cache` over the same directory instead
     * of opening its own.
     */
    private static Cache sharedCache;

    private Activity act;
    private ShippingDelOnClickListener mShippingDelOnClickListener;

    /**
     * `cid` is the query parameter sent with the city-list request; the constructor sets it to 0.
     */
    int fid,cid,flag,tab;
    String fname;

    public PopupCourseDetail(Context c,int flag,int tab) {
        super(c);
        courses=new ArrayList<City>();
        fid=0;
        fname="全国";
        cid = 0;
        this.flag=flag;
        this.tab=tab;
        act=(Activity) c;
    }

    void init(){

        File cacheDir=new File(act.getExternalCacheDir().toString(),"cache");
        if (sharedCache == null) {
            // 10*1024*1024 = 10485760 bytes, a 10 MiB cap, fixed by whichever instance runs first.
            sharedCache = new Cache(cacheDir,10*1024*1024);
        }
        cache=sharedCache;
        // The request is started last, once the cache is set up and the current city is shown.
        dqdq.setText("当前地区:"+ cityProvider.city().get());

        getEnqueue();

    }
    public void attachPopup(PopupWindow popup) {
        this.popup = popup;
    }
    void getEnqueue() {
        try {

            // With the constructor's `cid` of 0 the query ends in "&cid=0".
            String str="http://app-server.example/api/index.php?act=citylist&cid="+cid;

            // A new client is built on each call, but it uses the shared cache, so cached
            // responses carry over.
            OkHttpClient client=new OkHttpClient.Builder().cache(cache).build();

            //请求实体
            Request request = new Request.Builder()
                    .url(str)
                    .build();

            // `enqueue` returns at once. The callbacks run on OkHttp's own threads, not the main
            // thread, which is why `showResultInUi` must switch to the UI thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    //请求失败
                }

                // Failures are ignored here, so the grid keeps whatever it showed before.
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // An unsuccessful response is closed to release its connection before
                    // returning.
                    if (!response.isSuccessful()) {
                        response.close();
                        return;
                    }
                    // `string()` reads the whole body into memory and closes it.
                    String responseData = response.body().string();

                    showResultInUi(responseData);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    void showResultInUi(String body) {

        ApiResponse<City> ar;
        // Malformed JSON, a null parse result or a missing results list all return early and leave
        // the grid unchanged.
        try {
            ar = new Gson().fromJson(body, new TypeToken<ApiResponse<City>>() {}.getType());
        } catch (JsonParseException e) {
            return;
        }
        if (ar == null || ar.getResults() == null) {
            return;
        }

        // The list is replaced in place, and a fresh adapter is set on each successful load.
        courses.clear();
        courses.addAll(ar.getResults());
        adapter = new Adapter(act, courses, null);
        gv.setAdapter(adapter);

        gv.setOnItemClickListener(this);

        adapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The tapped item is cast to `City`. A listener must already be set, or this line throws
        // `NullPointerException`.
        City cnc = (City) parent.getAdapter().getItem(position);
        mShippingDelOnClickListener.onClickListenerShippingDel(cnc.getId(),cnc.getName());
        dqdq.setText("当前地区:"+ cnc.getName());
        popup.dismiss();
    }

    /**
     * The back action only dismisses the popup; the chosen city is left unchanged.
     */
    void fanhui(){
        popup.dismiss();
    }

    /**
     * Grid adapter whose cells are `HolderCityItem_` views.
     */
    private class Adapter extends MyBaseAdapter<City, MyBaseAdapterHolder<City>> {

        // constructor
        // ----------------------------------------------------------------------------------------------------

        public Adapter(Context context, List<City> datas, Object tag) {
            super(context, datas, tag);
        }

        @Override
        public MyBaseAdapterHolder<City> getHolder() {
            return HolderCityItem_.build(getContext());
        }
    }
    /**
     * 设置选择监听
     *
     * @param listener
     */
    public void setShippingDelOnClickListener(ShippingDelOnClickListener listener) {
        mShippingDelOnClickListener = listener;
    }

    public interface ShippingDelOnClickListener {
        void onClickListenerShippingDel(int cid,String cname);
    }

}
