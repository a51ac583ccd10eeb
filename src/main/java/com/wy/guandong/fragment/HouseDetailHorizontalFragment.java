/*
 * Lists the houses for one tab of a house detail page. hid and lid from the arguments go to
 * getHousehuxing on a background thread. The reply refills items4 on the UI thread, widens the
 * grid so every item fits in one row, and refreshes the adapter. Tapping any item opens a product
 * screen.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.House;
import com.wy.guandong.holder.HolderHouseHorizontalItem_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.fragment_d)
public class HouseDetailHorizontalFragment extends BaseFragment {
    @FragmentArg
    int hid;
    int sid;
    @FragmentArg
    int lid = 0;
    @FragmentArg
    String keyword = "";
    @FragmentArg
    String title = "";
    @ViewById(R.id.btn_top_out)
    Button btntopout;
    @ViewById(R.id.lv4)
    GridView lv4;
    private Adapter4 adapter4;
    @FragmentArg
    int flag;
    private List<House> items4 = new ArrayList<House>();

    @AfterViews
    void init() {
        // Each column is a third of the screen less 30 px, e.g. 1080 / 3 - 30 = 330 on a 1080 px
        // screen; the same formula sizes the grid once data arrives.
        int lvwidth = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth() / 3 - 30;
        // The adapter is given items4, and later updates only refill that list and call
        // notifyDataSetChanged.
        adapter4 = new Adapter4(getActivity(), items4, null);
        lv4.setAdapter(adapter4);
        lv4.setColumnWidth(lvwidth);
        getDatas4();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Click({R.id.btn_top_out})
    void back() {
        finish();
    }

    protected void getDatas4() {
        getCourseAsync4();
    }

    @ItemClick({R.id.lv4})
    void goproduct(int position) {
        // The position is not read, so every item opens the same screen.
        startFragment(ProductFragment_.builder().build(), false);
    }

    @Background
    void getCourseAsync4() {
        try {
            // The first argument is fixed at 1; hid and lid select the house and the tab.
            ApiResponse<House> ar = api.getHousehuxing(1, hid, lid);
            showGetCourseResultInUi4(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi4(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi4(ApiResponse<House> ar, RetrofitError e) {
        // The reply may arrive after the fragment has left its activity or lost its views; those
        // cases and a failed request, which leaves ar null, are dropped.
        if (ar == null || getActivity() == null || lv4 == null) {
            return;
        }
        items4.clear();
        items4.addAll(ar.getResults());

        int lvcount = ar.getCount();

        int puiviewwidth = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth() / 3 - 30;

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // widen the grid so all items sit side by side in one row
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                puiviewwidth * lvcount + lvcount * (4), LinearLayout.LayoutParams.MATCH_PARENT);
        // With 330 px cells and a count of 4, the grid becomes 330 * 4 + 4 * 4 = 1336 px wide.
        lv4.setLayoutParams(params);

        adapter4.notifyDataSetChanged();
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    /**
     * Same adapter shape as on the detail screen, but each entry uses the horizontal item holder.
     */
    private class Adapter4 extends MyBaseAdapter<House, MyBaseAdapterHolder<House>> {
        public Adapter4(Context context, List<House> items, Object object) {
            super(context, items, object);
        }

        @Override
        public MyBaseAdapterHolder<House> getHolder() {
            return HolderHouseHorizontalItem_.build(getContext());
        }
    }
}
