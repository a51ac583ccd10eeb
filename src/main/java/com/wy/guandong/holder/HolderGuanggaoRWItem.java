/*
 * Shows one ad order in a list row and lets the user remove it after a confirmation dialog. The
 * row shows the order number, title, state, area, range, scene, category, times and price. bind()
 * caches the row's item, list and adapter in fields. star2() uses them to drop the item from the
 * list, refresh the adapter, queue the item and start deleteItemAsync. deleteItemAsync takes the
 * oldest queued item, calls api.delshoucang with the current user id and reports through
 * showDeleteItemResult. HolderGuanggaoRWItem_ gives these last two methods their threads.
 */
package com.wy.guandong.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Guanggao;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;
import com.wy.guandong.util.UIHelper;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import retrofit.RetrofitError;

public class HolderGuanggaoRWItem extends MyBaseAdapterHolder<Guanggao> {
    private Guanggao item;
    private int position;
    private List<Guanggao> list;
    private BaseAdapter adapter;
    private Object extra;
    /**
     * Holds the items confirmed for removal, in the order they were confirmed. Each
     * deleteItemAsync call polls one, so several quick confirmations are each paired with their
     * own item. The queue is concurrent because star2 offers on the main thread while
     * deleteItemAsync polls on a background thread.
     */
    private final Queue<Guanggao> pendingDeletes = new ConcurrentLinkedQueue<Guanggao>();

    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.tv_adtitle)
    TextView tvadtitle;

    @ViewById(R.id.tv_area)
    TextView tvarea;
    @ViewById(R.id.userbanner)
    LinearLayout tvUserbanner;
    @ViewById(R.id.tv_state)
    TextView tvstate;

    @ViewById(R.id.tv_admi)
    TextView tvadmi;

    @ViewById(R.id.tv_adtype)
    TextView tvadtype;
    @ViewById(R.id.tv_adggfl)
    TextView tvadggfl;
    @ViewById(R.id.tv_adtime)
    TextView tvadtime;
    @ViewById(R.id.tv_adprice)
    TextView tvadprice;
    @ViewById(R.id.tv_addtime)
    TextView tvaddtime;

    @ViewById(R.id.didiver)
    View divider;


    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;

    protected ApiService api;

    public HolderGuanggaoRWItem(Context context) {

        super(context);

        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();

        // Fetches the shared ApiService at construction so deleteItemAsync can call delshoucang
        // without further setup.
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Guanggao t, List<Guanggao> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;

        // Fields after the first three are shown behind a fixed label; for example, an area of X
        // renders as 投放区域：X.
        tvtitle.setText(t.getOrdernum());
        tvadtitle.setText(t.getAdtitle());
        tvstate.setText(t.getState());
        tvarea.setText("投放区域：" + t.getAdarea());
        tvadmi.setText("覆盖范围：" + t.getAdmi());
        tvadtype.setText("广告场景：" + t.getAdtype());
        tvadggfl.setText("广告分类：" + t.getAdggfl());
        tvadtime.setText("投放时间：" + t.getAdtime());
        tvaddtime.setText("下单日期：" + t.getAddtime());
        tvadprice.setText("实付金额：" + t.getAdprice());
        UIHelper.setTextViewSoftLayer(tvtitle);
    }


    @Click(R.id.star2)
    void star2() {
        if (null == item) {
            return;
        }
        // Captures the bound item now, because the holder may be rebound to another row before the
        // dialog is confirmed. target keeps the removal tied to the row that was actually clicked.
        final Guanggao target = item;
        new AlertDialog.Builder(getContext()).setTitle("提示")
                .setMessage("您确定取消收藏吗？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {


                            public void onClick(DialogInterface dialog, int which) {
                                // The row leaves the list before the server call starts; the
                                // network result only triggers a further refresh or a toast.
                                list.remove(target);
                                adapter.notifyDataSetChanged();
                                pendingDeletes.offer(target);
                                deleteItemAsync();
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    /**
     * The generated subclass runs this off the UI thread. The item is the one queued when the
     * removal was confirmed.
     */
    @Background
    void deleteItemAsync() {
        Guanggao target = pendingDeletes.poll();
        try {
            // Only a RetrofitError is turned into a failure report; any other exception propagates
            // out of this method.
            api.delshoucang(target.getId(), LoginProvider.getInstance().getUserId());
            showDeleteItemResult(null);
        } catch (RetrofitError e) {
            showDeleteItemResult(e);
        }
    }

    @UiThread
    void showDeleteItemResult(RetrofitError e) {
        // A non-null error means the request failed, and the toast tells the user the network
        // connection failed and to try again.
        if (e != null) {
            Toast.makeText(getContext(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.notifyDataSetChanged();
    }
}
