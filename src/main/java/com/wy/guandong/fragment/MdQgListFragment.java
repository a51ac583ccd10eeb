/*
 * Shows a paged list of Product items for one mendianId. Pages come from api.getMdRush on a
 * background thread and are shown through the base list fragment. init() builds the adapter over
 * the courses list and loads the first page, an MdSousuoEvent restarts from page 1 with a new
 * keyword, and tapping a row opens RushDetailFragment for that product.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.MdSousuoEvent;
import com.wy.guandong.holder.HolderNewsCourseItem_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 *
 * 会员抢购列表
 *
 */

@EFragment(R.layout.frag_qglist)
public class MdQgListFragment
        extends RefreshListViewFragment<Product> implements AdapterView.OnItemClickListener {

    @ViewById(R.id.btn_top_out) Button btntopout;//返回商家
    @FragmentArg int mendianId;//商家id
    @FragmentArg String keyword;//请输入您想要找的更多优惠

    /**
     * Backing list shared with the adapter. It is changed in place and never replaced, so the
     * adapter always sees the current data.
     */
    private List<Product> courses = new ArrayList<Product>();
    private Adapter adapter;
    @FragmentArg int cid;
    /**
     * Runs after the views are bound. It connects the list view to a new adapter and fetches the
     * page that page currently points to.
     */
    @AfterViews
    void init() {
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
    }

    @Override
    public void onDestroy() {
        // Unregisters from the default EventBus before the base teardown, so a destroyed fragment
        // receives no MdSousuoEvent.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(MdSousuoEvent event) {
        // Resetting page to 1 makes onGetDataSuccess clear the old results, so a new search
        // replaces the list instead of appending to it.
        page = 1;
        keyword = event.getKeyword();

        getDatas();
    }
    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }
    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the list and later pages append. For example, page 1 with 10 items
        // leaves 10 rows, and page 2 with 10 more leaves 20.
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

    @Background
    void getCourseAsync() {
        ApiResponse<Product> ar = null;
        RetrofitError error = null;
        try {
            // The third argument is fixed at 1. A RetrofitError is caught and passed on, so on
            // failure ar stays null and error carries the cause.
            ar = api.getMdRush(page, pageSize, 1, mendianId, keyword);
        } catch (RetrofitError e) {
            error = e;
        }
        showGetCourseResultInUi(ar, error);
    }
    @UiThread
    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {

        showGetDataResult(ar, e);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the parent's adapter, and a null item is ignored rather than
        // opening an empty detail page.
        Product item = (Product) parent.getAdapter().getItem(position);
        if (item != null) {
            // This fragment's cid argument is passed on as the detail fragment's flag.
            RushDetailFragment_.FragmentBuilder_ builder = RushDetailFragment_.builder().productId(item.getId()).flag(cid);
            startFragment(builder.build(), true);
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }


    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            // Each row view comes from HolderNewsCourseItem_, built with the adapter's context.
            return HolderNewsCourseItem_.build(getContext());
        }
    }
}
