/*
 * Shows a paged list of news items filtered by the category cid and the keyword, and opens a
 * detail fragment for the tapped row. init sets the title, attaches the adapter and requests the
 * first page. getCourseAsync fetches on a background thread, and showGetCourseResultInUi passes
 * the response or error to showGetDataResult on the UI thread. onGetDataSuccess then merges each
 * page into courses. A CateEvent received through EventBus restarts the list at page 1.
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
import com.wy.guandong.holder.HolderYundanItem_;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_yundanlist)
public class YundanListFragment extends RefreshListViewFragment<News> implements AdapterView.OnItemClickListener{

	@ViewById(R.id.tv_title)
	TextView tvtitle;
	@ViewById(R.id.btn_top_out)
	Button btntopout;
	private Adapter adapter;
	private List<News> courses = new ArrayList<>();
	@FragmentArg
	String keyword;
	@FragmentArg
	int cid;
	@AfterViews
	void init(){

			// A cid of 1, 2 or 3 picks the title; any other value leaves the title that the layout
			// provides.
			if (cid==1){
				tvtitle.setText("公告");
			}
			if (cid==2){
				tvtitle.setText("资讯");
			}
			if (cid==3){
				tvtitle.setText("问答");
			}


		// courses is handed to the adapter here, and every later change to courses is followed by
		// notifyDataSetChanged.
		adapter = new Adapter(getActivity(), courses, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		getDatas();
		// Registration happens after the first request starts and is undone in onDestroy, so
		// events stop once the fragment is destroyed.
		EventBus.getDefault().register(this);
	}
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	public void onEventMainThread(CateEvent event){
		// Setting page to 1 makes onGetDataSuccess drop the old rows before it adds the fresh
		// ones.
		page =1 ;
		getDatas();
	}
	@Click({R.id.btn_top_out})
	void back(){
		finish();
	}
	@Override
	protected void onGetDataSuccess(List<News> datas, boolean isLastPage, String[] ary) {
		super.onGetDataSuccess(datas, isLastPage, ary);
		// Page 1 replaces the contents, while any later page is appended below the rows already
		// shown.
		if(page==1){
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
	void getCourseAsync(){
		try {
			showGetCourseResultInUi(api.getNews(page, pageSize, cid, keyword,0), null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
		}
	}
	@UiThread
	void showGetCourseResultInUi(ApiResponse<News> ar, RetrofitError e){
		showGetDataResult(ar, e);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row is read from the adapter, so position indexes the same list the adapter
		// displays; a null item does nothing.
		News item = (News)parent.getAdapter().getItem(position);
		if(item != null){
			// The tapped item's id becomes the detail fragment's orderId argument.
			startFragment(YundanDetailFragment_.builder().orderId(item.getId()).build(),true);
		}
	}
	private class Adapter extends MyBaseAdapter<News,MyBaseAdapterHolder<News>>{
		public Adapter(Context context, List<News> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<News> getHolder() {
			return HolderYundanItem_.build(getContext());
		}
	}
	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	@Override
	protected String getAnalyticsName() {
		return "新闻列表页";
	}
}
