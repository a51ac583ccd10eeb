/*
 * Shows a screen of Car and Product data in five adapter-backed lists: two Product grids (lv, lv2)
 * switched by two tabs, a Car list (lv3), a Car grid (lv4) whose width follows the result count,
 * and a Product grid (lv5) whose taps open another list fragment. Each list follows the same path.
 * getDatasN starts getCourseAsyncN, which calls the api off the main thread. It hands the
 * response, or the RetrofitError, to showGetCourseResultInUiN on the UI thread, which refills the
 * list its adapter already holds. Pulling the scroll view only ends the refresh indicator, while a
 * CateEvent reloads lv.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderCarfenlei2Item_;
import com.wy.guandong.holder.HolderCarfenleiItem_;
import com.wy.guandong.holder.HolderCarjiageItem_;
import com.wy.guandong.holder.HolderChe2CourseItem_;
import com.wy.guandong.holder.HolderChe3CourseItem_;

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

@EFragment(R.layout.frag_qichen2es)
public class CheListN2esFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	@ViewById(R.id.tv_leixing)
	TextView tvleixing;
	@ViewById(R.id.tv_leixing2)
	TextView tvleixing2;
	@ViewById(R.id.scrollview2)
	PullToRefreshScrollView scrollview2;
	@ViewById(R.id.btn_top_out)
	Button btntopout;
	@ViewById(R.id.lv)
	GridView lv;
	@ViewById(R.id.lv2)
	GridView lv2;
	@ViewById(R.id.lv3)
	ListView lv3;
	@ViewById(R.id.lv4)
	GridView lv4;
	@ViewById(R.id.lv5)
	GridView lv5;
	/**
	 * These fields are filled from the arguments bundle before onCreate finishes; a key that was
	 * not passed leaves the default, 0 here or the empty string for keyword. keyword, cid and flag
	 * go into getCar, and flag also goes into getCarhot.
	 */
	@FragmentArg("lid")
	int lid;
	@FragmentArg("sid")
	int sid;
	@FragmentArg("keyword")
	String keyword = "";
	@FragmentArg("cid")
	int cid;
	@FragmentArg("flag")
	int flag;
	int kaiguan = 0;

	private Adapter adapter;
	private Adapter2 adapter2;
	private Adapter3 adapter3;
	private Adapter4 adapter4;
	private Adapter5 adapter5;
	/**
	 * Each adapter is built on one of these list objects, so results are copied into the same
	 * instance with clear and addAll; assigning a new list to a field would leave its adapter
	 * showing the old one.
	 */
	private List<Product> items = new ArrayList<Product>();
	private List<Product> items2 = new ArrayList<Product>();
	private List<Car> items4 = new ArrayList<Car>();
	private List<Product> items5 = new ArrayList<Product>();
	private List<Car> items3 = new ArrayList<Car>();
	protected String[] titles;
	/**
	 * Holds the id of the lv5 item last tapped, as a string. It stays empty until onItemClick sets
	 * it, and getCourseAsync3 sends whatever it holds.
	 */
	String jg = "";
	
	/**
	 * Runs each time the view is created, after every view field is bound. Each adapter is
	 * attached before its load starts, so even a quick response finds a target.
	 */
	@AfterViews
	void init() {
		
		adapter = new Adapter(getActivity(), items, null);
		lv.setAdapter(adapter);
		lv.setNumColumns(4);
		getDatas();

		adapter2 = new Adapter2(getActivity(), items2, null);
		lv2.setAdapter(adapter2);
		lv2.setNumColumns(4);
		getDatas2();

		adapter3 = new Adapter3(getActivity(), items3, null);
		lv3.setAdapter(adapter3);
		getDatas3();

		adapter5 = new Adapter5(getActivity(), items5, null);
		lv5.setAdapter(adapter5);
		// lv5 is the only list given this fragment as its click listener, which is why onItemClick
		// can cast each clicked item to Product.
		lv5.setOnItemClickListener(this);
		lv5.setNumColumns(5);
		getDatas5();

		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);

		// The column width is a third of the display width less 30 pixels; on a display 1080
		// pixels wide that is 1080 / 3 - 30 = 330.
		int width = wm.getDefaultDisplay().getWidth() / 3 - 30;
		adapter4 = new Adapter4(getActivity(), items4, null);
		lv4.setAdapter(adapter4);
		lv4.setColumnWidth(width);
		getDatas4();

		// Focus goes to the scroll view and is taken off lv, and the view is scrolled back to the
		// top, so the screen opens at its start.
		scrollview2.setFocusable(true);
		scrollview2.setFocusableInTouchMode(true);
		scrollview2.requestFocus();
		lv.setFocusable(false);

		scrollview2.scrollTo(0, 0);
		// Neither pull direction reloads any list; both just close the refresh indicator after a
		// one-second delay.
		scrollview2
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						refreshComplete();

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						refreshComplete();

					}
				});
		// init runs again with each new view, so the subscriber is registered only once.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	};

	/**
	 * The Handler binds to the looper of the calling thread, the main thread in the listener
	 * above, so onRefreshComplete runs there about 1000 ms later.
	 */
	public void refreshComplete() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				scrollview2.onRefreshComplete();
			}
		}, 1000);
	}

	@Override
	protected String getAnalyticsName() {
		return "新闻列表页";
	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus delivers events to methods of this name on the main thread. Only lv is reloaded;
	 * the other lists keep their data.
	 */
	public void onEventMainThread(CateEvent event) {
		getDatas();
	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	/**
	 * The tapped tab takes the first colour and the other tab the second. GONE removes lv2 from
	 * layout, so only lv shows.
	 */
	@Click(R.id.tv_leixing)
	void leixing() {
		tvleixing.setBackgroundColor(Color.parseColor("#009F01"));
		tvleixing2.setBackgroundColor(Color.parseColor("#02FD05"));
		lv.setVisibility(View.VISIBLE);
		lv2.setVisibility(View.GONE);
	}

	/**
	 * This mirrors leixing: lv2 becomes the visible grid and the tab colours swap.
	 */
	@Click(R.id.tv_leixing2)
	void leixing2() {
		tvleixing.setBackgroundColor(Color.parseColor("#02FD05"));
		tvleixing2.setBackgroundColor(Color.parseColor("#009F01"));
		lv.setVisibility(View.GONE);
		lv2.setVisibility(View.VISIBLE);
	}

	@Click(R.id.iv_jiayou)
	void jiayou() {
		JiayouListFragment gerenzhongxinFragment = JiayouListFragment_
				.builder().build();
		startFragment(gerenzhongxinFragment, false);
	}

	@Click(R.id.iv_etc)
	void etc() {

	}

	@Click(R.id.iv_xiche)
	void xiche() {

	}

	protected void getDatas() {
		getCourseAsync();
	}

	protected void getDatas2() {
		getCourseAsync2();
	}

	protected void getDatas4() {
		getCourseAsync4();
	}

	protected void getDatas5() {
		getCourseAsync5();
	}

	protected void getDatas3() {
		getCourseAsync3();
	}

	@UiThread
	void goproduct(int lid) {
		ProductFragment gerenzhongxinFragment = ProductFragment_.builder()
				.build();
		startFragment(gerenzhongxinFragment, false);
	}

	// 获取课程列表
	@Background
	void getCourseAsync() {
		// Runs off the main thread. The error is passed on, but the UI method acts only on a
		// response, so a failed call leaves the grid as it was.
		try {
			ApiResponse<Product> apiResponse = api.getCarfenlei(4);
			showGetCourseResultInUi(apiResponse, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
		}
	}

	@Background
	void getCourseAsync2() {
		try {
			ApiResponse<Product> apiResponse = api.getCarfenlei2(5);
			showGetCourseResultInUi2(apiResponse, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi2(null, e);
		}
	}

	@Background
	void getCourseAsync4() {
		try {
			ApiResponse<Car> apiResponse = api.getCarhot(1, flag);
			showGetCourseResultInUi4(apiResponse, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi4(null, e);
		}
	}

	@Background
	void getCourseAsync5() {
		try {
			ApiResponse<Product> apiResponse = api.getJiage(1, 1, 4);
			showGetCourseResultInUi5(apiResponse, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi5(null, e);
		}
	}

	@Background
	void getCourseAsync3() {
		try {
			// jg is empty on the first load and changes only in onItemClick.
			ApiResponse<Car> apiResponse = api.getCar(1, 1, 1, keyword, "", 
					jg, "", "", "", cid, flag, 0, 0);
			showGetCourseResultInUi3(apiResponse, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi3(null, e);
		}
	}

	@UiThread
	void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
		// A null response means the call threw, and returning keeps the previous items. Otherwise
		// the results replace the list wholesale, so repeated loads do not pile up duplicates.
		if (ar == null) {
			return;
		}
		items.clear();
		items.addAll(ar.getResults());
		adapter.notifyDataSetChanged();
	}

	@UiThread
	void showGetCourseResultInUi2(ApiResponse<Product> ar, RetrofitError e) {
		if (ar == null) {
			return;
		}
		items2.clear();
		items2.addAll(ar.getResults());
		adapter2.notifyDataSetChanged();
	}

	@UiThread
	void showGetCourseResultInUi5(ApiResponse<Product> ar, RetrofitError e) {
		if (ar == null) {
			return;
		}
		items5.clear();
		items5.addAll(ar.getResults());
		adapter5.notifyDataSetChanged();
	}

	@UiThread
	void showGetCourseResultInUi4(ApiResponse<Car> ar, RetrofitError e) {
		if (ar == null) {
			return;
		}
		items4.clear();
		items4.addAll(ar.getResults());
		// The width uses count from the response, not the size of the list just filled. Without a
		// context the column width stays 0.
		int count = ar.getCount();
		int width = 0;
		if (getContext() != null) {
			WindowManager wm = (WindowManager) getContext().getSystemService(
					Context.WINDOW_SERVICE);

			width = wm.getDefaultDisplay().getWidth() / 3 - 30;

		}
		
		DisplayMetrics metrics = new DisplayMetrics();
		// Without an activity the view, and lv4 with it, is already gone.
		if (getActivity() == null) {
			return;
		}
		  getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		  float density = metrics.density;
		// lv4 is made as wide as count columns of width plus 4 pixels each, for example 5 * (330 +
		// 4) = 1670 pixels, and as tall as its parent.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(count * (width + 4), LinearLayout.LayoutParams.MATCH_PARENT);
		lv4.setLayoutParams(params);
		adapter4.notifyDataSetChanged();
	}

	@UiThread
	void showGetCourseResultInUi3(ApiResponse<Car> ar, RetrofitError e) {
		if (ar == null) {
			return;
		}
		items3.clear();
		items3.addAll(ar.getResults());
		adapter3.notifyDataSetChanged();
	}

	/**
	 * Binds Product items to lv through HolderCarfenleiItem_. The adapters below differ only in
	 * item type, target list and holder.
	 */
	private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

		public Adapter(Context context, List<Product> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<Product> getHolder() {
			return HolderCarfenleiItem_.build(getContext(), 2, 1);
		}
	}

	private class Adapter2 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

		public Adapter2(Context context, List<Product> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<Product> getHolder() {
			return HolderCarfenlei2Item_.build(getContext(), 2, 1);
		}
	}

	private class Adapter5 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

		public Adapter5(Context context, List<Product> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<Product> getHolder() {
			return HolderCarjiageItem_.build(getContext(), 2, 1);
		}
	}

	private class Adapter3 extends MyBaseAdapter<Car, MyBaseAdapterHolder<Car>> {

		public Adapter3(Context context, List<Car> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<Car> getHolder() {
			return HolderChe2CourseItem_.build(getContext());
		}
	}

	private class Adapter4 extends MyBaseAdapter<Car, MyBaseAdapterHolder<Car>> {

		public Adapter4(Context context, List<Car> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<Car> getHolder() {
			return HolderChe3CourseItem_.build(getContext());
		}
	}

	/**
	 * The item is read from the clicked list's own adapter. Its id becomes jg, which stays in the
	 * field and goes with flag 2 to the next fragment; a null item opens nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Product img = (Product) parent.getAdapter().getItem(position);
		if(img != null) {
			jg = img.getId() + "";
			CheListN3Fragment gerenzhongxinFragment = CheListN3Fragment_.builder()
					.jg(jg).flag(2).build();
			startFragment(gerenzhongxinFragment, true);
		}
	}

}
