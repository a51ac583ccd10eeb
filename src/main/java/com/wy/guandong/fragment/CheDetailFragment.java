/*
 * Shows one Car's detail screen: a CheViewHeader with pictures and fields on top, an embedded web
 * page for the same productId below, and a button that dials the merchant's phone. Data is fetched
 * on a background thread, passed back to the UI thread and handed to showGetDataResult. On
 * success, onGetDataSuccess fills the header and stores the phone number that intentToCall uses.
 * Calling needs CALL_PHONE, which is requested at runtime with request code 17 and answered in
 * onRequestPermissionsResult.
 */
package com.wy.guandong.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.PermissionChecker;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.CheViewHeader;
import com.wy.guandong.holder.CheViewHeader_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_che_detail)
public class CheDetailFragment extends RefreshFragment<Car> {

	@FragmentArg
	int productId;
	int mytype = 0;
	@FragmentArg
	int uid = 0;
	@FragmentArg
	int flag = 0;
	@FragmentArg
	int pkid = 0;
	@ViewById
	TextView tvTitle;
	@ViewById
	FrameLayout head_frame;
	@ViewById
	TextView cart04;
	@ViewById
	TextView cart03;
	@ViewById
	FrameLayout child_frame;

	Car product;

	private String[] imageUrls;

	private CheViewHeader header;

	private ShopCartDao shopcartDao;

	/**
	 * Empty until data arrives, so a tap before loading shows the no-phone toast.
	 */
	String tel = "";

	@AfterViews
	void init() {
		shopcartDao = ShopCartDao.getInstance();

		header = CheViewHeader_.build(getActivity());
		// The header must exist before getDatas runs, because onGetDataSuccess binds into it.
		head_frame.addView(header);

		getChildFragmentManager()
				.beginTransaction()
				.replace(
						R.id.child_frame,
						WebCheFragment_
								.builder()
								.url("http://api.example/api/guandong.php?act=viewinfo&id="
										+ productId).build()).commit();
		getDatas();
		// Paired with the unregister in onDestroyView.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void getDatas() {
		getDataAsync();
	}

	@UiThread
	void showGetDataInUiThread(ApiResponse<Car> ar, RetrofitError e) {
		showGetDataResult(ar, e);
	}

	@Background
	void getDataAsync() {
		try {
			// A RetrofitError becomes a null response plus the error, so both paths reach the same
			// UI-thread handler.
			showGetDataInUiThread(
					api.getCar(productId, LoginProvider.getInstance().getUserId()), null);
		} catch (RetrofitError e) {
			showGetDataInUiThread(null, e);
		}
	}

	@Override
	protected void onGetDataSuccess(List<Car> datas, boolean isLastPage,
			String[] ary) {

		// Only the first result is used; an empty list would throw here.
		product = datas.get(0);
		// The id is overwritten with the argument so that it matches the requested product.
		product.setId(productId);

		tel = product.getMdtel();

		Log.d("ceshiyixia", tel);
		// A non-empty pics value goes to the header in mode 1; otherwise the single pic is bound
		// in mode 2.
		if (product.getPics().length() != 0) {
			header.bind(product.getPics(), 1);
		} else {
			header.bind(product.getPic(), 2);
		}

		header.setData(product, null);

	}

	public void onEventMainThread(CateEvent event) {

		// Each CateEvent triggers a fresh read of the latest 100 cart rows.
		shopcartDao.getLastestCart(100);

	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Click(R.id.cart03)
	void gotel() {

		if (!hasPermission()) {
			// Below Android M the permission is granted at install time, so the call goes straight
			// through.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 17);
			} else {
				intentToCall();
			}
		} else {
			intentToCall();
		}
	}

	private boolean hasPermission() {
		return PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) ==
				PackageManager.PERMISSION_GRANTED;
	}

	private void intentToCall() {
		// An empty number shows a toast instead of starting ACTION_CALL.
		if (tel.length() != 0) {
			Intent intent = new Intent(Intent.ACTION_CALL);
			Uri data = Uri.parse("tel:" + tel);
			intent.setData(data);
			startActivity(intent);
		} else {
			Toast.makeText(getActivity(), "商家未设置电话", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 17: {
				// An empty grantResults counts as denied, so no call starts.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					intentToCall();
				} else {
					Log.d("CMCC", "权限被拒绝");
				}
				break;
			}
		}
	}

	@Override
	protected String getAnalyticsName() {
		return "扩展详情页";
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			// Coming back into view resets the header area to its top.
			head_frame.scrollTo(0, 0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		head_frame.scrollTo(0, 0);
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}
}
