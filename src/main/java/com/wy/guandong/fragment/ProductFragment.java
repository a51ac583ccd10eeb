/*
 * Shows a paged, searchable list of Product items from api.getProduct, in a mode chosen by flag: 1
 * titles it as the product list and 2 as the points list. Every load goes through getDatas and
 * then getCourseAsync, using the current page, keyword, cid and argument ids. The result is passed
 * to showGetDataResult, and onGetDataSuccess replaces the rows on page 1 or appends them on later
 * pages. Enter in the search box, chongzhi, clearing the box, and CateEvent or ShopEvent from
 * EventBus all set page to 1 before reloading.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Wenda;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.ShopEvent;
import com.wy.guandong.event.TaocanEvent;
import com.wy.guandong.holder.HolderProductItem_;
import com.wy.guandong.holder.ShopListViewHeader;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductFragment extends RefreshListViewFragment<Product> implements AdapterView.OnItemClickListener {

	String keyword;
	int mid;
	int sid;
	int shiid;
	int tid;
	int flagger;
	int cid;
	String mingzi;
	int uid;
	/**
	 * The adapter wraps this same list, so it is changed in place; assigning a new list would
	 * leave the adapter showing the old rows.
	 */
	private List<Product> courses = new ArrayList<Product>();
	private Adapter adapter;
	private ShopListViewHeader header;
	private int constellationPosition = 0;
	CityProvider_ cityProvider;
	int pkid = 0;
	/**
	 * Besides choosing the title, flag is sent to the API and handed to each item holder. With
	 * flag 2, the title may later be replaced by the web response.
	 */
	int flag = 1;
	int mendianid = 0;
	int mprice = 0;
	int morder = 0;
	int kaiguan = 0;
	String mkey = "";
	String ggfl = "";

	EditText etsearch;
	TextView tvtitle;
	RelativeLayout p_head;

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			System.out.println("-3-afterTextChanged-->");
			// Only an emptied box reloads: keyword is cleared and page 1 is fetched, so typing
			// filters nothing until Enter is pressed.
			if (etsearch.getText().toString().length() == 0) {
				keyword = "";
				page = 1;
				getDatas();
			}
		}
	};

	void init() {
		etsearch.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Checking ACTION_DOWN makes one Enter press search once, not twice. Returning
				// false leaves the key event to normal handling.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					page = 1;
					keyword = etsearch.getText().toString().trim();
					getDatas();
					hintKeyBoard();
				}
				return false;
			}
		});
		etsearch.addTextChangedListener(textWatcher);

		if (flag == 1) {
			tvtitle.setText("产品列表");
		} else if (flag == 2) {
			tvtitle.setText("积分列表");
		}
		// Built here rather than at field setup because it needs getActivity(); lv must already
		// exist at this point.
		adapter = new Adapter(getActivity(), courses, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		getDatas();
		getwebAsync1(1);
		// The isRegistered check stops a second registration when init runs again for a recreated
		// view; onDestroy unregisters.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	void getwebAsync1(int cid) {
		try {
			int userid = LoginProvider.getInstance().getUserId();
			ApiResponse<Wenda> ar = api.getwebsite(userid);
			// Exactly one of the response and the error is non-null when the display step is
			// reached.
			showGetwebResultInUi1(ar, null);
		} catch (RetrofitError e) {
			showGetwebResultInUi1(null, e);
		}
	}

	void showGetwebResultInUi1(ApiResponse<Wenda> ar, RetrofitError e) {
		// Only the first result is used, and only in flag 2 does it overwrite the title set in
		// init.
		if (ar != null && ar.getResults().size() > 0) {
			Wenda p = ar.getResults().get(0);
			if(flag==2){
				tvtitle.setText(p.getIcon_name4());
			}
		}
	}

	void chongzhi() {

		page = 1;
		keyword = etsearch.getText().toString().trim();
		getDatas();
		hintKeyBoard();
	}

	/*
	 * 隐藏键盘
	 */
	public void hintKeyBoard() {
		// 拿到InputMethodManager
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// 如果窗口上有焦点
		if (imm.isActive() && getActivity().getCurrentFocus() != null) {
			// 拿到view的token 不为空
			if (getActivity().getCurrentFocus().getWindowToken() != null) {
				// 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
				imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 产品分类
	 * 
	 * @param event
	 *            CateEvent
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(CateEvent event) {
		mkey = event.getMkey();
		mprice = event.getMprice();
		morder = event.getMorder();

		// Filters changed, so paging restarts from page 1 and onGetDataSuccess clears the old
		// rows.
		page = 1;
		getDatas();
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(ShopEvent event) {

		Toast.makeText(getActivity(), "刷新", Toast.LENGTH_SHORT).show();
		// Switching cid changes the query, so the reload starts from page 1.
		cid = event.getMcid();
		page = 1;
		getDatas();
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(TaocanEvent even) {
		finish();
	}

	void back() {
		finish();
	}

	@Override
	protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
		super.onGetDataSuccess(datas, isLastPage, ary);
		// Page 1 is a fresh query, so the old rows are dropped, while later pages append. For
		// example, page 1 with 10 rows followed by page 2 with 10 rows leaves 20.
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
		// mendianid is copied from mid just before each request, so the API always gets mid's
		// current value.
		mendianid=mid;
		try {
			ApiResponse<Product> ar = api.getProduct(page, pageSize, sid, cid, mendianid, pkid, keyword, flag, "", "", "", "", shiid);
			showGetCourseResultInUi(ar, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
		}
	}

	void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
		try {
			// Any exception thrown while the result is displayed is caught and ignored.
			showGetDataResult(ar, e);
		} catch (Exception e1) {
		}
	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Product p = (Product) parent.getAdapter().getItem(position);
		if (p != null) {
			Log.d("dddddddd+++", flagger + "");
		}
	}

	@Override
	protected String getAnalyticsName() {
		return "商品列表页";
	}

	private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

		public Adapter(Context context, List<Product> datas, Object param) {
			super(context, datas, param);
		}

		@Override
		public MyBaseAdapterHolder<Product> getHolder() {
			// Each holder is built with the current flag.
			return HolderProductItem_.build(getContext(), ProductFragment.this.flag);
		}
	}
}
