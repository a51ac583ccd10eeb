/*
 * Shows one favourited Product with picture, title, add time and price, and lets the user remove
 * it from favourites. bind records the row state and fills views that must already be looked up.
 * delete confirms with a dialog, and on confirmation deleteItemAsync sends the removal.
 * showDeleteItemResult then removes the entry from the shared list and refreshes the adapter.
 * pendingItem, not the bound item, carries the confirmed product between these steps.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;
import com.wy.guandong.util.UIHelper;
import com.wy.guandong.util.Util;

import java.util.List;

import retrofit.RetrofitError;

public class HolderProductCangItem extends
        MyBaseAdapterHolder<Product> {

    private int position;
    private BaseAdapter adapter;
    private Product item;
    /**
     * Set only when the user confirms, and read by deleteItemAsync and showDeleteItemResult; null
     * until the first confirmation.
     */
    private Product pendingItem;
    private Object extra;
    private int flag=0;
    private List<Product> list;
    private ListView listView ;
    private  int [] imgWH;
    TextView tvTitle,tvaddtime,tvprice1;
    protected Activity act;
    ImageView img;
    private   DisplayImageOptions displayImageOptions;
    protected ApiService api;


    /**
     * context is cast to Activity, so any other context throws a ClassCastException here.
     */
    public HolderProductCangItem(Context context,int flag) {
        super(context);
        this.flag=flag;
        imgWH=SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        act = (Activity) context;
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();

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

        ImageLoader.getInstance().displayImage("http://images.example/uppic/"+item.getPic(),img, displayImageOptions);
        tvTitle.setText(item.getTitle());
        tvaddtime.setText(item.getAddtime());
         tvprice1.setText(""+item.getPrice());
        UIHelper.setTextViewSoftLayer(tvTitle);
    }


    void  delete( ){
        // Rapid repeated taps are dropped whenever Util.isFastClick() reports true, before any
        // dialog is built.
        if (Util.isFastClick()) {
            return;
        }

        if (item == null ) {
            return;
        }
        // The product is captured when the dialog opens, so if the holder is rebound while the
        // dialog is showing, confirming still removes the row that was tapped.
        final Product target = item;
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您确定取消收藏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pendingItem = target;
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
     * Runs on whichever thread calls it, using pendingItem rather than item; a RetrofitError is
     * handed to showDeleteItemResult, while other exceptions propagate.
     */
    void deleteItemAsync() {
        try {
            api.delshoucang(pendingItem.getId(),LoginProvider.getInstance().getUserId());
            showDeleteItemResult(null);
        } catch (RetrofitError e) {
            showDeleteItemResult(e);
        }
    }
    /**
     * On error a toast appears and the list stays unchanged, so the row remains for another try.
     */
    void showDeleteItemResult(RetrofitError e) {
            if (e != null) {
                Toast.makeText(getContext(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The item confirmed for deletion is removed, so a later rebind of this holder does
            // not change which row goes. list must allow removal.
            list.remove(pendingItem);
            // remove(Object) drops only the first element equal to pendingItem; if none matches,
            // the list stays as it is and the adapter still redraws.
            adapter.notifyDataSetChanged();
    }

}
