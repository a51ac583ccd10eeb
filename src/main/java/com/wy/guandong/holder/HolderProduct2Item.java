/*
 * Shows one Product line with picture, title, price and quantity, and offers two actions:
 * cancelling a favourite and writing a comment. bind records the row state and fills the views,
 * which a subclass must already have looked up. star2 asks for confirmation and then calls
 * deleteItemAsync, which sends the removal request and hands the outcome to showDeleteItemResult.
 * The flag chosen at construction, together with the item's com value, decides whether the comment
 * button appears, and oid is passed on to the comment screen.
 */
package com.wy.guandong.holder;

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
import com.wy.guandong.fragment.PinglunaddFragment_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

import retrofit.RetrofitError;

public class HolderProduct2Item extends
        MyBaseAdapterHolder<Product> {

    private int position;
    private BaseAdapter adapter;
    private Product item;
    private Object extra;
    private int flag=0;
    private List<Product> list;
    private  int [] imgWH=SizeProvider.getInstance().getCourseSectionHeaderImageWH();
    TextView tvTitle,tvNum,tvprice,btnpinglun;
    ImageView img,tvpic;
    View divider;
    private   DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading)
            .showImageOnFail(R.mipmap.expansion_loading)
            .showImageOnLoading(R.mipmap.expansion_loading).build();
    protected ApiService api;
    private Context context;
    private  int oid=0;

    /**
     * context must be an ActMain when pinglun is used, as it is cast there; flag and oid stay the
     * same for every row this holder displays.
     */
    public HolderProduct2Item(Context context, int flag, int oid) {
        super(context);
        this.context=context;
        this.flag=flag;
        this.oid=oid;
        if (this.api == null ) {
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

        // The picture URL is the fixed base followed by the item's pic value; the options show the
        // loading image while fetching, for an empty URI and on failure.
        ImageLoader.getInstance().displayImage("http://images.example/uppic/"+item.getPic(), tvpic,  displayImageOptions);
        tvTitle.setText(item.getTitle());
        // Numbers are turned into text by string concatenation; a quantity of 3 shows as x3.
        tvprice.setText(""+item.getPrice());
        tvNum.setText("x"+item.getNum());

        // With flag 4 and com 0 the button shows; any other flag, or a nonzero com, hides it with
        // GONE, which also resets a recycled row that showed it before.
        if(flag == 4 && item.getCom() == 0){//待评论
            btnpinglun.setVisibility(View.VISIBLE);
        }else{
            btnpinglun.setVisibility(View.GONE);
        }
    }

    void  star2(){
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

    void pinglun(){
        ((ActMain)context).pushFragment(PinglunaddFragment_.builder().oid(oid).product(item).build());
    }
    /**
     * Sends the request on whichever thread calls it; a RetrofitError is caught and passed on for
     * showDeleteItemResult to report, while other exceptions propagate.
     */
    void deleteItemAsync() {
        try {
            api.delshoucang(item.getId(),LoginProvider.getInstance().getUserId());
            showDeleteItemResult(null);
        } catch (RetrofitError e) {
            showDeleteItemResult(e);
        }
    }
    /**
     * On error only a short toast appears and the method stops; on success the adapter is told to
     * redraw from its current data.
     */
    void showDeleteItemResult(RetrofitError e) {
        if (e != null) {
            Toast.makeText(context, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.notifyDataSetChanged();
    }

}
