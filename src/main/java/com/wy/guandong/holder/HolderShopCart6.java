/*
 * Shows one cart entry, and only entries whose productScore is 1 are visible. bind stores the
 * position, item, list and adapter that the action methods use. It also completes the item's
 * picture URL in place before loading it. Quantity is edited with the plus and minus buttons or
 * typed into the etnum dialog, but it never drops below 1 here; removing an entry goes only
 * through the confirmed delete. Changes are saved through ShopCartDao, shown by refreshing the
 * adapter and, except in showDeleteItemResult, announced with Login2Event(true).
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.dao.ShopCart;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.event.Login2Event;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HolderShopCart6 extends MyBaseAdapterHolder<ShopCart> {


    RelativeLayout shopcart2;

    TextView txt_name;

    TextView txt_price;

    ImageView img;

    TextView count;

    TextView txt_total_price;
    CheckBox cbselect;

    private List<ShopCart> list;
    private BaseAdapter adapter;
    private int position;
    private Object extra;
    private ShopCart item;
    private ProgressDialog pd;
    private DisplayImageOptions displayImageOptions;

    /**
     * context must be an Activity, or the casts throw ClassCastException. The total-price view is
     * looked up in the activity's layout.
     */
    public HolderShopCart6(Context context) {
        super(context);
        pd = new ProgressDialog((Activity) context);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage("正在删除中，请稍等...");
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        txt_total_price = (TextView) ((Activity) context).findViewById(R.id.cart_count_price_tv);
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
    }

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

        // A score of exactly 1 shows the row. Any other value hides it with GONE while it keeps
        // its slot in the list.
        if (t.getProductScore()==1){
            shopcart2.setVisibility(View.VISIBLE);
        }else{
            shopcart2.setVisibility(View.GONE);
        }
        txt_name.setText(t.getProductName());
        txt_price.setText(t.getProductPrice() + "");
        count.setText(t.getProductNum() + "");
        // Prefixing only names without "http" keeps repeated binds from stacking the prefix. The
        // rewritten value stays on the item.
        if (t.getProductPic().contains("http")) {
        } else {
            t.setProductPic("http://images.example/uppic/" + t.getProductPic());
        }
        ImageLoader.getInstance().displayImage(t.getProductPic(), img, displayImageOptions);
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
     * Opens a dialog prefilled with the current count. Cancel closes it with no change. Submit
     * saves a parsed value of 1 or more and posts Login2Event.
     */
    void etnum() {
        final EditText inputServer = new EditText(getContext());
        // The number input type offers a digits-only keyboard, so the field can still be cleared
        // to empty.
        inputServer.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Prefilled so that submitting without edits stores the same count again.
        inputServer.setText(item.getProductNum() + "");

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("请输入数量").setIcon(android.R.drawable.ic_dialog_info)
                .setView(inputServer).setNegativeButton("取消", null);
        builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String s = inputServer.getText().toString();
                Integer num;
                try {
                    // "07" parses to 7 and is saved. "99999999999" exceeds int and throws, so it
                    // is caught below.
                    num = Integer.valueOf(s);
                } catch (NumberFormatException e) {
                    // empty or out-of-range input leaves the quantity unchanged
                    return;
                }
                // Below 1 leaves the quantity unchanged, as the minus button does. The only upper
                // limit is the int range.
                if (num < 1) return;
                // Saved, redrawn and announced in the same order as AddItem.
                item.setProductNum(num);
                ShopCartDao.getInstance().save(item);
                adapter.notifyDataSetChanged();
                calculate();
            }
        });
        builder.show();
    }

    /**
     * Delegates at once. Which thread it runs on depends on the caller.
     */
    void deleteItemAsync() {
        showDeleteItemResult();
    }

    /**
     * Dismisses the progress dialog if it is up, then deletes and removes the row without posting
     * Login2Event.
     */
    void showDeleteItemResult() {
        if (null != pd && pd.isShowing()) {
            pd.dismiss();
        }
        ShopCartDao.getInstance().delete(item);
        // Relies on position from the last bind still indexing this item in list. Otherwise the
        // wrong entry is removed or IndexOutOfBoundsException is thrown.
        list.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reached only from the confirmation in delete. It updates storage, the list and the screen,
     * then posts the totals event.
     */
    void DeleteItem(){
        ShopCartDao.getInstance().delete(item);
        list.remove(position);
        adapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * No upper limit apart from int overflow. A quantity of 5 becomes 6.
     */
    void AddItem(){
        item.setProductNum(item.getProductNum() + 1);
        ShopCartDao.getInstance().save(item);
        adapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * The minimum is 1. A quantity of 2 becomes 1, while 1 stays at 1 with nothing saved or
     * posted.
     */
    void ReduceItem(){
        if (item.getProductNum() <= 1) {
            return;
        } else {
            item.setProductNum(item.getProductNum() - 1);
            ShopCartDao.getInstance().save(item);
            adapter.notifyDataSetChanged();
            calculate();
        }
    }

    /**
     * The single place where changes are announced. The event carries only true, not what changed.
     */
    public void calculate() {
        EventBus.getDefault().post(new Login2Event(true));
    }

    /**
     * A tap before the first bind does nothing. Otherwise deletion waits for the user to confirm.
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



}
