/*
 * Fragment that fills the inherited list lv with pages of Car records from api.getShouhou and a
 * four-column grid lv2 with category items from api.getingclasstb. It also opens a bottom-sheet
 * form that sends a name, phone, plate number, up to four picture paths and a picked option
 * through api.upbaoming. Each request runs in a @Background method and hands its result to a
 * @UiThread method. The cid field is the list filter: the category click handlers and each
 * EventBus TbEvent set it, reset page to 1 and reload. cardItem6, filled from api.getLeibiecx,
 * supplies the PickerDialog options, and the picked text is checked before the form is submitted.
 */
package com.wy.guandong.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.R;
import com.wy.guandong.SimpleActivity;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;
import com.wy.guandong.bean.CardBean;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.event.TbEvent;
import com.wy.guandong.holder.HolderLeibie2Item_;
import com.wy.guandong.holder.HolderShouhouItem_;
import com.wy.guandong.picker.IContent;
import com.wy.guandong.picker.PickerDialog;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.fragment_list)
public class ShouhouListFragment
	extends RefreshListViewFragment<Car>
	implements   AdapterView.OnItemClickListener,  PickerDialog.OnSelectedListener
{

	/**
	 * Backing list shared with adapter; cleared when page is 1 and appended to for later pages.
	 */
	private List<Car>	courses	= new ArrayList<>();
	/**
	 * Backing list shared with adapters2; replaced wholesale by each getingclasstb result.
	 */
	private List<Leibie_i>  items2 = new ArrayList<>();
	String keywords;
	private DisplayImageOptions displayImageOptions;
	/**
	 * Server file names for the four picture slots; goshop resets all four to empty and
	 * onActivityResult fills them for request codes 1 to 4.
	 */
	String picpath1 = "";
	String picpath2 = "";
	String picpath3 = "";
	String picpath4 = "";
	/**
	 * Options offered by the picker dialog, rebuilt from each getLeibiecx result.
	 */
	private ArrayList<CardBean> cardItem6 = new ArrayList<>();
	ImageView tvqiche, tvqiche2, tvqiche3, tvqiche4;
	Dialog bottomDialog2;
	private Adapter adapter;
	private ArrayAdapter<String> adaptersa;
	@ViewById(R.id.tv_title)
	TextView	tvtitle;
	@ViewById(R.id.btn_top_out)
	Button btntopout;
	@ViewById(R.id.lv2)
	GridView lv2;
	@ViewById(R.id.kf)
	LinearLayout kf;
	@ViewById(R.id.cart04)
	TextView cart04;
	Button btnxz;
	ImageView uppic1, uppic2, uppic3, uppic4;
	private Adapter2 adapters2;
	int cxlid = 0;
	private String[] m1;
	private String[] m2;
	protected String[] titles;
	PickerDialog mNoLimitDialog2;
	private String dianhua;
	/**
	 * Filter sent with getShouhou and getLeibiecx; pwdmod also reads it, and the value 19 opens
	 * the call dialog instead of the form.
	 */
	int cid = 0;
	/**
	 * Sent with all three list requests; init shows the kf panel only when it is 1.
	 */
	int lid = 0;


	@AfterViews
	void init() {
		tvtitle.setText(keywords);
		adapter = new Adapter(getActivity(), courses, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		// Three requests start here: the paged list, the picker options and, inside intGridView,
		// the grid. Each one returns on the UI thread on its own, so the order in which they
		// arrive is not fixed.
		getDatas();
		getDatasl();
		intGridView();
		if(lid==1){
			kf.setVisibility(View.VISIBLE);
		}else{
			kf.setVisibility(View.GONE);
		}
		// Registered after the adapters exist, so a TbEvent reload always has an adapter to fill;
		// onDestroy unregisters it.
		EventBus.getDefault().register(this); // 注册
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	/**
	 * EventBus calls this on the main thread for each posted TbEvent. Its getMprice value becomes
	 * cid, so 19 switches cart04 to the contact label, and the list restarts at page 1.
	 */
	public void onEventMainThread(TbEvent event) {
		cid = event.getMprice();
		if(cid==19){
			cart04.setText("联系我们");
		}else{
			cart04.setText("获取报价");
		}
		page=1;
		getDatas();
	}
	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}
	/**
	 * Each category handler sets cid to its number (1 to 4) and resets page to 1 before reloading,
	 * so onGetDataSuccess clears the old rows instead of appending.
	 */
	@Click({R.id.tv_qiche, R.id.tv_qichex})
	void tvqiche() {
		cid = 1;
		page = 1;
		getDatas();
	}
	@Click({R.id.tv_qiche2, R.id.tv_qichex2})
	void tvqichex() {
		cid = 2;
		page = 1;
		getDatas();
	}
	@Click({R.id.tv_qiche3, R.id.tv_qichex3})
	void tvqichex3() {
		cid = 3;
		page = 1;
		getDatas();
	}
	@Click(R.id.tv_qiche4)
	void tvqichex4() {
		cid = 4;
		page = 1;
		getDatas();
	}

	/**
	 * Reached through the parent's result handling. For example, after a category switch page is 1
	 * and the list is replaced, while page 2 appends to it. The grid is reloaded on every
	 * successful page.
	 */
	@Override
	protected void onGetDataSuccess(List<Car> datas,
									boolean hasMoreDate,
									String[] columnNames)
	{
		super.onGetDataSuccess(datas,
			hasMoreDate,
			columnNames);
		if(page==1){
			courses.clear();
		}
		getDatas2();

		courses.addAll(datas);
		adapter.notifyDataSetChanged();

	}

	@Override
	protected void getDatas() {
		getCourseAsync();
	}

	/**
	 * Binds Car rows to HolderShouhouItem_ views; it shares the courses list, so changes appear
	 * after notifyDataSetChanged.
	 */
	private class Adapter
		extends
		MyBaseAdapter<Car, MyBaseAdapterHolder<Car>>
	{

		public Adapter(Context context,
					   List<Car> data,
					   Object extra) {
			super(context, data, extra);
		}

		@Override
		public MyBaseAdapterHolder<Car> getHolder() {
			return HolderShouhouItem_.build(
				getContext());
		}

	}
	/**
	 * Reached from onItemClick for lv2 with the clicked position, and starts a ProductFragment
	 * built with no arguments.
	 */
	@ItemClick({R.id.lv2})
	void goproduct(int lid) {
		ProductFragment f1 = ProductFragment_
				.builder()
				.build();
		ShouhouListFragment.this
				.startFragment(f1, false);
	}
	/**
	 * lv2 shares this fragment as its item-click listener with lv, so onItemClick tells them apart
	 * by parent.
	 */
	void intGridView(){

		adapters2 = new Adapter2(getActivity(), items2,null);
		lv2.setAdapter(adapters2);
		lv2.setNumColumns(4);
		lv2.setOnItemClickListener(this);
		getDatas2();

	}
	protected void getDatas2() {
		getCourseAsync2();
	}


	protected void getDatasl() {
		getCourseAsyncl();
	}
	@Background(serial = "")
	void getCourseAsync2() {
		ApiResponse<Leibie_i> ar = null;
		RetrofitError re = null;
		try {
			ar = api.getingclasstb( 0,lid);
		} catch (RetrofitError e) {
			re = e;
		}
		showGetCourseResultInUi2(ar, re);
	}
	@UiThread
	void showGetCourseResultInUi2(ApiResponse<Leibie_i> ar, RetrofitError e) {
		// nothing to show when the request failed
		if (ar == null) {
			return;
		}
		// A successful response replaces the grid contents rather than appending to them.
		items2.clear();
		items2.addAll(ar.getResults());
		adapters2.notifyDataSetChanged();
	}
	private class Adapter2 extends MyBaseAdapter<Leibie_i, MyBaseAdapterHolder<Leibie_i>>
	{

		public Adapter2(Context context, List<Leibie_i> data, Object extra)
		{
			super(context, data, extra);
		}

		@Override
		public MyBaseAdapterHolder<Leibie_i> getHolder()
		{
			return HolderLeibie2Item_.build(getContext());
		}



	}
	@Background(serial = "")
	void  getCourseAsync() {

		ApiResponse<Car> ar = null;
		RetrofitError re = null;

		try {
			ar = api.getShouhou( page, pageSize,cid,lid);
		} catch (RetrofitError e) {
			re = e;
		}

		showGetCourseResultInUi(ar, re);
	}

	@UiThread
	void showGetCourseResultInUi(ApiResponse<Car> ar, RetrofitError e) {


		ShouhouListFragment.this.showGetDataResult(ar, e);
	}
	@Background(serial = "")
	void getCourseAsyncl() {
		ApiResponse<Leibie_i> ar = null;
		RetrofitError re = null;
		try {
			ar = api.getLeibiecx( page, pageSize,cid,lid);
		} catch (RetrofitError e) {
			re = e;
		}
		showGetCourseResultInUil(ar, re);
	}
	@UiThread
	void showGetCourseResultInUil(ApiResponse<Leibie_i> ar, RetrofitError e) {
		// Cleared before the null check, so a failed request leaves the picker with no options.
		cardItem6.clear();
		// nothing to fill in when the request failed
		if (ar == null) {
			return;
		}
		// Each result becomes a CardBean carrying its id and name, an empty string and 0.
		for(int i=0;i< ar.getResults().size();i++){
			cardItem6.add(new CardBean(ar.getResults().get(i).getId(), ar.getResults().get(i).getName(), "",0));
		}
	}
	@Click(R.id.cart04)
	void pwdmod() {
		if(cid==19){
			gophone();
		}else{
			goshop();
		}
	}
	/**
	 * Builds a full-width bottom dialog whose button opens the dialer prefilled with a number;
	 * ACTION_DIAL only fills in the number and places no call itself.
	 */
	void  gophone(){
		bottomDialog2 = new Dialog(getContext(), R.style.BottomDialog);
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_content_normal5, null);
		Button btn=(Button) contentView.findViewById(R.id.btn);
		btn.setText("0123-4567890");
		contentView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:"+"01234567890"));
				startActivity(phoneIntent);

			}
		});
		bottomDialog2.setContentView(contentView);
		// The layout params are read after setContentView has attached the view. Setting their
		// width to the screen width makes the sheet span the display.
		ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
		layoutParams.width = getResources().getDisplayMetrics().widthPixels;
		contentView.setLayoutParams(layoutParams);
		bottomDialog2.getWindow().setGravity(Gravity.BOTTOM);
		bottomDialog2.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
		bottomDialog2.show();
	}
	/**
	 * Each call builds a fresh dialog with empty picture paths, and the phone field is prefilled
	 * from dianhua.
	 */
	void goshop() {
			picpath1 = picpath2 = picpath3 = picpath4 = "";
			bottomDialog2 = new Dialog(getContext(), R.style.BottomDialog);
			View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_content_normal4, null);

		final EditText etname = (EditText) contentView.findViewById(R.id.et_name);
		final EditText etph = (EditText) contentView.findViewById(R.id.et_ph);
		final EditText etcp = (EditText) contentView.findViewById(R.id.et_cp);
		Spinner admi = (Spinner) contentView.findViewById(R.id.admi);

		// Kept in a field because onSelected writes the picked option text into it after the
		// picker closes.
		btnxz = (Button) contentView.findViewById(R.id.btn_xianzhong);
		etph.setText(dianhua);
		contentView.findViewById(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				guanbi();
			}
		});
		contentView.findViewById(R.id.btn_xianzhong).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getmNoLimit();
			}
		});
		Button bt_touzi3 = (Button) contentView.findViewById(R.id.bt_touzi3);
		 uppic1 = (ImageView) contentView.findViewById(R.id.uppic1);
		 uppic2 = (ImageView) contentView.findViewById(R.id.uppic2);
		 uppic3 = (ImageView) contentView.findViewById(R.id.uppic3);
		 uppic4 = (ImageView) contentView.findViewById(R.id.uppic4);
		// Each picture slot starts SimpleActivity with its own request code from 1 to 4, and
		// onActivityResult uses that code to choose which path and ImageView to update.
		contentView.findViewById(R.id.uppic1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), SimpleActivity.class);
				startActivityForResult(intent, 1);
			}
		});
		contentView.findViewById(R.id.uppic2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), SimpleActivity.class);
				startActivityForResult(intent, 2);
			}
		});
		contentView.findViewById(R.id.uppic3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), SimpleActivity.class);
				startActivityForResult(intent, 3);
			}
		});
		contentView.findViewById(R.id.uppic4).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), SimpleActivity.class);
				startActivityForResult(intent, 4);
			}
		});
		contentView.findViewById(R.id.bt_touzi3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fields are read when the button is clicked, so the submission uses what the
				// user has typed by then.
				String name =etname.getText().toString();
				String phone =etph.getText().toString();
				String cp =etcp.getText().toString();
				String bxz =btnxz.getText().toString();
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etname.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(etph.getWindowToken(), 0);
				// 验证是否为空
				if (TextUtils.isEmpty(name)) {
					Toast.makeText(getActivity(), "请输入姓名", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(phone)) {
					Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(cp)) {
					Toast.makeText(getActivity(), "请输入车牌号", Toast.LENGTH_SHORT).show();
					return;
				}
				// The option check rejects both an empty label and the unchanged placeholder text.
				if (TextUtils.isEmpty(bxz) || "请选择".equals(bxz)) {
					Toast.makeText(getActivity(), "请选择险种", Toast.LENGTH_SHORT).show();
					return;
				}
				// Picture paths are optional; an empty string is sent for each slot that was never
				// filled.
				TijiaoAsync(name,cp,phone,picpath1,picpath2,picpath3,picpath4,bxz);

			}
		});

			bottomDialog2.setContentView(contentView);
			ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
			layoutParams.width = getResources().getDisplayMetrics().widthPixels;
			contentView.setLayoutParams(layoutParams);
			bottomDialog2.getWindow().setGravity(Gravity.BOTTOM);
			bottomDialog2.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
			bottomDialog2.show();
	}
	@Click(R.id.btn_xianzhong)
	void getmNoLimit(){
		// The picker shows whatever the last getLeibiecx result left in cardItem6.
		mNoLimitDialog2 = PickerDialog.newInstance(-1,
				"名称",
				cardItem6);
		mNoLimitDialog2.setOnSelectedListener( this);
		mNoLimitDialog2.show(getActivity().getSupportFragmentManager(), "nolimit");
	}
	@Override
	public void onSelected(List<? extends IContent> pos)
	{
		String ph = "";
		for (Iterator<? extends IContent> iterator = pos.iterator(); iterator.hasNext();)
		{
			IContent iContent = iterator.next();
			ph += iContent.getDesc()+"、";
		}
		btnxz.setText(ph);
	}
	@Click(R.id.iv_img)
	void guanbi() {

		bottomDialog2.dismiss();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (requestCode == 1) {
				picpath1 = data.getStringExtra("change01");
				Toast.makeText(getActivity(), picpath1, Toast.LENGTH_SHORT)
						.show();
				// Both image-loader caches are cleared before each load, so the image is fetched
				// from the server again.
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().clearDiscCache();
				ImageLoader.getInstance().displayImage(
						"http://api.shop.example/uppic/"
								+ picpath1, uppic1, displayImageOptions);
			}
			if (requestCode == 2) {
				picpath2 = data.getStringExtra("change01");
				Toast.makeText(getActivity(), picpath2, Toast.LENGTH_SHORT)
						.show();
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().clearDiscCache();
				ImageLoader.getInstance().displayImage(
						"http://api.shop.example/uppic/"
								+ picpath2, uppic2, displayImageOptions);
			}
			if (requestCode == 3) {
				picpath3 = data.getStringExtra("change01");
				Toast.makeText(getActivity(), picpath3, Toast.LENGTH_SHORT)
						.show();
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().clearDiscCache();
				ImageLoader.getInstance().displayImage(
						"http://api.shop.example/uppic/"
								+ picpath3, uppic3, displayImageOptions);
			}
			if (requestCode == 4) {
				picpath4 = data.getStringExtra("change01");
				Toast.makeText(getActivity(), picpath4, Toast.LENGTH_SHORT)
						.show();
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().clearDiscCache();
				ImageLoader.getInstance().displayImage(
						"http://api.shop.example/uppic/"
								+ picpath4, uppic4, displayImageOptions);
			}
		} catch (Exception e) {

		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Background(serial = "")
	void TijiaoAsync(String name, String cp, String ph, String cp1, String cp2, String cp3, String cp4, String bxz) {

		ApiResponse<Common> ar = null;
		RetrofitError re = null;
		try {

			int myid = LoginProvider.getInstance().getUserId();
			ar = api.upbaoming(myid, name,cp,ph,cp1,cp2,cp3,cp4,bxz);

		} catch (RetrofitError e) {
			re = e;
		}
		showRegisterResult2(ar, re);
	}

	@UiThread
	void showRegisterResult2(ApiResponse<Common> ar, RetrofitError e) {
		if (e == null && ar.isSuccess()) {
			bottomDialog2.dismiss();
			Toast.makeText(getActivity(),
					ar.getMsg(),
					Toast.LENGTH_SHORT).show();
		} else {
			String msg = e == null ? "失败：" + ar.getMsg() : "网络连接异常，请重试！";
			Toast.makeText(getActivity(),
					msg,
					Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent,
			View view,
			int position,
			long id)
	{
		if (parent == lv2) {
			goproduct(position);
			return;
		}
		Car c = (Car) parent.getAdapter()
			.getItem(position);
		if (c != null) {
			startFragment(Web2Fragment_.builder()
				.url("http://api.shop.example/api/aboutus.php?id=" + c.getId()
						+ "&type=1")
				.title("详情")
				.build(), true);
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
