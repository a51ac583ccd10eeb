package com.wy.guandong.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Youhui;

import java.util.List;

import retrofit.RetrofitError;

/**
 * Row for a Youhui coupon. cn001 starts use through delete and cn002 starts transfer through
 * delete2. Both buttons are hidden for items whose flag is not 0, and whenever the holder's flag
 * is 3.
 */
public class HolderKabaoItem extends MyBaseAdapterHolder<Youhui> {
    private int flag = 0;
    // 视图属性
    View divider;

    TextView yhmoban;

    TextView yxdate;

    TextView shuoming;

    TextView price;

    TextView btndelete;

    TextView cn001;

    TextView cn002;

    // 辅助数据
    private int position;
    private Youhui item;
    private BaseAdapter adapter;
    private List<Youhui> list;

    private Object extra;
    private Youhui pendingItem;

    protected ApiService api;

    public HolderKabaoItem(Context context, int flag) {
        super(context);
        this.flag = flag;
        if (api == null) api = ApiClient.getInstance().getService();

    }

    @Override
    public void bind(final int position, Youhui item, List<Youhui> list, BaseAdapter adapter, Object extra) {
        // Kept because the dialogs below act on the last bound item, and the result methods on
        // list and adapter.
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        // populate views
        yhmoban.setText(item.getYhmoban());
        price.setText(item.getPrice() + "元");
        shuoming.setText(item.getShuoming());
        yxdate.setText("到期时间:" + item.getYxdate());

        // An item flag of 0 shows both action buttons; any other value hides them.
        if (item.getFlag() == 0) {
            cn001.setVisibility(View.VISIBLE);
            cn002.setVisibility(View.VISIBLE);
        } else {
            cn001.setVisibility(View.GONE);
            cn002.setVisibility(View.GONE);

        }

        // A holder flag of 3 overrides the per-item check and always hides both buttons.
        if (flag == 3)
        {
            cn001.setVisibility(View.GONE);
            cn002.setVisibility(View.GONE);
        }
    }

    // HolderKabaoItem_ runs this on a background thread
    void deleteItemAsync() {

        // The row is removed only when modyouhui succeeds with at least one result; a failed or
        // empty reply shows its message, and a RetrofitError a network message, instead.
        ApiResponse<Common> ar = null;
        try {
            ar = api.modyouhui(pendingItem.getBid());
        } catch (RetrofitError e) {
            showDelete2ItemResult(null, e);
            return;
        }
        if (ar.isSuccess() && ar.getResults().size() >= 1) showDeleteItemResult();
        else showDelete2ItemResult(ar, null);
    }

    // HolderKabaoItem_ posts this to the UI thread with a 2 s delay
    void showDeleteItemResult() {
        // pendingItem is the coupon confirmed for use, so it is removed even if the holder was rebound.
        list.remove(pendingItem);
        SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
        pDialog.setTitleText("温馨提示");
        pDialog.setContentText("卡券已经使用!");
        pDialog.show();

        adapter.notifyDataSetChanged();
    }
    void delete() {
        // Nothing has been bound yet, so there is no coupon to act on.
        if (item == null) return;
        final Youhui target = item;

        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定要使用该卡券吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the confirm button sends the request; cancel just dismisses the
                        // dialog.
                        pendingItem = target;
                        deleteItemAsync();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    // HolderKabaoItem_ runs this on a background thread
    void delete2ItemAsync(String tel) {
        ApiResponse<Common> ar = null;
        try {
            // A RetrofitError is caught and passed to the result method, so a network failure
            // shows a message instead of escaping.
            ar = api.zhuanyouhui(pendingItem.getBid(), tel);

            showDelete2ItemResult(ar, null);
        } catch (RetrofitError e) {
            showDelete2ItemResult(null, e);
        }
    }

    // HolderKabaoItem_ posts this to the UI thread with a 2 s delay
    void showDelete2ItemResult(ApiResponse<Common> ar, RetrofitError e) {
        // Success needs no error, isSuccess, and at least one result. When e is null, ar is the
        // response from zhuanyouhui, or the failed or empty one from modyouhui.
        if (e == null && ar.isSuccess() && ar.getResults().size() >= 1) {
            list.remove(pendingItem);
            adapter.notifyDataSetChanged();
            Toast.makeText(getContext(), ar.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            String msg = null;
            if (e == null) msg = "失败: " + ar.getMsg();
            else msg = "网络连接失败，请重试！";
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    void delete2() {
        if (item == null) return;
        final Youhui target = item;

        // The number keypad is requested, and the typed text is passed on as entered.
        final EditText inputServer = new EditText(getContext());
        inputServer.setHint("请输入好友手机号");
        inputServer.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定要转赠当前卡券吗？")
                .setView(inputServer)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = inputServer.getText().toString();
                        pendingItem = target;
                        delete2ItemAsync(name);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }
}
