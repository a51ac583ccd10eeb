/*
 * Shows one Product line for browsing, with picture, title, price and sold count, plus actions to
 * open the product's detail screen or cancel a favourite. bind stores the row state and fills
 * views that a subclass must already have looked up, and the price text depends on the item's
 * shiid. openShangpinDetail and star2 both read the item from the last bind. star2 leads through a
 * confirmation dialog to deleteItemAsync and then to showDeleteItemResult.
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

public class HolderProduct3Item extends
        MyBaseAdapterHolder<Product> {

    private int position;
    private BaseAdapter adapter;
    private Product item;
    private Object extra;
    private int flag=0;
    int flagger;
    private List<Product> list;
    private  int [] imgWH;
    protected Activity act;
    TextView tvTitle,tvprice,tvnum;
    ImageView tvpic;
    View divider;
    private DisplayImageOptions displayImageOptions;
    protected ApiService api;
    /**
     * The context must be an Activity, and an ActMain for the detail screen to open, since it is
     * cast on both paths.
     */
    public HolderProduct3Item(Context context,int flag ,int flagger) {
        super(context);
        this.flag=flag;
        this.flagger =flagger;
        imgWH=SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        act = (Activity) context;
        // Unlike the sibling holders, these options cache bitmaps in memory and on disk, decode as
        // RGB_565 at two bytes per pixel, and show ic_error on failure.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        if (this.api == null) {
            this.api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Product item, List<Product> list,
                     BaseAdapter adapter, Object extra) {
        this.extra=extra;
        this.position=position;
        this.item=item;
        this.adapter=adapter;
        this.list=list;
        ImageLoader.getInstance().displayImage("http://images.example/uppic/"+item.getPic(), tvpic,  displayImageOptions);
        tvTitle.setText(item.getTitle());
        Log.d("SHIID",""+item.getShiid());
        // Example: price 50 and num 12 show 50 and 已售12 for any other shiid, while shiid 1193
        // shows 金币50 个 with the same sold text.
        if(item.getShiid()!=1193){
            tvprice.setText(""+item.getPrice());
            Log.d("wiahiosjid",""+item.getNum());
            tvnum.setText("已售"+item.getNum());

        }else{
            // this shiid is priced in gold coins
            tvprice.setText("金币"+item.getPrice()+" 个");
            Log.d("金币",""+item.getPrice()+" 个");
            tvnum.setText("已售"+item.getNum());

        }


    }
    /**
     * Returns quietly before any bind; the detail fragment gets the item's id and always flag 1.
     */
    void  openShangpinDetail(){
        if (item == null ) {
            return;
        }
        shangpinDetailFragment f = shangpinDetailFragment_.builder().productId(item.getId()).flag(1).build();
        ((ActMain)  act).pushFragment(f);
    }

    /**
     * Opens a confirmation dialog; only the positive button calls deleteItemAsync, and the
     * negative one just closes the dialog.
     */
    void  star2( ){
        if (item == null ) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您确定取消收藏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteItemAsync();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }
    /**
     * Uses the current item's id and the logged-in user's id; a RetrofitError goes to
     * showDeleteItemResult, while any other exception propagates to the caller.
     */
    void deleteItemAsync() {
        try {
            api.delshoucang(item.getId(), LoginProvider.getInstance().getUserId());
            showDeleteItemResult(null);
        } catch (RetrofitError e) {
            showDeleteItemResult(e);
        }
    }
    /**
     * On error a toast using the view's own context appears and the method stops; otherwise the
     * adapter redraws from its data.
     */
    void showDeleteItemResult(RetrofitError e) {
        if (e != null) {
            Toast.makeText(getContext(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.notifyDataSetChanged();
    }

}
