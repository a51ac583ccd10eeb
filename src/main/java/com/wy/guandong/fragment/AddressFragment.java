/*
 * Lists the signed-in user's saved addresses. init() registers with EventBus, binds an adapter
 * over courses to the ListView with ccc as the empty view, and calls getDatas, which fetches the
 * addresses and passes the response or the RetrofitError to showGetAddressResultInUi. A CateEvent
 * sets ss and reloads, so setconfig writes the first address of that load to the user preferences.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.wy.guandong.ActMain;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Address;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.CheckEvent;
import com.wy.guandong.holder.HolderAddressItem_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.UserPrefsProvider_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class AddressFragment
		extends BaseFragment {
	private Adapter adapter;
	UserPrefsProvider_ userPrefsProvider;


	/**
	 * Shared with the adapter and refilled in place on each successful load, so the adapter keeps
	 * the same list reference.
	 */
	private List<Address> courses = new ArrayList<Address>();

	ListView lv;
	LinearLayout alllist;

	/**
	 * flag and hid are passed to every row holder; hid is also the last value sent by postconfig.
	 */
	int flag = 0;
	int hid = 0;


	/**
	 * When 1, the next successful load saves its first address through setconfig and then resets
	 * this to 0.
	 */
	int ss=0 ;

	RelativeLayout ccc;

	/**
	 * Registers on each call; onDestroyView unregisters, so the registration is paired with the
	 * view's lifetime.
	 */
	void init() {
		EventBus.getDefault().register(this);
		adapter = new Adapter(getActivity(), courses, null);
		lv.setAdapter(adapter);
		lv.setEmptyView(ccc);//设置listview的emptyview
		getDatas();
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();

	}

	//response to event cateevent
	public void onEventMainThread(CateEvent event) {
		ss = 1;
		getDatas();
	}

	//response to event checkEvent
	public void onEventMainThread(CheckEvent event) {

	}


	private class Adapter
			extends MyBaseAdapter<Address, MyBaseAdapterHolder<Address>> {

		public Adapter(Context context, List<Address> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<Address> getHolder() {
			return HolderAddressItem_.build(getContext(), lv,flag,hid);
		}
	}


	void back() {

		if (getActivity() instanceof ActMain) {
			((ActMain) getActivity()).popFragment();
		}

	}

	/**
	 * Opens the edit screen without an address argument.
	 */
	void doorder() {
		startFragment(AddressEditFragment_.builder().build(), true);
	}

	/**
	 * Blocking request; a RetrofitError is caught and passed on, so showGetAddressResultInUi
	 * receives either a response or an error.
	 */
	protected void getDatas() {
		try {
			showGetAddressResultInUi(api.getAddress(LoginProvider.getInstance().getUserId()), null);

		} catch (RetrofitError e) {
			showGetAddressResultInUi(null, e);
		}

	}

	/**
	 * Only an error-free, successful, non-empty response changes anything; otherwise the current
	 * rows stay. Example: after a CateEvent, a load returning [A, B] shows both rows, saves A's
	 * fields and resets ss to 0.
	 */
	void showGetAddressResultInUi(ApiResponse<Address> ar, RetrofitError e) {
		if (e == null && ar.isSuccess() && ar.getResults().size() > 0) {
			courses.clear();
			courses.addAll(ar.getResults());
			adapter.notifyDataSetChanged();
			if(ss == 1){
				setconfig(ar.getResults().get(0));
				ss = 0;
			}

		}
	}
	/**
	 * All six fields go through one editor and are applied together.
	 */
	public void setconfig(Address address){
		userPrefsProvider.edit()
				.uname().put(address.getUname())
				.mobile().put(address.getMobile())
				.address2().put(address.getAddress2())
				.address1().put(address.getAddress1())
				.rid().put(address.getId())
				.psid2().put(address.getPsid())
				.apply();
		Log.d("ceshiyixia",address.getPsid()+"");
	}

	public  void  postconfig (Address address){
		api.posthdlog(
				address.getId(),
				LoginProvider.getInstance().getUserId(),
				hid
		);
	}

	//获取模块名称
	@Override
	protected String getAnalyticsName() {
		return "地址页";
	}
}
