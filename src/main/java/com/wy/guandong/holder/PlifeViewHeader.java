/*
 * Header for a detail list that shows a banner as one image or an auto-scrolling pager, a title, a
 * favourite toggle and a call-permission request. The view fields start null and are filled by
 * `onViewChanged` in `PlifeViewHeader_`, which then calls `init` to size the banner. `setData`
 * stores the product that `onItemClick` and `cangItemAsync` later read, so it must run before
 * either. A favourite tap goes from `ivcang` to `cangItemAsync`, which calls `api.setcang` and
 * hands the response or the `RetrofitError` to `showItemResult` for a toast and an icon change.
 */
package com.wy.guandong.holder;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.PhotoBrowserActivity;
import com.wy.guandong.R;
import com.wy.guandong.adapter.ImagePagerAdapter;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Section;
import com.wy.guandong.bean.Xiangmu;
import com.wy.guandong.fragment.MedianOrderFragment;
import com.wy.guandong.fragment.MedianOrderFragment_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class PlifeViewHeader extends LinearLayout implements AdapterView.OnItemClickListener{

    /**
     * Package-private so the subclass can assign them after inflation; until then each is null.
     */
    TextView tvxiangmu,tvaddress,tvtitle,tvgongli,tvbiaoqian;

    ImageView img,ivcall,ivcang;

    ListView all;

    AutoScrollViewPager viewPager;

    private Context c;
    private Activity act;

    private List<Section> sections;
    private Adapter adapter2;

    private Product product;

    private ApiService api;

    ArrayList<String> imageIdList = new ArrayList<String>();

    private ProgressDialog pd;

    private DisplayImageOptions displayImageOptions;

    /**
     * Only `pid_arr` gets the five-element initializer; `str_arr` and `type_arr` start null and
     * are assigned in `bind`.
     */
    private String[] str_arr,type_arr,pid_arr = { "0", "0", "0", "0", "0"};


    private List<Xiangmu> xiangmus = new ArrayList<Xiangmu>();
    private	int quantity = 1;
    String tel = "";

    public PlifeViewHeader(Context c) {
        super(c);
        this.c = c;
        // The context must be an `Activity`, or this cast throws `ClassCastException`;
        // `openImage`, the toasts and `onItemClick` all use `act`.
        this.act=(Activity) c;
        api = ApiClient.getInstance().getService();
    }

    /**
     * Dereferences `img` and `viewPager`, so it must run after the views are bound.
     */
    void init(){
        SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        img.getLayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
        WindowManager wm = (WindowManager) getContext() .getSystemService(Context.WINDOW_SERVICE);
        // Integer division gives a 5:3 box: width 1080 gives 1080/5 = 216, then 216*3 = 648; width
        // 1082 also gives 648 because the division truncates first.
        img.getLayoutParams().height = wm.getDefaultDisplay().getWidth() / 5 * 3;
        displayImageOptions = MyApplication
                .getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
        viewPager.getLayoutParams().height = wm.getDefaultDisplay().getWidth() / 5 * 3;

    }

    /**
     * Passes the integer 1 under "imageUrls" and the single URL under "curImageUrl" to
     * `PhotoBrowserActivity`.
     */
    public void openImage(String img) {
        Intent it = new Intent();
        it.putExtra("imageUrls", 1);
        it.putExtra("curImageUrl", img);
        it.setClass(act, PhotoBrowserActivity.class);
        act.startActivity(it);
    }

    void img2(){

    }

    public int getQuantity(){
        return quantity;
    }

    /**
     * `Img` is a file name for mode 2, or a '|'-separated list of file names for mode 1; each is
     * appended to the upload base URL.
     */
    public void bind(String Img,int type) {

        // type picks the mode: 2 shows a single image, 1 shows the auto-scrolling pager, and any
        // other value leaves both views as they are.
        if(type==2){
            ImageLoader.getInstance().displayImage("http://app-server.example/uppic/"+Img, img, displayImageOptions);
            img.setVisibility(VISIBLE);
            viewPager.setVisibility(GONE);
        }else if(type==1){

            str_arr = "".split("\\|");
            // The pipe is escaped because `split` takes a regex: "a.jpg|b.jpg" gives
            // ["a.jpg","b.jpg"], and "" gives a one-element array [""].
            type_arr = Img.split("\\|");
            // One "0" ad id and one "0" product id per image, kept the same length as `type_arr`
            // for the pager adapter.
            String[] adIds= new String[type_arr.length];
            String[] productIds= new String[type_arr.length];
            for (int j = 0; j < type_arr.length; j++) {
                adIds[j] = "0";
                productIds[j] = "0";
            }

            // Cleared first so a repeated `bind` replaces the URLs instead of appending to the
            // previous set.
            imageIdList.clear();
            for (int i = 0; i < type_arr.length; i++) {

                Log.d("aa+",type_arr[i]);

                imageIdList.add("http://app-server.example/uppic/"+type_arr[i]);
                // The adapter and scroll settings are reapplied on each pass; what remains is the
                // state from the last pass, built over the full URL list.
                viewPager.setAdapter(new ImagePagerAdapter(act, imageIdList, adIds, type_arr, productIds,1).setInfiniteLoop(true));
                viewPager.setInterval(2500);
                viewPager.setOffscreenPageLimit(2);
                viewPager.startAutoScroll();
                // Starts near the middle of the infinite range at a multiple of the list size:
                // `MAX_VALUE/2` is 1073741823, and for two images that is minus 1, giving
                // 1073741822.
                viewPager.setCurrentItem(Integer.MAX_VALUE/2-Integer.MAX_VALUE/2%ListUtils.getSize(imageIdList));
            }
            img.setVisibility(GONE);
            viewPager.setVisibility(VISIBLE);
        }

    }

    /**
     * `product` must be set here before any list tap or favourite tap, since both dereference it
     * without a null check.
     */
    public void setData(Product mendian, List<Section> sections) {
        this.sections = sections;
        this.product=mendian;
        tvtitle.setText(mendian.getTitle());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Null items are skipped. The fragment gets the product's title and id, and `act` must be
        // an `ActMain` for the push.
        Xiangmu xm = (Xiangmu) parent.getAdapter().getItem(position);
        if (xm != null) {
            MedianOrderFragment fragment = MedianOrderFragment_.builder().xm(xm).mendianname(product.getTitle())
                    .mendianid(product.getId()).build();
            ((ActMain) act).pushFragment(fragment);

        }
    }

    /**
     * On API 23 and above this only requests `CALL_PHONE` with request code 222 when it is not yet
     * granted. The outcome arrives in the Activity's permission callback; no call is placed here.
     */
    void ivcall(){

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if(ContextCompat.checkSelfPermission(act, Manifest.permission.CALL_PHONE) !=PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(act,new String[]{Manifest.permission.CALL_PHONE},222);
            }
        }

    }

    void ivcang(){
        cangItemAsync();
    }

    /**
     * Blocking Retrofit call with the product id, the logged-in user id and the value 2;
     * `PlifeViewHeader_` runs it on a background thread.
     */
    void cangItemAsync() {

        int uid=LoginProvider.getInstance().getUserId();
        try {
            showItemResult(api.setcang(product.getId(),uid,2), null);
        } catch (RetrofitError e) {
            showItemResult(null, e);
        }

    }

    void showItemResult(ApiResponse<Common> ar, RetrofitError e) {
        String message = "";

        // When `e` is set, `ar` is null, and the `&&` short-circuit keeps `ar.isSuccess()` from
        // being called on it.
        if(e==null&&ar.isSuccess()){

            Toast.makeText(act, ar.getMsg(), Toast.LENGTH_SHORT).show();
            // The server message picks the icon: exactly "取消收藏" selects `hz_74`, and any other
            // success message selects `hz_74x`.
            if(ar.getMsg().equals("取消收藏")){
                ivcang.setImageResource(R.mipmap.hz_74);
            }else{
                ivcang.setImageResource(R.mipmap.hz_74x);
            }

            return;
        }else{
            // A server-side failure shows the server message after a prefix; a `RetrofitError`
            // shows a fixed network message instead.
            if(e==null) message="提交失败："+ar.getMsg();
            else
                message="网络连接异常，请重试！";


        }
        Toast.makeText(act, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * List adapter whose rows are `HolderXiangmuItem_` views built from the adapter's context.
     */
    private class Adapter extends MyBaseAdapter<Xiangmu, MyBaseAdapterHolder<Xiangmu>> {

        // constructor
        // ----------------------------------------------------------------------------------------------------

        public Adapter(Context context, List<Xiangmu> datas, Object tag) {
            super(context, datas, tag);
        }

        @Override
        public MyBaseAdapterHolder<Xiangmu> getHolder() {
            return HolderXiangmuItem_.build(getContext());
        }
    }

}
