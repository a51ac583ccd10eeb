/*
 * Displays one Product as a list row: bind copies the item and adapter into fields, loads the
 * product picture and fills the title, price and sales text. Later clicks read those stored
 * fields. cn4 opens a product detail fragment on the hosting ActMain. star2 asks for confirmation
 * before deleteItemAsync calls delshoucang with the item id and the logged-in user id.
 * showDeleteItemResult then either shows a failure toast or refreshes the adapter, so bind must
 * run before cn4 or any delete.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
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
import com.wy.guandong.fragment.shangpinDetailFragment;
import com.wy.guandong.fragment.shangpinDetailFragment_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;
import com.wy.guandong.util.UIHelper;

import java.util.List;

import retrofit.RetrofitError;

public class HolderProductItem extends MyBaseAdapterHolder<Product> {

    //在xml中声明的View组件
    TextView tvTitle;
    TextView cn02;
    TextView cn02x;
    TextView cn03;
    ImageView img;
    View divider;

    private Product item;
    private int position;
    private List<Product> list;
    private BaseAdapter adapter;
    private Object extra;
    private int flag = 0;
    protected Activity act;

    private int[] imgWH;

    private DisplayImageOptions displayImageOptions;

    /**
     * 使用ApiService进行接口调用
     */
    protected ApiService api;


    public HolderProductItem(Context context, int flag) {
        super(context);
        // The context must be an Activity, or this cast throws; cn4 further needs it to be an
        // ActMain.
        this.act = (Activity) context;
        this.flag = flag;

        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();

        // Starts from the application's default image options and shows the same placeholder while
        // loading, when the pic value gives an empty URI, and when loading fails.
        displayImageOptions =
                MyApplication.getDefaultImageOptions()
                        .showImageForEmptyUri(R.mipmap.expansion_loading)
                        .showImageOnFail(R.mipmap.expansion_loading)
                        .showImageOnLoading(R.mipmap.expansion_loading)
                        .build();

        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }


    @Override
    public void bind(int position, Product item, List<Product> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        // The image address is a fixed prefix followed by the product's pic value.
        ImageLoader.getInstance().
                displayImage("http://img.shop.example/uppic/" + item.getPic(), img, displayImageOptions);

        tvTitle.setText(item.getTitle());
        // A flag of 1 shows the price as currency and any other flag shows it as points: a price
        // of 25 gives "￥25" with flag 1 and "25积分" otherwise.
        if (flag == 1) {
            cn02.setText("￥" + item.getPrice());
        } else {
            cn02.setText(item.getPrice() + "积分");
        }
        cn03.setText("已售" + item.getSales());

        UIHelper.setTextViewSoftLayer(tvTitle);
    }

    void cn4() {
        shangpinDetailFragment hff = shangpinDetailFragment_.builder().productId(this.item.getId()).flag(1).build();
        ((ActMain) act).pushFragment(hff);
    }

    void star2() {

        // Does nothing until bind has supplied an item.
        if (this.item == null) {
            return;
        }

        //弹出对话框
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定取消收藏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteItemAsync();
                    }

                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    void deleteItemAsync() {
        //调用http接口
        try {
            // Runs on the calling thread; a RetrofitError is handed to showDeleteItemResult
            // instead of propagating, while any other exception still propagates.
            api.delshoucang(this.item.getId(), LoginProvider.getInstance().getUserId());

            showDeleteItemResult(null);
        } catch (RetrofitError e) {
            showDeleteItemResult(e);
        }

    }

    //UI处理方法
    void showDeleteItemResult(RetrofitError e) {
        // On failure the adapter is left untouched, so the list stays as it was.
        if (e != null) {
            Toast.makeText(getContext(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }

        adapter.notifyDataSetChanged();
    }
}
