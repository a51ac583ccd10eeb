/*
 * Shows a paged list of Jiayou records from api.getJiayou. The request is filtered by a keyword
 * argument, a fuel-grade choice and a sort choice from a two-tab DropDownMenu, plus the app's
 * latitude and longitude. init binds the adapter, checks GPS and location permission, starts the
 * first load, subscribes to EventBus and builds the filter menu. Every reload goes through
 * getDatas to getCourseAsync, and the result passes to showGetDataResult in the base class. On
 * success, onGetDataSuccess updates courses. Filter picks and CateEvent posts reset page to 1
 * before reloading.
 */
package com.wy.guandong.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Jiayou;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderCheCourseItem_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.widget.DropDownMenuplus.DropMenu2Adapter;
import com.wy.guandong.widget.DropDownMenuplus.demobean.FilterBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.InstitutionPriceBean;
import com.wy.guandong.widget.DropDownMenuplus.filter.DropDownMenu;
import com.wy.guandong.widget.DropDownMenuplus.filter.interfaces.OnFilterDoneListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class JiayouListFragment extends RefreshListViewFragment<Jiayou> implements AdapterView.OnItemClickListener,
        OnFilterDoneListener {
	private List<Jiayou> courses = new ArrayList<>();
	TextView tvtitle;
	Button btntopout;
	String keyword;

	int cid;
	private Adapter adapter;
	DropDownMenu dropDown;

	private FilterBean filterBean;
	private String[] titleList;
	private DropMenu2Adapter dropMenuAdapter;
	private List<String> sortListData;
	private List<InstitutionPriceBean> priceBeans;
	/**
	 * Name of the chosen fuel-grade bean, sent to the API; null until a grade is picked.
	 */
	private String yp;
	/**
	 * Sort index as text, sent to the API; null until a sort entry is picked.
	 */
	private String jl;
	private LocationManager lm;

	/**
	 * Needs dropDown already bound, because it is used at the end. The first getDatas call comes
	 * before the filter menu exists, so that request sends null yp and jl.
	 */
	void init() {
		adapter = new Adapter(getActivity(), courses, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		gaodeLocation();
		getDatas();
		EventBus.getDefault().register(this);
		filterBean = new FilterBean();//填充数据
		titleList = new String[]{"油品选择", "距离最近"};//原数据显示内容，不需要展开的数据

		sortListData = new ArrayList<>();//需要展开的数据，也可以像priceBeans这样使用Model，根据情况而定
		sortListData.add("不限");
		sortListData.add("100m");

		priceBeans = new ArrayList<>();
		// The loop runs nine times but only ids 0 through 5 are added, giving six options; id 0 is
		// the no-limit entry.
		for (int i = 0; i < 9; i++) {
			InstitutionPriceBean bean = new InstitutionPriceBean();
			if (i == 0) {
				bean.setId(i);
				bean.setName("不限");
				priceBeans.add(bean);
			} else if (i == 1) {
				bean.setId(i);
				bean.setName("92#");
				priceBeans.add(bean);
			} else if (i == 2) {
				bean.setId(i);
				bean.setName("95#");
				priceBeans.add(bean);
			} else if (i == 3) {
				bean.setId(i);
				bean.setName("98#");
				priceBeans.add(bean);
			} else if (i == 4) {
				bean.setId(i);
				bean.setName("93#");
				priceBeans.add(bean);
			} else if (i == 5) {
				bean.setId(i);
				bean.setName("-35#");
				priceBeans.add(bean);
			}
		}
		filterBean.setPrice((ArrayList<InstitutionPriceBean>) priceBeans);
		initFilterDropDownView();


	}

	/**
	 * 定位
	 */
	public void gaodeLocation() {
		//	获取地理位置管理器
		this.lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		//	判断当前是否已经打开gps
		if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) { //gps定位
			//已经开启
			if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				//检查权限
				ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION,}, 222);//定位权限为必须权限，用户如果禁止，则每次进入都会申请

			}


		} else {
			//	没有开启则跳转到设置打开
			Toast.makeText(getActivity(), "系统检测到未开启GPS定位服务", Toast.LENGTH_SHORT).show();
			// Reached only when the GPS provider is off. The system location-source settings open
			// with request code 1315; when GPS is on but fine location is not granted, permission
			// is asked with request code 222 instead.
			Intent intent = new Intent();
			intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			startActivityForResult(intent, 1315);//此为设置完成后返回到获取界面


		}

	}

	/**
	 * Both callbacks store the picked value, set page to 1 and reload, so a new filter replaces
	 * the list rather than appending to it.
	 */
	private void initFilterDropDownView() {
		dropMenuAdapter = new DropMenu2Adapter(getContext(), titleList, this);
		dropMenuAdapter.setSortListData(sortListData);
		dropMenuAdapter.setFilterBean(filterBean);
		dropDown.setMenuAdapter(dropMenuAdapter);


		//筛选界面价格列表监听
		dropMenuAdapter.setOnPriceCallbackListener(new DropMenu2Adapter.OnPriceCallbackListener() {
			@Override
			public void onPriceCallbackListener(InstitutionPriceBean item) {
				Log.d("renuovhdfiovhn2", "价格=" + item.getName() + "--id=" + item.getId());
				// Example: picking the 95# entry sets yp to "95#"; the empty-string prefix would
				// turn a null name into the text "null".
				yp = "" + item.getName();
				Log.d("renuovhdfiovhn", yp);
				page = 1;
				getDatas();
			}
		});

		//筛选界面排序列表监听
		dropMenuAdapter.setOnSortCallbackListener(new DropMenu2Adapter.OnSortCallbackListener() {
			@Override
			public void onSortCallbackListener(int item) {
				Log.d("renuovhdfiovhn2", "排序id=" + item);
				jl = "" + item;
				Log.d("renuovhdfiovhn", jl);
				page = 1;
				getDatas();
			}
		});

	}


	/**
	 * Only relabels the tab and closes the menu; the reload comes from the price and sort
	 * callbacks.
	 */
	@Override
	public void onFilterDone(int position, String positionTitle, String urlValue) {
		dropDown.setPositionIndicatorText(position, positionTitle);
		dropDown.close();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus calls this on the main thread for each CateEvent posted while registered, between
	 * init and onDestroy.
	 */
	public void onEventMainThread(CateEvent event) {
		page = 1;
		getDatas();
	}

	void back() {
		finish();
	}

	/**
	 * Opens the order list only for a logged-in user, because that list reads the current user's
	 * id on every load; otherwise it opens the login screen.
	 */
	void tvadd() {
		if (LoginProvider.getInstance().isLogin()) {
			startFragment(JiayouOrderListFragment_.builder().build(), false);//添加
		}

		else {
			startFragment(LoginFrament_.builder().build(), false);//添加
		}
	}

	@Override
	protected void onGetDataSuccess(List<Jiayou> datas, boolean isLastPage, String[] ary) {
		// page is read before the super call, so the clear decision uses the page this response
		// was requested for, whatever the base class then does to page.
		boolean firstPage = page == 1;
		super.onGetDataSuccess(datas, isLastPage, ary);
		// A first-page response replaces the whole list; later pages are appended to it.
		if (firstPage) {
			courses.clear();
		}
		courses.addAll(datas);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void getDatas() {
		getCourseAsync();
	}

	/**
	 * Blocking Retrofit call; the subclass runs it on a background thread. A RetrofitError becomes
	 * an error result instead of being thrown. Both outcomes go through showGetCourseResultInUi,
	 * which the subclass moves to the UI thread.
	 */
	void getCourseAsync() {
		try {
			ApiResponse<Jiayou> ar = api.getJiayou(page, pageSize, 2, keyword, yp, jl, app.getLatitude(), app.getLontitude());
			showGetCourseResultInUi(ar, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
		}
	}

	void showGetCourseResultInUi(ApiResponse<Jiayou> ar, RetrofitError e) {
		showGetDataResult(ar, e);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Jiayou item = (Jiayou) parent.getAdapter().getItem(position);
	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	@Override
	protected String getAnalyticsName() {
		return "新闻列表页";
	}

	/**
	 * Rows come from HolderCheCourseItem_ holders over the courses list that onGetDataSuccess
	 * edits.
	 */
	private class Adapter extends MyBaseAdapter<Jiayou, MyBaseAdapterHolder<Jiayou>> {

		public Adapter(Context context, List<Jiayou> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<Jiayou> getHolder() {
			return HolderCheCourseItem_.build(getContext());
		}
	}
}
