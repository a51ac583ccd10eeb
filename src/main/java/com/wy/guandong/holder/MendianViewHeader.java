/*
 * Shows one store's details: title, address, hours, tags, distance, a header image and a list of
 * its service items. The text fields and list are filled by setData, and tapping an item opens an
 * order fragment on ActMain for that item and store. The favorite button calls the API to toggle
 * the favorite, then shows the server message and swaps the icon. The call button dials the
 * store's number after a permission check. Views are assigned and clicks wired by
 * MendianViewHeader_, which also moves the favorite request off the main thread and its result
 * back onto it.
 */
package com.wy.guandong.holder;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Mendian;
import com.wy.guandong.bean.Section;
import com.wy.guandong.bean.Xiangmu;
import com.wy.guandong.fragment.MedianOrderFragment;
import com.wy.guandong.fragment.MedianOrderFragment_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class MendianViewHeader extends LinearLayout implements
        AdapterView.OnItemClickListener {
    TextView tvxiangmu;
    TextView tvaddress;
    TextView tvyytime;
    TextView tvtitle;
    TextView tvgongli;
    ImageView img;
    ListView all;
    TextView tvbiaoqian;
    ImageView ivcall;
    ImageView ivcang;
    private Adapter adapter2;
    private DisplayImageOptions displayImageOptions;


    /**
     * Reached from both the iv_cang icon and the shoucang view.
     */
    void ivcang() {
        cangItemAsync();
    }

    /**
     * Blocking network call; MendianViewHeader_ runs it on a background thread. mendian must
     * already be set by setData, or getId throws NullPointerException.
     */
    void cangItemAsync() {
        int uid = LoginProvider.getInstance().getUserId();
        try {
            ApiResponse<Common> ar = api.setcang(mendian.getId(), uid, 2);
            showItemResult(ar, null);
        } catch (RetrofitError e) {
            showItemResult(null, e);
        }

    }

    /**
     * Exactly one of ar and e is non-null when called from cangItemAsync. A network error shows a
     * retry message; a server failure appends the server message to the failure prefix. On success
     * the icon follows the server text: "取消收藏" (favorite cancelled) shows hz_74, any other message
     * shows hz_74x.
     */
    void showItemResult(ApiResponse<Common> ar, RetrofitError e) {
        Toast toast;
        if (e != null || !ar.isSuccess()) {


            String text = "提交失败：";
            if (e != null) {
                text = "网络连接异常，请重试！";
            } else {
                text += ar.getMsg();
            }
            toast = Toast.makeText(act, text, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast = Toast.makeText(act, ar.getMsg(), Toast.LENGTH_SHORT);
            toast.show();
            if (ar.getMsg().equals("取消收藏")) {
                ivcang.setImageResource(R.mipmap.hz_74);
            } else {
                ivcang.setImageResource(R.mipmap.hz_74x);
            }
        }
    }

    String tel = "";

    /**
     * On API 23 and above, when CALL_PHONE is not yet granted, this call only requests it with
     * request code 222 and does not dial; a later tap after granting dials.
     */
    void ivcall() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测拨号权限，发现未授权，就会申请授权
            if (ContextCompat.checkSelfPermission(act, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.CALL_PHONE}, 222);
            } else {
                //直接执行相应操作
                String number = mendian.getTel();  //此处为电话号码
                Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));  //直接拨号
                act.startActivity(dialIntent);
            }
        } else {
            // Below API 23 the permission is granted at install time, so the number is dialed
            // directly.
            Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mendian.getTel()));
            act.startActivity(dialIntent);
        }
    }

    private int quantity = 1;

    public int getQuantity() {
        return quantity;
    }

    private Mendian mendiantemp;

    /**
     * Needs tvgongli bound first, so it must be called after inflation; the store is kept in
     * mendiantemp, not in mendian.
     */
    public void setGongli(Mendian md) {
        mendiantemp = md;
        tvgongli.setText(md.getGongli());

    }

    private List<Section> sections;
    private Mendian mendian;

    private List<Xiangmu> xiangmus = new ArrayList<>();

    private ProgressDialog pd;
    private Context c;


    private Activity act;


    private ApiService api;

    /**
     * Runs after views are bound because it resizes img; the SizeProvider return value is not
     * stored.
     */
    void init() {

        SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        img.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        img.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        // Sets the height to 13/20 of the screen width and replaces the MATCH_PARENT height set
        // just above; for example, a 1080 px wide screen gives 702 px.
        img.getLayoutParams().height = (wm.getDefaultDisplay().getWidth() * 13) / 20;
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();

    }

    public MendianViewHeader(Context context) {
        super(context);
        this.c = context;
        act = (Activity) context;
        api = ApiClient.getInstance().getService();

    }

    /**
     * Skips reloading when the tag already equals the URL, so binding the same image again does
     * not restart the load; the tag is updated on every call.
     */
    public void bind(String ku) {
        if (img.getTag() == null) {
            ImageLoader.getInstance().displayImage(ku, img, displayImageOptions);
        } else if (!img.getTag().toString().equals(ku)) {
            ImageLoader.getInstance().displayImage(ku, img, displayImageOptions);
        }
        img.setTag(ku);

    }

    /**
     * Replaces the contents of xiangmus rather than the list itself, and builds a new adapter on
     * each call.
     */
    public void setData(Mendian m, List<Section> sections) {
        this.sections = sections;
        this.mendian = m;
        tvxiangmu.setText(m.getXiangmu());
        tvaddress.setText(m.getAddress());
        tvyytime.setText(m.getYytime());
        tvtitle.setText(m.getTitle());
        tvbiaoqian.setText(m.getBiaoqian());

        xiangmus.clear();
        xiangmus.addAll(m.getXiangmus());

        adapter2 = new Adapter(getContext(), xiangmus, null);
        all.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();

        all.setOnItemClickListener(this);
        // Only iscang equal to 1 changes the icon; any other value leaves the icon currently
        // shown.
        if (m.getIscang() == 1)
            ivcang.setImageResource(R.mipmap.hz_74x);


    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item comes from the adapter, so i indexes into xiangmus. act must be an ActMain or
        // the push throws ClassCastException.
        Xiangmu item = (Xiangmu) adapterView.getAdapter().getItem(i);
        if (item != null) {
            MedianOrderFragment fragment = MedianOrderFragment_.builder().xm(item).mendianname(mendian.getTitle()).mendianid(mendian.getId()).build();
            ((ActMain) act).pushFragment(fragment);
        }
    }

    /**
     * Each row is a HolderXiangmuItem_ built from this view's context, and the extra passed to the
     * adapter is null.
     */
    private class Adapter extends MyBaseAdapter<Xiangmu, MyBaseAdapterHolder<Xiangmu>> {


        public Adapter(Context context, List<Xiangmu> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Xiangmu> getHolder() {
            return HolderXiangmuItem_.build(getContext());
        }
    }
}
