/*
 * Fills a coupon row from a Youhuiquan and lets the user apply an unused coupon after confirming.
 * bind writes the title, subtitle, discount, minimum spend, validity range and category. It labels
 * the button "已使用" for status 2 and otherwise gives it back its original text. send ignores used
 * or unbound items and shows a confirm dialog. On confirm, sendItemAsync posts a CouponEvent with
 * the title, xprice and id, then pops the current fragment. showItemResult marks the row used and
 * refreshes the adapter that bind stored.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.ActMain;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Youhuiquan;
import com.wy.guandong.event.CouponEvent;
import com.wy.guandong.provider.CityProvider_;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HolderUseKaquanItem extends MyBaseAdapterHolder<Youhuiquan> {
    TextView tvtitle;
    TextView tvsubtitle;
    TextView tvprice;
    TextView tvyxtime;
    TextView lbn;
    Button btsend;
    private CharSequence sendText;
    TextView tvmprice;
    private BaseAdapter adapter;
    private Youhuiquan item;
    private List<Youhuiquan> list;
    private int position;
    private Object extra;
    CityProvider_ CityProvider;
    protected Activity act;
    private int[] imgWH;// item头图大小
    private DisplayImageOptions displayImageOptions;

    protected ApiService api;

    /**
     * The context is cast to Activity, and sendItemAsync later casts it to ActMain, so the holder
     * must be created from an ActMain context.
     */
    public HolderUseKaquanItem(Context context) {
        super(context);
        this.act = (Activity) context;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Youhuiquan item, List<Youhuiquan> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        tvtitle.setText(item.getTitle());
        tvsubtitle.setText(item.getSubtitle());
        // Type 2 shows jprice as is. Any other type parses it as a double and adds 折, so "8" shows
        // "8.0折" and "8.50" shows "8.5折". Non-numeric text throws NumberFormatException, and null
        // throws NullPointerException.
        if (item.getLbtype() == 2) {
            tvprice.setText(item.getJprice() + "");
        } else {
            String price=Double.toString(Double.parseDouble(item.getJprice()));
            tvprice.setText(price + "折");
        }
        tvmprice.setText("满" + item.getMprice() + "元可用");
        tvyxtime.setText(item.getStartime() + "至:" + item.getEndtime());
        lbn.setText(item.getLb());
        // The button's original label is captured on the first bind, so a reused row whose earlier
        // item was used gets its normal text back for an unused coupon.
        if (sendText == null) {
            sendText = btsend.getText();
        }
        if (item.getStatus() == 2) {
            btsend.setText("已使用");
        } else {
            btsend.setText(sendText);
        }
    }

    void send() {
        // A tap before bind, or on a used coupon, does nothing and shows no dialog.
        if (item == null) {
            return;
        }
        if (item.getStatus() == 2) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定使用此优惠券吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("ceshiyixia",item.getXprice()+"");
                        // Only the confirm button continues; cancel just closes the dialog.
                        sendItemAsync();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    void sendItemAsync() {
        // The event carries the coupon's title, xprice and id, and is posted before the fragment
        // pop is scheduled.
        EventBus.getDefault().post(new CouponEvent(this.item.getTitle(),this.item.getXprice(),this.item.getId()));
         // The pop is posted to the UI thread, so it runs after the current click handling
         // returns.
         act.runOnUiThread(() -> ((ActMain) act).popFragment());
    }

    void showItemResult() {
        // The adapter used here is the one set by bind, so calling this before bind throws
        // NullPointerException.
        Toast.makeText(act, "使用成功", Toast.LENGTH_SHORT).show();
        btsend.setText("已使用");
        adapter.notifyDataSetChanged();
    }
}
