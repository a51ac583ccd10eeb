/*
 * Paged list of the user's saved products, built on RefreshListViewFragment. getDatas fetches a
 * page through getProductcang using page, pageSize, the user id, flag and keyword; results go
 * through showGetDataResult, and onGetDataSuccess replaces or appends to courses. A tap opens the
 * product's detail page, and a long press asks for confirmation, then deletes the entry and
 * reloads from page 1. EventBus events reload page 1 or close the page, so init must register
 * before events can arrive, and onDestroy unregisters.
 */
package com.wy.guandong.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.SousuoEvent;
import com.wy.guandong.event.TaocanEvent;
import com.wy.guandong.holder.HolderProductCangItem_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.widget.TitlePopup;
import com.yyydjk.library.DropDownMenu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductCangFragment extends RefreshListViewFragment<Product> implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{
    private Adapter adapter;
    /**
     * Backs the adapter directly, so changes here appear after notifyDataSetChanged.
     */
    private List<Product> courses = new ArrayList<>();

    /**
     * flag is sent with each list request and passed to each new item holder.
     */
    int flag,cid,sid,tid,uid;
    String keyword;

    CityProvider_ cityProvider;
    DropDownMenu mDropDownMenu;
    RelativeLayout p_head;
    TextView tvtitle;
    EditText etsearch;

    private TitlePopup titlePopup;
    private int constellationPosition = 0;

    int pkid=0,mprice=0,morder=0,kaiguan=0;
    String mkey="",ggfl="";

    void init() {
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemLongClickListener(this);
        lv.setOnItemClickListener(this);

        getDatas();
        // The guard stops the same subscriber from being registered twice if init runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * mkey, mprice and morder are stored, but the request in getCourseAsync sends only page,
     * pageSize, the user id, flag and keyword, so this event reloads page 1 with those.
     */
    public void onEventMainThread(CateEvent event) {
        mkey=event.getMkey();
        mprice=event.getMprice();
        morder=event.getMorder();
        page=1;
        getDatas();
    }
    public void onEventMainThread(SousuoEvent event) {
        // A new keyword starts again from page 1, so the old results are cleared when the reply
        // comes in.
        keyword=event.getMkey();
        page=1;
        getDatas();
    }
    /**
     * Any TaocanEvent closes this page.
     */
    public void onEventMainThread(TaocanEvent event) {
        finish();
    }

    void back() {
        this.finish();
    }

    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the list and later pages append: after page 1 and page 2 with 10 items
        // each, courses holds 20, and a reload of page 1 brings it back to 10.
        if (page == 1) {
            courses.clear();
        }
        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    void getCourseAsync() {
        try {
            // This call blocks while the request runs; both its result and a RetrofitError go to
            // showGetCourseResultInUi.
            ApiResponse<Product> ar =  api.getProductcang(page, pageSize,
                    LoginProvider.getInstance().getUserId(),flag,keyword);
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Product course = (Product) parent.getAdapter().getItem(position);

        if (course != null) {
            // The detail page opens with the product's pid and flag 1, while deletion on long
            // press uses getId, which is a different identifier.
            startFragment(shangpinDetailFragment_.builder().productId(course.getPid()).flag(1).build(), true);
        }
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // The item is captured as final so the dialog's confirm callback can still read its id
        // after this method returns.
        final Product course = (Product) parent.getAdapter().getItem(position);

        if (course != null) {
            new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("您确定取消收藏吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            deleteItemAsync(course.getId());
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();

        }

        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }

    void deleteItemAsync(int id) {
        // The list reloads once the call returns, whatever the response. A RetrofitError
        // is reported like a failed load.
        try {
            api.delshoucang(id, LoginProvider.getInstance().getUserId());
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
            return;
        }
        showDeleteItemResult();
    }

    void showDeleteItemResult() {
        page=1;
        getDatas();
    }

    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            // Each new holder gets the fragment's flag as it is at that moment.
            return HolderProductCangItem_.build(getContext(),flag);
        }

    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    @Override
    protected String getAnalyticsName() {
        return "商品列表页";
    }
}
