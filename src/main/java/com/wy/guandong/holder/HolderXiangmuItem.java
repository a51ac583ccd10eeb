/*
 * Shows a Xiangmu's title, price and subtitle in a list row and lets the user send a delshoucang
 * request for it after a confirmation dialog. bind stores the row's item and adapter. star2 opens
 * the dialog, and its confirm button calls deleteItemAsync, which sends the item id and the user
 * id from LoginProvider to the server and passes any RetrofitError to showDeleteItemResult. That
 * method shows a toast on failure and refreshes the adapter otherwise. HolderXiangmuItem_ sets the
 * threads that both methods run on.
 */
package com.wy.guandong.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Xiangmu;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;

import java.util.List;

import retrofit.RetrofitError;

public class HolderXiangmuItem extends MyBaseAdapterHolder<Xiangmu> {

    TextView tvtitle;

    TextView tvprice;

    TextView tvsubtitle;

    private int[] imgWH;

    {
        // Worked out for each instance before the constructor body runs.
        SizeProvider sizeProvider = SizeProvider.getInstance();
        imgWH = sizeProvider.getCourseSectionHeaderImageWH();
    }

    private DisplayImageOptions displayImageOptions;

    {
        // The same expansion_loading image covers an empty URI, a failed load and a load still in
        // progress.
        this.displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
    }

    protected ApiService api;
    private Xiangmu item;
    private BaseAdapter adapter;
    private List<Xiangmu> list;
    private int position;
    private Object extra;

    public HolderXiangmuItem(Context context) {
        super(context);
        if (this.api == null) {
            this.api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Xiangmu t, List<Xiangmu> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;

        tvtitle.setText(t.getTitle());
        // Joining with an empty string turns the price into text, whatever its type.
        tvprice.setText("" + t.getPrice());
        tvsubtitle.setText(t.getSubtitle());
    }

        void star2() {
            // A tap before bind has set item is ignored.
            if (item == null)
                return;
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
                    }).create().show();
    }

    void deleteItemAsync() {
        try {
            // Only a RetrofitError is caught here; any other exception leaves the method and skips
            // showDeleteItemResult.
            api.delshoucang(item.getId(), LoginProvider.getInstance().getUserId());
            showDeleteItemResult(null);
        } catch (RetrofitError e) {
            showDeleteItemResult(e);
        }
    }

    void showDeleteItemResult(RetrofitError e) {
        // A failed request shows a toast and returns without touching the adapter; on success,
        // null comes in and the adapter is refreshed.
        if (e != null) {
            Toast.makeText(getContext(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        this.adapter.notifyDataSetChanged();
    }
}
