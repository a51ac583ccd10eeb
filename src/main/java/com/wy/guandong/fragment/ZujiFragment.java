/*
 * Paged list of Product records fetched with api.getZuji for the logged-in user and filtered by
 * flag and keyword, built on RefreshListViewFragment. init() connects the adapter and item
 * listeners, loads the first page and registers for EventBus events. A search or category event
 * resets to page 1 and reloads. Loaded rows land in courses through onGetDataSuccess. A long press
 * asks for confirmation, deletes the record and reloads from page 1. A click opens a detail
 * screen. When flag is 3, a different row holder and a different detail screen are used.
 */
package com.wy.guandong.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.SousuoEvent;
import com.wy.guandong.holder.HolderShenghuoItem_;
import com.wy.guandong.holder.HolderZujiItem_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ZujiFragment extends RefreshListViewFragment<Product> implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * The same list instance is handed to the adapter in init(), so it must be changed in place
     * and followed by notifyDataSetChanged, never reassigned.
     */
    private List<Product> courses = new ArrayList<>();

    /**
     * Filter passed to getZuji and tested against 3 to pick the row holder and detail screen;
     * ZujiFragment_ fills it from the "flag" argument.
     */
    int flag;

    /**
     * Search text sent to getZuji; replaced by each SousuoEvent.
     */
    String keyword="";

    private Adapter adapter;

    RelativeLayout p_head;

    void init() {
        // The adapter shares courses and gets a null extra.
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        lv.setOnItemLongClickListener(this);
        getDatas();
        // init() runs on every view creation, and the isRegistered check avoids EventBus's error
        // on registering the same subscriber twice.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Paired with the registration in init(); done in onDestroy, so events are still delivered
        // after the view is gone until the fragment itself is destroyed.
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers this on the main thread; resetting page makes onGetDataSuccess replace the
     * list with the new search results.
     */
    public void onEventMainThread(SousuoEvent event) {
        keyword = event.getMkey();
        page=1;
        getDatas();
    }

    /**
     * The event's contents are not read; it only reloads page 1 with the current flag and keyword.
     */
    public void onEventMainThread(CateEvent event) {
        page=1;
      getDatas();
    }

    void back() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "商品列表页";
    }

    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the list and later pages append. Example: page 1 with 10 rows gives 10,
        // page 2 with 10 more gives 20, and a new search returning 3 rows on page 1 gives 3.
        if (page == 1) {
            courses.clear();
        }
        this.courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    /**
     * Makes a blocking network call; ZujiFragment_ runs it on a background pool and posts the
     * result to the main thread. Only RetrofitError is caught and reported with a null response;
     * other exceptions propagate.
     */
    void getCourseAsync() {
        try {
            ApiResponse<Product> re = api.getZuji(page, pageSize, LoginProvider.getInstance().getUserId(),flag,keyword);
            showGetCourseResultInUi(re, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Product item = (Product) parent.getAdapter().getItem(position);
        if (item != null) {
            // Both detail screens are opened with getPid(), while deletion uses getId().
            if(flag==3)
                startFragment(ShenghuoDetailFragment_.builder().productId(item.getPid()).build(), true);
            else
                startFragment(shangpinDetailFragment_.builder().productId(item.getPid()).flag(1).build(), true);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long id) {
        final Product product = (Product) arg0.getAdapter().getItem(position);
        if (product != null) {
            new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("您确定删除该足迹吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes by the record's getId(), not by its product id.
                            deleteItemAsync(product.getId());
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }
        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }

    void deleteItemAsync(int id) {
        // When delzuji throws, the reload below is skipped and the error is reported like a
        // failed load.
        try {
            api.delzuji(id,LoginProvider.getInstance().getUserId());
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
            return;
        }
        showDeleteItemResult();
    }

    void showDeleteItemResult() {
        // Reloading from page 1 rebuilds the list without the deleted record.
        page = 1;
        getDatas();
    }

    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            // Uses the same flag test as onItemClick, choosing HolderShenghuoItem_ for 3 and
            // HolderZujiItem_ otherwise.
            if(flag==3)
                return HolderShenghuoItem_.build(getContext(),flag,1);
            else
                return HolderZujiItem_.build(getContext(),flag);
        }

    }
}
