/*
 * Shows one product row. The constructor builds image options and gets an ApiService. bind loads
 * the picture and shows the title, price and sold count; items with one specific shiid show the
 * price in a coin format. cn04 opens the product detail fragment and passes flagger. star2 asks
 * for confirmation before removing the favourite. On confirm, deleteItemAsync calls delshoucang,
 * and showDeleteItemResult either shows a toast or removes the item and refreshes the adapter. The
 * subclass moves the call to a background thread and the result back to the UI thread.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.fragment.shangpinDetailFragment;
import com.wy.guandong.fragment.shangpinDetailFragment_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

import retrofit.RetrofitError;

/**
 * 商品Holder
 *
 */
public class HolderMdProductItem extends MyBaseAdapterHolder<Product> {
    ImageView tvpic;
    TextView tvTitle;
    TextView tvprice;
    TextView tvnum;
    View divider;
    private int position;
    private int flag = 0;
    /**
     * Forwarded as the detail fragment's flag in cn04.
     */
    int flagger;
    private Product item;
    private BaseAdapter adapter;
    private List<Product> list;
    private DisplayImageOptions displayImageOptions;
    private int[] imgWH;
    private Object extra;
    protected Activity act;
    protected ApiService api;

    public HolderMdProductItem(Context context, int flag, int flagger) {
        super(context);
        this.flag = flag;
        this.flagger = flagger;
        this.imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        // The cast needs an Activity; cn04 further requires an ActMain.
        this.act = (Activity) context;
        // The loading image is shown while a picture loads and for an empty address, the error
        // drawable is shown on failure, and results are cached in memory and on disk.
        this.displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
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

        ImageLoader.getInstance().displayImage(
                "http://shop.example/uppic/" + item.getPic(), tvpic,
                displayImageOptions);
        tvTitle.setText(item.getTitle());
        Log.d("SHIID", item.getShiid() + "");
        // A shiid of exactly 1193 wraps the price in the 金币 … 个 label, so price 50 shows as "金币50
        // 个". Any other shiid shows the bare price, such as "50".
        if (item.getShiid() != 1193) {
            tvprice.setText(item.getPrice() + "");
            Log.d("wiahiosjid", item.getNum() + "");
            // Both branches show the sold count the same way, as 已售 followed by num.
            tvnum.setText("已售" + item.getNum());
        } else {
            tvprice.setText("金币" + item.getPrice() + " 个");
            Log.d("金币", item.getPrice() + " 个");
            tvnum.setText("已售" + item.getNum());
        }
    }

    void cn04() {
        // Unlike star2 there is no null check, so this must only be reachable after bind has set
        // item.
        shangpinDetailFragment spd = shangpinDetailFragment_.builder().productId(item.getId()).flag(flagger).pkid(0).build();
        ((ActMain) act).pushFragment(spd);
    }

    void star2() {
        // No dialog is shown until bind has supplied an item.
        if (item == null) {
            return;
        }

        new AlertDialog.Builder(getContext())
                .setTitle("提示").setMessage("您确定取消收藏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only the positive button starts the delete; the negative button just
                        // closes the dialog.
                        deleteItemAsync();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }

    /* async, such as: request server */
    void deleteItemAsync() {
        try {
            // A Retrofit synchronous call throws RetrofitError on network or HTTP failure. That
            // error is passed on as the result, and any other exception propagates.
            api.delshoucang(item.getId(), LoginProvider.getInstance().getUserId());
            showDeleteItemResult(null);
        } catch (RetrofitError e) {
            showDeleteItemResult(e);
        }
    }

    /**
     * Shows a message when the call failed, else removes the item from list and refreshes the
     * adapter.
     */
    void showDeleteItemResult(RetrofitError e) {
        // A null argument means the call succeeded; a non-null one shows a short failure toast and
        // leaves the list unchanged.
        if (e != null) {
            Toast.makeText(getContext(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Removes the first element equal to item from the list given to bind.
        // notifyDataSetChanged then makes the adapter redraw its rows.
        list.remove(item);
        adapter.notifyDataSetChanged();
    }

}
