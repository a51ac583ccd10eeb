/*
 * Shows one product bought with points and submits it as an order. init fills the product, the
 * quantity and the totals, loads the saved delivery contact and fetches the current user, whose
 * score doorder checks. calculate rebuilds the price fields and the id, count and item strings
 * that doorder passes to shoporderAsync. The subclass ShopOrderScoreFragment_ binds the views
 * before it calls init, runs getDataAsync and shoporderAsync in the background, and posts their
 * results to the UI thread. On a successful order, showRegisterResult removes the matching cart
 * rows, posts a LoginEvent and opens the orders screen.
 */
package com.wy.guandong.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.SCart;
import com.wy.guandong.bean.User;
import com.wy.guandong.dao.ShopCart;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.event.CateAddEvent;
import com.wy.guandong.event.Login2Event;
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.UserPrefsProvider_;
import com.wy.guandong.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ShopOrderScoreFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	ListView lv;
	TextView txt_total_price;
	TextView txt_total_num;
	EditText etbeizhu;
	TextView count;
	TextView txt_name;
	TextView txt_price;
	ImageView img;
	TextView cart04;
	TextView tvrealprice;
	TextView tvname;
	TextView tvtel;
	TextView tvaddress;
	PullToRefreshListView lvv;

	/**
	 * Product being ordered, read from the fragment arguments. initDatas and calculate dereference
	 * it, so it must be set before init runs.
	 */
	Product p;

	User user;
	UserPrefsProvider_ userPrefsProvider;
	CityProvider_ cityProvider;

	/**
	 * Quantity shown in the stepper; reduce keeps it at 1 or more.
	 */
	int selectnum = 1;

	String inginfo2 = "";

	public String ordernum = "";

	int couponid;
	int cid = 0;
	int fptype = 0;

	/**
	 * Defaults to 2 unless the type argument overrides it. It is sent with the order and selects
	 * which cart rows are deleted on success.
	 */
	int type = 2;

	int atype = 1;
	private ShopCartDao shopcartDao;
	private List<ShopCart> shopcarts = new ArrayList<ShopCart>();
	private List<SCart> shops = new ArrayList<SCart>();
	String zids = "";
	String znums = "";
	String inginfo = "";

	/**
	 * totalPrice is what doorder compares with the user's score; zzprice copies it at the end of
	 * calculate and goes into the order and the payment JSON.
	 */
	private double totalPrice = 0.00;
	private double yunfei = 0.00;
	private double zzprice = 0.00;
	private double totalPrice2 = 0.00;
	private int rid = 0;

	private int isdaigou = 0;
	private int pid = 0;

	/**
	 * The image options must exist before initDatas displays the picture. The cart rows loaded
	 * here are the ones showRegisterResult later scans for deletion.
	 */
	void init() {
		this.displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading).build();
		shopcartDao = ShopCartDao.getInstance();
		shopcarts = shopcartDao.getLastestCart(100L);
		sinit();
		initDatas();
		getDatas();
		EventBus.getDefault().register(this);

	}

	void add() {
		selectnum += 1;
		count.setText(selectnum + "");
		calculate();

	}

	/**
	 * Decrementing from 1 gives 0, which is clamped back to 1, so the total never reaches zero
	 * through the stepper.
	 */
	void reduce() {
		selectnum -= 1;
		if (selectnum < 1) {
			selectnum = 1;
		}
		count.setText(selectnum + "");

		calculate();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected String getAnalyticsName() {
		return "购物车页";
	}

	/**
	 * Refills only the contact and address rows; totals are untouched.
	 */
	public void onEventMainThread(CateAddEvent event) {

		sinit();

	}

	public void onEventMainThread(Login2Event event) {
		initDatas();
	}

	/**
	 * Contact fields and rid change only when a user name is stored, so with an empty name the old
	 * text and rid stay. rid is the address id sent with the order.
	 */
	void sinit() {
		if (!userPrefsProvider.uname().get().equals("")) {
			tvname.setText(userPrefsProvider.uname().get());
			tvtel.setText(userPrefsProvider.mobile().get());
			tvaddress.setText(userPrefsProvider.address1().get()
					+ userPrefsProvider.address2().get());
			rid = userPrefsProvider.rid().get();
		}
	}

	protected void getDatas() {

		getDataAsync();

	}

	/**
	 * Blocking Retrofit call; the subclass runs it off the main thread. Success or failure is
	 * handed on as the (response, error) pair.
	 */
	void getDataAsync() {
		ApiResponse<User> ar = null;
		RetrofitError error = null;

		try {
			ar = api.getUser(LoginProvider.getInstance().getUserId(), "");
		} catch (RetrofitError e) {
			error = e;
		}

		showGetDataInUiThread(ar, error);
	}

	/**
	 * On failure user stays null, and doorder then fetches again instead of submitting. On success
	 * the first result becomes the user whose score is checked.
	 */
	void showGetDataInUiThread(ApiResponse<User> ar, RetrofitError e) {
		if (e != null || ar == null) {
			Toast.makeText(getActivity(), "网络连接异常，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}
		user = ar.getResults().get(0);

	}

	void back() {
		if (getActivity() instanceof ActMain) {
			((ActMain) getActivity()).popFragment();
		}
	}

	void toaddress() {
		startFragment(AddressFragment_.builder().build(), false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Example: input "Ann&Main St&7" stores name "Ann", address "Main St" and id 7. Missing
		// extras, too few parts or a non-numeric id throw, and the catch leaves the prefs
		// unchanged.
		if (resultCode == 2) {
			// input has the form "name&address&id"
			try {
				String name = data.getStringExtra("input").split("&")[0];
				String add = data.getStringExtra("input").split("&")[1];
				int rid = Integer.parseInt(data.getStringExtra("input").split("&")[2]);
				userPrefsProvider.edit().psname().put(name).psaddress().put(add)
						.psid().put(rid).apply();
			} catch (Exception e) {
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Checks run in a fixed order: empty total, missing mobile (opens the address screen), user
	 * not loaded (refetches), score too low, not logged in (opens login). Example: price 50 ×
	 * quantity 2 gives 100, so a score of "80" shows the low-score toast and stops.
	 */
	void doorder() {
		if (totalPrice <= 0) {
			Toast.makeText(getActivity(), "当前购物车没有任何商品", Toast.LENGTH_SHORT).show();
			return;
		}

		if (userPrefsProvider.mobile().get().equals("")) {
			Toast.makeText(getActivity(), "请填写收货地址", Toast.LENGTH_SHORT).show();
			startFragment(AddressFragment_.builder().build(), false);
			return;
		}
		if (user == null) {
			Toast.makeText(getActivity(), "网络连接异常，请重试！", Toast.LENGTH_SHORT).show();
			getDatas();
			return;
		}
		float userscore = Float.parseFloat(user.getScore());
		if (userscore < totalPrice) {
			Toast.makeText(getActivity(), "积分不足", Toast.LENGTH_SHORT).show();
			return;
		}

		String beizhu = etbeizhu.getText().toString();
		if (!LoginProvider.getInstance().isLogin()) {

			startFragment(LoginFrament_.builder().build(), false);
			return;
		}

		// ordernum is empty until a first order succeeds, so this JSON carries the previous order
		// number, if any.
		contents = "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""
				+ zzprice + "\",\"subject\":\"" + content + "\",\"body\":\""
				+ userPrefsProvider.uname().get() + "\",\"out_trade_no\":\""
				+ ordernum + "\"}";
		shoporderAsync(inginfo, zids, znums, zzprice + "", totalPrice2 + "",
				beizhu, "", "", pid);

	}

	public String content;
	public String contents;

	/**
	 * The local cid, read from the city prefs, shadows the cid field. tihuo is accepted but not
	 * passed to the API.
	 */
	void shoporderAsync(String inginfo, String zids, String znums,
			String zprice, String zprice2, String beizhu, String tihuo,
			String time, int psidx) {
		ApiResponse<Orders> ar = null;
		RetrofitError errorxx = null;
		int cid = cityProvider.cid().get();
		try {
			ar = api.postorder(inginfo, LoginProvider.getInstance().getUserId(), zids,
					cid, znums, zprice, zprice2, 0, 0, rid, couponid, psidx,
					fptype, beizhu, type, yunfei + "", atype, time);

		} catch (RetrofitError e) {
			errorxx = e;

		}
		showRegisterResult(ar, errorxx);

	}

	void showRegisterResult(ApiResponse<Orders> ar, RetrofitError e) {
		// A successful order has results[0] with the order number, code, sign and QR data.
		if (e == null && ar.isSuccess()) {
			Toast.makeText(getActivity(), "订单提交成功", Toast.LENGTH_SHORT).show();
			ordernum = ar.getResults().get(0).getOrdernum();
			getDatas();

			String ordercd = ar.getResults().get(0).getOrderCd();
			String sign = ar.getResults().get(0).getSign();
			String qrdata = ar.getResults().get(0).getQrdata();
			// Only cart rows whose score flag equals 1.00 and whose product type equals type are
			// deleted.
			for (ShopCart x : shopcarts) {
				if (x.getProductScore() == 1.00 && x.getProductTYPE() == type) {
					ShopCartDao.getInstance().delete(x);
				}
			}
			EventBus.getDefault().post(new LoginEvent(true));
			this.finish();
			this.finish();
			startFragment(OrdersManagerFragment_.builder().did(1).f(1).build(),
					false);
		} else {
			String msg = "";
			// A server-side failure shows the server's message; a Retrofit error shows a fixed
			// network toast.
			if (e == null) {
				msg += ar.getMsg();
			} else {
				msg = "网络连接异常，请重试！";
			}
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	void showSuccess() {
		this.finish();
	}

	private DisplayImageOptions displayImageOptions;

	private void initDatas() {
		txt_name.setText(p.getTitle());
		txt_price.setText(p.getPrice() + "");
		// The image loads only when the picture name is non-empty; otherwise the view keeps its
		// current image.
		if (p.getPic().length() != 0) {
			ImageLoader.getInstance().displayImage("http://ccc.store.example/uppic/" + p.getPic(),
					img, displayImageOptions);
		}
		calculate();
	}

	/**
	 * The loop body runs exactly once for the single product p. Example: id 9, title "Tea", price
	 * 12.5, quantity 3 gives totals 37.5, zids "9,", znums "1," and inginfo "9,Tea,3,12.5,0,,|".
	 * The quantity travels only in inginfo, because znums is always "1,".
	 */
	public void calculate() {
		totalPrice = 0.00;
		totalPrice2 = 0.00;
		zids = "";
		znums = "";
		content = "";
		inginfo = "";
		for (int i = 0; i < 1; i++) {

			totalPrice = p.getPrice() * selectnum;
			totalPrice2 = p.getPrice() * selectnum;
			zids += p.getId() + ",";
			znums += "1,";
			content = p.getTitle();
			inginfo += p.getId() + "," + p.getTitle() + "," + selectnum + ","
					+ p.getPrice() + ",0,,|";

		}
		Log.d("zaiceshi", inginfo);
		txt_total_num.setText("共" + selectnum + "件  应付款:");
		tvrealprice.setText("" + StringUtils.round(totalPrice, 2));
		txt_total_price.setText("" + StringUtils.round(totalPrice, 2));
		zzprice = totalPrice;
		count.setText(selectnum + "");

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.d("删除开始", "mmmm" + position);
	}
}
