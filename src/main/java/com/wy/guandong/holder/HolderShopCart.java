/*
 * Shows one shopping-cart entry in a list row and applies the row's actions straight to
 * ShopCartDao. bind stores the position, item, list and adapter, resets the row to its product
 * layout and fills in the name, price, quantity, check image and picture. Every action method uses
 * that stored state, so bind must run before any of them. Each quantity change, check toggle or
 * deletion is saved and then ends in calculate, which posts Login2Event(true) on the default
 * EventBus. No totals are summed in this class.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.dao.ShopCart;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.event.Login2Event;
import com.wy.guandong.fragment.shangpinDetailFragment;
import com.wy.guandong.fragment.shangpinDetailFragment_;
import com.wy.guandong.widget.FrontViewToMove;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HolderShopCart extends MyBaseAdapterHolder<ShopCart> {

     public boolean deleteView = false;

    TextView txt_name;

    TextView txt_price;

    ImageView img;

    TextView count;


    View shangpin;

    View mendian;

    TextView txt_total_price;
    View idback;

    LinearLayout llzongji;
    TextView mdname;
    ImageView cbselect;
    TextView tvzongji;
    TextView tvyouhui;
    ImageView cbselect2;


    private List<ShopCart> list;
    private BaseAdapter adapter;
    private int position;
    private Object extra;
    private ShopCart item;
    private ProgressDialog pd;
    private DisplayImageOptions displayImageOptions;
    private ShopCartDao shopcartDao;
    /**
     * Handed unchanged to every FrontViewToMove built in bind. Being private, it is assigned
     * nowhere else.
     */
    private int isslect = 0;
    /**
     * Filled only by DeleteItem, with up to 100 of the latest cart entries. Only its size is read,
     * for the log.
     */
    private List<ShopCart> shopcarts = new ArrayList<ShopCart>();
    protected Activity act;
    private ListView listView;

    /**
     * context must be an Activity, or the casts here throw ClassCastException. gop also needs it
     * to be an ActMain.
     */
    public HolderShopCart(Context context,ListView listView) {
        super(context);
        pd = new ProgressDialog((Activity) context);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage("正在删除中，请稍等...");
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        this.listView=listView;
        shopcartDao = ShopCartDao.getInstance();
        act=(Activity) context;
        // Looked up in the activity's current layout, not in this row, so it is null if that
        // layout has no such id.
        txt_total_price = (TextView) act.findViewById(R.id.cart_count_price_tv);
        // The same placeholder is shown for an empty URI, a failed load and while loading.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
    }

    private boolean hasMoved = false;
    private int downX;
    private int xToMove = 100;
    /**
     * @param position 当前item的index
     * @param t        当前的item
     * @param list     存放所有item的list集合
     * @param adapter  当前的adapter
     * @param extra    自定义参数，可通过它将更多的参数传递到item中去
     */
    @Override
    public void bind(int position, ShopCart t, List<ShopCart> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;



        // Rows are recycled, so an offset left from an earlier swipe is cleared before the row
        // shows another item.
        shangpin.setTranslationX(0);
        // A new FrontViewToMove is built on every bind from the front view, the list, 270, this
        // position, isslect and the adapter. No reference to it is kept here.
        new FrontViewToMove(shangpin,listView,270,position,isslect,adapter);
        shangpin.setVisibility(View.VISIBLE);
        // The store header and total section are hidden and the back view shown, so a reused row
        // always takes the single-product form.
        mendian.setVisibility(View.GONE);
        llzongji.setVisibility(View.GONE);
        idback.setVisibility(View.VISIBLE);

        txt_name.setText(t.getProductName());
        txt_price.setText(t.getProductPrice() + "");
        count.setText(t.getProductNum() + "");
        // A score of exactly 1 means checked (new_check2). Any other value shows new_check1,
        // matching how cbox treats it.
        if (item.getProductScore()!=1){
            cbselect.setImageResource(R.drawable.new_check1);
        }else{
            cbselect.setImageResource(R.drawable.new_check2);
        }
        Log.d("ccc003",item.getProductScore()+"");
        // The picture name is always appended to the prefix. A value that already holds a full URL
        // gets the prefix again.
        ImageLoader.getInstance().displayImage("http://images.example/uppic/" + t.getProductPic(), img, displayImageOptions);
    }

    /**
     * Builds the detail fragment for this item's product id and pushes it onto the hosting
     * ActMain.
     */
    void gop() {// 跳转到商品详情页

        shangpinDetailFragment fragment=shangpinDetailFragment_.builder().productId(item.getProductID()).build();
        ((ActMain)act).pushFragment(fragment);
    }

    void showProgressDialog() {
        pd.show();
    }


    void add() {
        AddItem();
    }

    void reduce() {
        ReduceItem();
    }



    /**
     * Removes the entry from storage only. Neither the list nor the adapter is touched, so the row
     * stays until something handling the posted Login2Event reloads the data.
     */
    void DeleteItem(){
        ShopCartDao.getInstance().delete(item);
        shopcarts = shopcartDao.getLastestCart(100);
        Log.d("shopcarts",""+shopcarts.size());
        calculate();
    }

    /**
     * No upper limit. A quantity of 3 becomes 4, is saved, the list redraws and the totals event
     * is posted.
     */
    void AddItem(){
        item.setProductNum(item.getProductNum() + 1);
        ShopCartDao.getInstance().save(item);
        adapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * A quantity of 2 becomes 1. At 1 or less it never drops to 0; instead the user is asked to
     * confirm deleting the entry.
     */
    void ReduceItem(){
        if (item.getProductNum() > 1) {
            item.setProductNum(item.getProductNum() - 1);
            ShopCartDao.getInstance().save(item);
            adapter.notifyDataSetChanged();
            calculate();
        }else{
            new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您确定删除吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DeleteItem();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    /**
     * Every change path ends here. The event carries no data about the change itself.
     */
    public void calculate() {
        EventBus.getDefault().post(new Login2Event(true));
    }

    /**
     * item is null until the first bind, so a tap before that does nothing.
     */
    void delete() {
        if (item==null){return;}
        new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您确定删除吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DeleteItem();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }



    /**
     * Score 1 becomes 0, and any other value becomes 1. The adapter is not notified, so the check
     * image changes only when the row is bound again.
     */
    void cbox(){
        if(item==null){return;}
        if(item.getProductScore()==1){
            item.setProductScore(0);
        }else{
            item.setProductScore(1);
        }
        shopcartDao.save(item);
        calculate();
    }

    @Override
    public void shuaxin() {

    }
}
