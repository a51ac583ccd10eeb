/*
 * Shows one voting entry in a list row: its picture, its number and title, and its vote count.
 * Tapping the entry opens its detail page, and star2 removes it from the user's favourites after
 * confirmation. bind() caches the item and adapter. cn4() pushes a TeacherDetailFragment for the
 * item's id onto ActMain. star2() asks for confirmation and then starts deleteItemAsync, which
 * calls api.delshoucang with the current user id and reports through showDeleteItemResult.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.fragment.TeacherDetailFragment;
import com.wy.guandong.fragment.TeacherDetailFragment_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.List;

import retrofit.RetrofitError;

public class HolderHotTeacherItem extends MyBaseAdapterHolder<Product> {
    private Product item;
    private int position;
    private List<Product> list;
    private BaseAdapter adapter;
    private Object extra;
    private int flag = 0;

    @ViewById(R.id.tv_title)
    TextView tvTitle;
    @ViewById(R.id.img)
    ImageView img;
    @ViewById(R.id.tv_piao)
    TextView tvpiao;

    protected Activity act;
    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;

    protected ApiService api;

    public HolderHotTeacherItem(Context context, int flag) {

        super(context);
        // The context must be an Activity, and cn4() further needs it to be an ActMain. Any other
        // context throws ClassCastException here or on tap.
        act = (Activity) context;
        this.flag = flag;

        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading)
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
        // An empty pic name shows the bundled gd_23 image instead of requesting the image host; a
        // name such as a.jpg is appended to the fixed host path.
        if(t.getPic().length()!=0)
            ImageLoader.getInstance().displayImage("http://img.example/uppic/"+t.getPic(), img, displayImageOptions);
        else
            img.setImageResource(R.mipmap.gd_23);
        // For number 12 and title T, the row reads 编号:12 T.
        tvTitle.setText("编号:" + t.getBianhao() + " " + t.getTitle());
        tvpiao.setText("得票数:"+t.getPiao());
    }


    @Click({R.id.cn04, R.id.gotuangou})
    void cn4() {
        // Relies on bind() having set item; the fragment receives only the product id.
        TeacherDetailFragment fragment = TeacherDetailFragment_.builder()
                .productId(item.getId())
                .build();
        ((ActMain) act).pushFragment(fragment);
    }

    @Click(R.id.star2)
    void star2() {
        if (null == item) {
            return;
        }
        new AlertDialog.Builder(getContext()).setTitle("提示")
                .setMessage("您确定取消收藏吗？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {


                            public void onClick(DialogInterface dialog, int which) {
                                // Nothing is removed from the list here, so the row only refreshes
                                // after the server call returns.
                                deleteItemAsync();
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    @Background
    void deleteItemAsync() {
        try {
            // Reads the item field when the background task runs, so it uses whatever item the
            // holder is bound to at that moment.
            api.delshoucang(item.getId(), LoginProvider.getInstance().getUserId());
            showDeleteItemResult(null);
        } catch (RetrofitError e) {
            showDeleteItemResult(e);
        }
    }

    @UiThread
    void showDeleteItemResult(RetrofitError e) {
        if (e != null) {
            Toast.makeText(getContext(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Success only re-renders the adapter's current data.
        adapter.notifyDataSetChanged();
    }
}
