/*
 * Shows a paged list of News items filtered by cid and keyword, titled by cid. Rows open a detail
 * fragment. A background call fetches the current page and posts the result to the UI thread,
 * where the parent's showGetDataResult handles it; on success onGetDataSuccess fills the shared
 * list. A CateEvent on the event bus restarts from page 1.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.News;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderKehuItem_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

public class DingdanListFragment extends RefreshListViewFragment<News> implements AdapterView.OnItemClickListener {

	@ViewById(R.id.btn_top_out)
	Button btntopout;

	@ViewById(R.id.tv_title)
	TextView tvtitle;
	@FragmentArg
	String keyword;

	@FragmentArg
	int cid;
	private List<News> courses = new ArrayList<>();

	private Adapter adapter;

	@AfterViews
	void init() {
		// Only cid values 1, 2 and 3 set a title; any other value, including the default 0, leaves
		// the layout's text.
		if (cid == 1) {
			tvtitle.setText("公告");
		}
		if (cid == 2) {
			tvtitle.setText("资讯");
		}
		if (cid == 3) {
			tvtitle.setText("问答");
		}
		// The adapter holds the courses list itself, so changes to courses followed by
		// notifyDataSetChanged refresh the rows.
		adapter = new Adapter(getActivity(), courses, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		getDatas();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(CateEvent event) {
		// Resetting to page 1 makes onGetDataSuccess clear the old rows instead of appending to
		// them.
		page = 1;
		getDatas();
	}

	@Click({ R.id.btn_top_out })
	void back() {
		finish();
	}

	@Override
	protected String getAnalyticsName() {
		return "新闻列表页";
	}

	@Override
	protected void onGetDataSuccess(List<News> datas, boolean isLastPage, String[] ary) {
		super.onGetDataSuccess(datas, isLastPage, ary);
		// Page 1 replaces the list; later pages append. For example, 20 rows followed by page 2
		// with 20 more gives 40.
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
		try {
			// Only RetrofitError is caught and passed on as e with a null response; other
			// exceptions leave this method.
			ApiResponse<News> ar = api.getNews(page, pageSize, cid, keyword, 0);
			showGetCourseResultInUi(ar, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
		}
	}

	@UiThread
	void showGetCourseResultInUi(ApiResponse<News> ar, RetrofitError e) {
		showGetDataResult(ar, e);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is taken from the parent's adapter, not from courses, so the position is
		// resolved by whatever adapter the list view holds.
		News c = (News) parent.getAdapter().getItem(position);
		if (c != null) {
			startFragment(
					NewsDetailFragment_.builder().newsTitle(c.getTitle()).newsId(c.getId()).cid(cid).build(),
					true);
		}
	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	private class Adapter extends MyBaseAdapter<News, MyBaseAdapterHolder<News>> {

		public Adapter(Context context, List<News> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<News> getHolder() {
			return HolderKehuItem_.build(getContext());
		}
	}

}
