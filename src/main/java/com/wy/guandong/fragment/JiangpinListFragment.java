/*
 * Shows a paged prize list that can be searched by keyword and is filtered by the application's
 * current city. init sets the title, hides the header when flag is 1, wires search on the Enter
 * key, attaches the adapter and subscribes to EventBus. getCourseAsync queries the prize list with
 * page, pageSize, user id, keyword and city. Results pass through showGetDataResult to
 * onGetDataSuccess, which refills or extends courses. Both a search and a MendianEvent restart
 * from page 1.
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
import com.wy.guandong.bean.Jiangpin;
import com.wy.guandong.event.MendianEvent;
import com.wy.guandong.holder.HolderJiangpinItem_;
import com.wy.guandong.holder.MendainListViewHeader;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * 奖品列表页
 * 
 */
public class JiangpinListFragment extends RefreshListViewFragment<Jiangpin> implements AdapterView.OnItemClickListener {

	/**
	 * Rows of the list. Page 1 replaces them and later pages append, so 10 rows followed by a page
	 * of 8 give 18.
	 */
	private List<Jiangpin> courses = new ArrayList<Jiangpin>();

	private Adapter adapter;
	
	private MendainListViewHeader header;

	private LocationManager lm;

	TextView tvtitle;

	Button btntopout;
	EditText etsearch;
	RelativeLayout p_head;
	int flag;
	String keyword;
	int cid;
	int uid;
	MyApplication app;
	CityProvider_ cityProvider;
	
	
	void init() {
		// app must be set before getDatas, because getCourseAsync reads the city from it.
		app = (MyApplication) getActivity().getApplicationContext();
		getDatas();
		tvtitle.setText("奖品列表");
		if (flag==1) {
			p_head.setVisibility(View.GONE);
		}
		etsearch.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-down of Enter triggers a search, so a single press does not fetch
				// twice. Returning false lets the event continue to the EditText.
				if (keyCode==KeyEvent.KEYCODE_ENTER && event.getAction()==KeyEvent.ACTION_DOWN) {
					page=1;
					// The trimmed text becomes the query keyword, and page 1 makes the results
					// replace the current rows.
					keyword=etsearch.getText().toString().trim();
					getDatas();
				}
				return false;
			}
		});
		adapter = new Adapter(getActivity(), courses, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);

		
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
	 * Takes cid from the event and reloads from page 1, showing a short toast first.
	 */
	public void onEventMainThread(MendianEvent event){
		Toast.makeText(getActivity(), "刷新", Toast.LENGTH_SHORT).show();
		 cid=event.getMcid();
		 page=1;
		 getDatas();
		}

	void back() {
		finish();
	}


	
	
	@Override
	protected void onGetDataSuccess(List<Jiangpin> datas, boolean isLastPage, String[] ary) {
		super.onGetDataSuccess(datas, isLastPage, ary);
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
		 // uid is refreshed from LoginProvider on every fetch, so a change of login affects the
		 // next page.
		 uid = LoginProvider.getInstance().getUserId();

		try {
			ApiResponse<Jiangpin> ar = api.getJiangpin(page, pageSize,uid,keyword,app.getCity());
			showGetCourseResultInUi(ar, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
		}
	}
	
	void showGetCourseResultInUi(ApiResponse<Jiangpin> ar, RetrofitError e) {
		showGetDataResult(ar, e);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	private class Adapter extends MyBaseAdapter<Jiangpin, MyBaseAdapterHolder<Jiangpin>> {

		public Adapter(Context context, List<Jiangpin> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<Jiangpin> getHolder() {
			// Each row holder is built with flag, the same value that decides in init whether the
			// header is hidden.
			return HolderJiangpinItem_.build(getContext(),flag);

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
	

	
}
