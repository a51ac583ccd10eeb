/*
 * Binds one Xianzhong row to a title, a price and a check box, and keeps the application-wide
 * selection list in step with taps on the box. cbox2 flips the item's check flag, adds the item to
 * or removes it from app.getXianzhongs(), refreshes the adapter and writes the sum of the selected
 * prices into a total view found in the hosting activity. star2 opens a confirmation dialog whose
 * positive button sends a delete request with the item id and the current user id. bind must run
 * before any click handler, since item and adapter are only set there.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Xianzhong;
import com.wy.guandong.fragment.ChexianOrderTwoFragment;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;
import com.wy.guandong.util.StringUtils;

import java.util.List;

import retrofit.RetrofitError;

public class HolderXianzhongItem extends MyBaseAdapterHolder<Xianzhong> {

    protected ChexianOrderTwoFragment act2;

    TextView tvtitle;
    TextView tvprice;

    CheckBox cb01;

    private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
    private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions()
            .showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading)
            .showImageOnLoading(R.mipmap.expansion_loading).build();
    protected Activity act;
    private boolean hasChecked;
    MyApplication app;

    protected ApiService api;
    private BaseAdapter adapter;
    private List<Xianzhong> list;
    private Xianzhong item;
    private int position;
    private Object extra;

    /**
     * The context must be an Activity whose application is a MyApplication, or the casts throw.
     * The total-price view is looked up in that activity's own layout, so it is null when the
     * activity has no tv_zprice view.
     */
    public HolderXianzhongItem(Context context) {
        super(context);
        act = (Activity) context;
        app = (MyApplication) act.getApplication();
        txt_total_price = (TextView) act.findViewById(R.id.tv_zprice);
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Xianzhong t, List<Xianzhong> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;
        tvtitle.setText(t.getTitle());
        tvprice.setText(t.getPrice() + "");
        // A null check flag shows as unchecked, because Boolean.TRUE.equals avoids unboxing a
        // null.
        cb01.setChecked(Boolean.TRUE.equals(item.getCheck()));
    }


    void cbox2() {

        if (item == null) {
            return;
        }


        // A null flag counts as unchecked, so the first tap on a fresh item always selects it.
        if (item.getCheck() != null) {
            if (item.getCheck()) {
                item.setCheck(false);
                cb01.setSelected(false);
            } else {
                item.setCheck(true);
                cb01.setSelected(true);
            }
        } else {
            item.setCheck(true);
            cb01.setSelected(true);
        }

        // Membership is tested by id rather than by reference. A match sends the item to remove,
        // and no match appends it.
        boolean ishas=false;

        for (int i=0; i<app.getXianzhongs().size(); i++) {
            if (app.getXianzhongs().get(i).getId()==item.getId()) {
                ishas=true;
            }
        }

        if (ishas==true) {
            app.getXianzhongs().remove(item);
        } else {
            app.getXianzhongs().add(item);
        }

        // The refresh runs after the shared list changes, so rows the adapter rebinds read the new
        // check flags.
        adapter.notifyDataSetChanged();

        calculate();

    }

    TextView txt_total_price;
    /**
     * Sums getPrice over every selected item and shows the result rounded by StringUtils.round to
     * one place after a fixed label. For example, 12.3 and 4.56 add to 16.86 before rounding. An
     * empty selection shows 0.
     */
    public void calculate() {
        double y = 0;
        for (Xianzhong g : app.getXianzhongs()) {
            y += g.getPrice();
        }

        txt_total_price.setText("积分:" + StringUtils.round(y, 1));
    }

    void star2() {
        if (item == null) {
            return;
        }

        // Only the positive button triggers the delete; the negative button just dismisses the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage("您确定取消收藏吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteItemAsync();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * api.delshoucang is called directly here, so this blocks the calling thread. Success passes
     * null to showDeleteItemResult and a RetrofitError passes the error; any other exception
     * propagates to the caller.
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
     * A non-null error shows a short toast and changes nothing else. Null only refreshes the
     * adapter; the list itself is not edited here.
     */
    void showDeleteItemResult(RetrofitError e) {
        if (e != null) {
            Toast.makeText(getContext(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.notifyDataSetChanged();
    }

}
