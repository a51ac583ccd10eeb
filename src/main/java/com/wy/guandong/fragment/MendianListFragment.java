/*
 * Shows a paged list of Mendian items that can be filtered by the search box and by category
 * events. init loads the first page, wires up search and item clicks, and registers with EventBus.
 * Each reload goes through getDatas to getCourseAsync, whose blocking API call hands either the
 * result or a RetrofitError to showGetDataResult. Successful pages reach onGetDataSuccess, which
 * fills the courses list shared with the adapter. The page and pageSize fields and the list view
 * lv come from RefreshListViewFragment.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.MyApplication;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Mendian;
import com.wy.guandong.event.MendianEvent;
import com.wy.guandong.holder.HolderMendianItem_;
import com.wy.guandong.holder.MendainListViewHeader;
import com.wy.guandong.provider.CityProvider_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class MendianListFragment
    extends RefreshListViewFragment<Mendian>
    implements AdapterView.OnItemClickListener {

    TextView tvtitle;
    EditText etsearch;
    Button btntopout;
    RelativeLayout p_head;

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    int cid;
    String keyword;
    int flag;
    int uid;
    private MendainListViewHeader header;
    private LocationManager lm;
    private Adapter adapter;
    private List<Mendian> courses = new ArrayList<Mendian>();
    MyApplication app;

    CityProvider_ cityProvider;

    void init() {
        app = (MyApplication) getActivity().getApplicationContext();
        getDatas();

        // flag 1 hides the header row that holds the search box.
        if (flag == 1) {
            p_head.setVisibility(View.GONE);
        }
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter starts a search, so one press loads once; page
                // resets to 1 so the results replace the list instead of being appended.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    page = 1;
                    keyword = etsearch.getText().toString().trim();
                    getDatas();
                }
                // Returning false leaves the key event to the EditText's own handling.
                return false;
            }
        });

        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        // init can run again each time the view is recreated, and EventBus rejects registering a
        // subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers this on the main thread because of the method name; it switches to the
     * event's category and reloads from page 1.
     */
    public void onEventMainThread(MendianEvent event) {
        Toast.makeText(getActivity(), "刷新", Toast.LENGTH_SHORT).show();
        cid = event.getMcid();
        page = 1;
        getDatas();
    }

    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Mendian> datas, boolean more,
                                    String[] attachs) {
        super.onGetDataSuccess(datas, more, attachs);
        // Page 1 replaces the list and later pages append: a new search clears the old rows, while
        // page 2 adds its rows below page 1.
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
        ApiResponse<Mendian> ar;
        try {
            // Blocking network call that uses the current page, the filters, and the city and
            // coordinates held by the application object; only RetrofitError is caught here, and
            // it is passed on with a null response.
            ar = api.getMendian(page, pageSize, cid, keyword, app.getCity(), flag, uid, app.getLatitude(), app.getLontitude());
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }

    }

    void showGetCourseResultInUi(ApiResponse<Mendian> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Mendian store = (Mendian) parent.getAdapter().getItem(position);

        if (store != null) {
            startFragment(NewSingFragment_.builder().flag(2).cid(1209).title("生鲜").build(), true);
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    private class Adapter
        extends MyBaseAdapter<Mendian, MyBaseAdapterHolder<Mendian>> {

        public Adapter(Context context, List<Mendian> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Mendian> getHolder() {
            // Each row holder receives the fragment's flag.
            return HolderMendianItem_.build(getContext(), flag);
        }
    }

}
