/*
 * Shows one product's detail page. init() sets up image options and a three-column grid over
 * items, loads a web page for productId into child_frame, and then calls getDatas(). getDatas()
 * runs getDataAsync(), which requests the detail for productId and the current user. It passes
 * either the reply or the RetrofitError to showGetDataInUiThread and on to the inherited
 * showGetDataResult. onGetDataSuccess fills the views and the grid from the first product
 * returned. The favourite button runs sc(), then commonAsync(), then showCommonResult, which sets
 * the icon from the reply message. The view fields must be assigned before init() runs.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderBiaoqianItem_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ShenghuoDetailFragment extends RefreshFragment<Product> {
    TextView tvTitle;
    ImageView ivshoucang;
    TextView cart04;
    TextView tvphone;
    WebView webView;
    GridView lv;
    FrameLayout child_frame;
    RoundedImageView tvpic;

    /**
     * Built over the same items list that onGetDataSuccess refills in place, so
     * notifyDataSetChanged is enough to show new cells.
     */
    private Adapter adapter;
    private DisplayImageOptions displayImageOptions;
    private String[] imageUrls;
    private List<Product> items = new ArrayList<>();
    /**
     * Drives both the web page id and the detail request, and is written back onto the loaded
     * product so sc() sends this same id.
     */
    int productId;

    int uid = 0;
    int flag = 0;
    int pkid = 0;
    /**
     * Assigned only in onGetDataSuccess, so it stays null until the first successful load; tvph()
     * and sc() both return early on null.
     */
    Product product;

    void init() {
        // One placeholder image is used while loading, on failure and for an empty uri, so the
        // picture slot is never blank.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        adapter = new Adapter(getActivity(), items, null);
        lv.setAdapter(adapter);
        lv.setNumColumns(3);
        // replace() keeps at most one child page in child_frame even if init() runs again. The
        // page is keyed by productId, so productId must be set before this call.
        getChildFragmentManager().beginTransaction().replace(R.id.child_frame, WebCheFragment_.builder().url("http://ccc.portal.example/api/guandong.php?act=viewlife"+"&"+"id="+productId).build()).commit();
        getDatas();
    }

    @Override
    protected void getDatas() {
        getDataAsync();
    }

    /**
     * Blocking network call; the caller must keep it off the main thread. A RetrofitError is
     * caught here and passed on as e rather than thrown.
     */
    void getDataAsync() {
        try {
            ApiResponse<Product> ar = api.getShenghuoDetail(productId, LoginProvider.getInstance().getUserId());
            showGetDataInUiThread(ar, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    /**
     * Exactly one of ar and e is non-null, because getDataAsync fills one or the other.
     */
    void showGetDataInUiThread(ApiResponse<Product> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
        // Only the first product of the reply is used. Its id is replaced with productId, so a
        // later favourite toggle refers to the page's own product.
        product = datas.get(0);
        product .setId(productId);
        ImageLoader.getInstance().displayImage("http://ccc.portal.example/uppic/"+product .getPic(), tvpic, displayImageOptions);
         tvTitle.setText(product .getTitle());
        tvphone.setText(product .getTel());
        // Clearing before addAll makes a reload replace the grid contents instead of appending to
        // them.
        items.clear();
        items.addAll(product.getP());
        adapter.notifyDataSetChanged();
        // An iscang of 1 shows md_navigate_before_00 and any other value shows _01.
        // showCommonResult uses the same two icons.
        if (product .getIscang() == 1) {
            ivshoucang.setImageResource(R.mipmap.md_navigate_before_00);
        } else {
            ivshoucang.setImageResource(R.mipmap.md_navigate_before_01);
        }
    }

    void tvph(){
        if (product == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // product is null until the first successful load, and the tap does nothing before it.
        // An empty tel falls back to the fixed number.
        Uri data = (product.getTel().length() != 0)
                ? Uri.parse("tel:" + product.getTel())
                : Uri.parse("tel:13888888888");
        intent.setData(data);
        getActivity().startActivity(intent);
    }

    void back() {
        finish();
    }

    void sc() {
        if (product == null) {
            return;
        }
        commonAsync(product .getId());
    }

    void commonAsync(int id) {
        try {
             // The user id is read from LoginProvider at call time. The fixed 6 is passed through
             // unchanged. Like getDataAsync, this call blocks.
             ApiResponse<Common> ar = api.setcang(id,LoginProvider.getInstance().getUserId(),6);
             showCommonResult(ar, null);
        } catch (RetrofitError e) {
            showCommonResult(null, e);
        }
    }

    void showCommonResult(ApiResponse<Common> ar, RetrofitError e) {

        // Testing e first matters: when e is set, ar is null, and short-circuit evaluation keeps
        // ar.isSuccess() from being called.
        if (e == null && ar.isSuccess()) {
            Toast.makeText(getContext(), ar.getMsg(), Toast.LENGTH_SHORT).show();
            try {
                // The reply text picks the icon: the removal message shows _01 and any other
                // success message shows _00. Any exception here is swallowed, so a null message
                // leaves the icon unchanged.
                if (ar.getMsg().equals("取消收藏")) {
                    ivshoucang.setImageResource(R.mipmap.md_navigate_before_01);
                } else {
                    ivshoucang.setImageResource(R.mipmap.md_navigate_before_00);
                }
            }catch (Exception x){

            }
        } else {
            // The server's message is shown when a reply arrived; a fixed network-failure text is
            // shown when the call threw.
            String msg = (e == null) ? ("失败: " + ar.getMsg()) : "网络连接失败，请重试！";
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }

    public void onEventMainThread(CateEvent event) {
    }

    /**
     * Each grid cell comes from HolderBiaoqianItem_, built with the fixed arguments 1, 1.
     */
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderBiaoqianItem_.build(getContext(), 1, 1);
        }
    }

}
