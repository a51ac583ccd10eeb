/*
 * Form screen that loads two product lists, from api.getCxlb(1) and api.getCxlb(2), into two
 * ListViews, and collects a name, plate number, phone, a checkbox and four photos chosen through
 * SimpleActivity. Fetches run in @Background methods and hand their results to @UiThread methods
 * that refill items or items2 and notify the matching adapter. On button4, updateProfile validates
 * the fields, flattens both lists into strings and calls postMendian. postMendian reads name,
 * chepai, ph, bt1 and the picpath fields that updateProfile and onActivityResult set, so they must
 * be filled before it runs. showResult reports the outcome and closes the screen only on success.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.SimpleActivity;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Product;
import com.wy.guandong.holder.HolderBaoxianlbItem_;
import com.wy.guandong.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

public class ChebaoxianFragment extends BaseFragment   {

	/**
	 * Show the results of getCxlb(1) and getCxlb(2) respectively; init() attaches an adapter to
	 * each.
	 */
	ListView lv;
	ListView lv2;
	@ViewById(R.id.tvname)
	EditText tvname;
	@ViewById(R.id.tvchepai)
	EditText tvchepai;
	@ViewById(R.id.tvph)
	EditText tvph;
	@ViewById(R.id.lldiyibu)
	LinearLayout lldiyibu;
	@ViewById(R.id.ivxsz1)
	ImageView ivxsz1;
	@ViewById(R.id.ivxsz2)
	ImageView ivxsz2;
	@ViewById(R.id.ivsfz1)
	ImageView ivsfz1;
	@ViewById(R.id.ivsfz2)
	ImageView ivsfz2;
	@ViewById(R.id.button1)
	CheckBox button1;
	int ubpid;
	private Adapter adapters;
	private Adapter2 adapter2;
	/**
	 * Backing lists handed to the adapters; they are cleared and refilled in place and then
	 * followed by notifyDataSetChanged, and updateProfile reads them when building the submission.
	 */
	private List<Product> items=new ArrayList<Product>();;
	private List<Product> items2=new ArrayList<Product>();
	
	private String name;
	private String chepai;
	private String ph;
	/**
	 * Server file names of the four photos, filled from SimpleActivity results; an empty value
	 * means that photo is still missing and blocks submission.
	 */
	String picpath="";
	String picpath2="";
	String picpath3="";
	String picpath4="";
	/**
	 * bt1 carries the checkbox state to postchebaoxian: updateProfile resets it to 0 and sets it
	 * to 1 when button1 is checked.
	 */
	private int bt1=0;
	private int bt2=0;
	private int bt3=0;
	private int bt4=0;
	private int bt5=0;
	private int bt6=0;
	private int bt7=0;
	private int bt8=0;
	private int bt9=0;
	private int bt10=0;
	private int bt11=0;
	private int bt12=0;
	private int bt13=0;
	private int bt14=0;
	private DisplayImageOptions displayImageOptions;
	int xy=0;
	int ubid=0;
	@AfterViews
	void init(){
		Log.d("psjvosjopdv","and"+ubpid+"and");
		// The same loading image is shown for an empty address, a failed load and a load in
		// progress.
		displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading) // image
				// 链接地址为空的时候
				.showImageOnFail(R.mipmap.expansion_loading) // 加载失败的时候
				.showImageOnLoading(R.mipmap.expansion_loading).build();// 加载图片的时候
		// Each adapter is attached before its fetch starts, so the result always has an adapter to
		// notify.
		adapters=new Adapter(getActivity(), items, null);
		lv.setAdapter(adapters);
		getDatas();
		adapter2=new Adapter2(getActivity(), items2, null);
		lv2.setAdapter(adapter2);
		getDatas2();
	}
	
	protected void getDatas() {
		getCourseAsync();
	}
	protected void getDatas2() {
		getCourseAsync2();
	}
	
	@Background
	void getCourseAsync() {
		try {
			ApiResponse<Product> ar = api.getCxlb(1);
			showGetCourseResultInUi(ar, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
		}
	}

	@UiThread
	void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
		// A failed request arrives with ar null, so the list keeps its previous contents and no
		// message is shown.
		if (ar == null) {
			return;
		}
		items.clear();
		items.addAll(ar.getResults());
		adapters.notifyDataSetChanged();
	}
	
	@Background
	void getCourseAsync2() {
		try {
			ApiResponse<Product> ar = api.getCxlb(2);
			showGetCourseResultInUi2(ar, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi2(null, e);
		}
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
	
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Click(R.id.icback)
	void back(){
		this.finish();
	}
	//行驶证1
	@Click(R.id.ivxsz1)
	void xsz1(){
		Intent intent =new Intent();
		intent.setClass(getActivity(), SimpleActivity.class);
		// Request codes 1 to 4 tell onActivityResult which photo slot the returned file name
		// belongs to.
		startActivityForResult(intent, 1);
	}
	//行驶证2
		@Click(R.id.ivxsz2)
		void xsz2(){
			Intent intent =new Intent();
			intent.setClass(getActivity(), SimpleActivity.class);
			startActivityForResult(intent, 2);
		}
	//身份证正面
	@Click(R.id.ivsfz1)
	void sfz1(){
		Intent intent =new Intent();
		intent.setClass(getActivity(), SimpleActivity.class);
		startActivityForResult(intent, 3);
	}
	//身份证反面
	@Click(R.id.ivsfz2)
	void sfz2(){
		Intent intent =new Intent();
		intent.setClass(getActivity(), SimpleActivity.class);
		startActivityForResult(intent, 4);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each request code stores the trimmed change01 extra in its picpath field and clears both
		// image caches so a reused file name is fetched again. It then loads the image from the
		// upload base address into the matching view. If the picker returns no data, the null
		// access throws, the catch discards it, and the slot keeps its old value.
		try {
			Log.i("TEST", requestCode + "===");
			Log.i("TEST2", resultCode + "===");
			if (requestCode == 1) {
				String output01 = data.getStringExtra("change01");
				picpath=output01.trim();
				Toast.makeText(getActivity(), output01, Toast.LENGTH_SHORT).show();
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().clearDiscCache();
				ImageLoader.getInstance().displayImage(
					"http://files.example/uppic/"+picpath, ivxsz1, displayImageOptions);
			}
			if (requestCode == 2) {
				String output01 = data.getStringExtra("change01");
				picpath2=output01.trim();
				Toast.makeText(getActivity(), output01, Toast.LENGTH_SHORT).show();
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().clearDiscCache();
				ImageLoader.getInstance().displayImage(
					"http://files.example/uppic/"+picpath2, ivxsz2, displayImageOptions);
			}
			if (requestCode == 3) {
				String output01 = data.getStringExtra("change01");
				picpath3=output01.trim();
				Toast.makeText(getActivity(), output01, Toast.LENGTH_SHORT).show();
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().clearDiscCache();
				ImageLoader.getInstance().displayImage(
					"http://files.example/uppic/"+picpath3, ivsfz1, displayImageOptions);
			}
			if (requestCode == 4) {
				String output01 = data.getStringExtra("change01");
				picpath4=output01.trim();
				Toast.makeText(getActivity(), output01, Toast.LENGTH_SHORT).show();
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().clearDiscCache();
				ImageLoader.getInstance().displayImage(
					"http://files.example/uppic/"+picpath4, ivsfz2, displayImageOptions);
			}
		} catch (Exception e) {

		}
		// The superclass is called for every result, including codes this method does not handle.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Click(R.id.button4)
	void updateProfile() {
		// Each list is flattened as name,iscang followed by a pipe per item; for example, items A
		// with iscang 1 and B with iscang 0 give "A,1|B,0|", and an empty list gives an empty
		// string.
		String allselect="";
		for(int i=0;i<items.size();i++){
			allselect=allselect+items.get(i).getName()+","+items.get(i).getIscang()+"|";
		}
		String allselect2="";
		for(int i=0;i<items2.size();i++){
			allselect2=allselect2+items2.get(i).getName()+","+items2.get(i).getIscang()+"|";
		}

		Log.d("ceshi", items+"-"+items2);
		name = tvname.getText().toString();
		chepai = tvchepai.getText().toString();
		ph= tvph.getText().toString();
		// Reset on each attempt so a checked state from an earlier attempt does not carry over.
		bt1=0;

		// Checks run in order and stop at the first empty value with its toast; the checkbox is
		// read only after every check has passed.
		if (name.equals("")) {
			Toast.makeText(getActivity(), "请填写车主姓名", Toast.LENGTH_SHORT).show();
			return;
		} else if (chepai.equals("")) {
			Toast.makeText(getActivity(), "请填写车牌号码", Toast.LENGTH_SHORT).show();
			return;
		} else if (ph.equals("")) {
			Toast.makeText(getActivity(), "请填写联系电话",Toast.LENGTH_SHORT).show();
			return;
		} else if (ph.equals("")) {
			Toast.makeText(getActivity(), "请填写联系电话",Toast.LENGTH_SHORT).show();
			return;
		} else if (picpath.equals("")) {
			Toast.makeText(getActivity(), "请上传行驶证照片(信息页)",Toast.LENGTH_SHORT).show();
			return;
		}else if (picpath2.equals("")) {
			Toast.makeText(getActivity(), "请上传行驶证照片(附页)",Toast.LENGTH_SHORT).show();
			return;
		}else if (picpath3.equals("")) {
			Toast.makeText(getActivity(), "请上传身份证照片(正面)",Toast.LENGTH_SHORT).show();
			return;
		}else if (picpath4.equals("")) {
			Toast.makeText(getActivity(), "请上传行驶证照片(反面)",Toast.LENGTH_SHORT).show();
			return;
		}else if (button1.isChecked()) {
			bt1=1;
		}
		// Runs on a background thread and reads the field values assigned just above rather than
		// taking them as parameters.
		postMendian(allselect,allselect2);
	}

	@Background
	void postMendian(String allselect,String allselect2) {
		// The user id is read from LoginProvider at send time, not when the screen opens.
		int uid = LoginProvider.getInstance().getUser().getId();
		try {
				ApiResponse<Common> ar = api.postchebaoxian(uid,name, chepai, 
						ph,picpath,picpath2,picpath3,picpath4,bt1,allselect,allselect2);
				showResult(ar, null);

		} catch (RetrofitError e) {
			showResult(null, e);
		}
	}

	@UiThread
	void showResult(ApiResponse<Common> ar, RetrofitError e) {
		// A network error shows a toast and keeps the form open; a server reply with isSuccess
		// false shows its msg; only success calls finish().
		if (e != null) {
			Toast.makeText(getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
			return;
		}

		if (!ar.isSuccess()) {
			Toast.makeText(getActivity(), "提交失败！ " + ar.getMsg(), Toast.LENGTH_SHORT).show();
			return;
		}

		Toast.makeText(getActivity(), "提交成功！", Toast.LENGTH_SHORT).show();
		
		this.finish();
	}

	@Override
	protected String getAnalyticsName() {
		return "关于我们页";
	}
	/**
	 * Adapter2 and Adapter differ only in the list they are given; both render rows with
	 * HolderBaoxianlbItem_.
	 */
	private class Adapter2 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
		public Adapter2(Context context, List<Product> datas, Object extra) {
			super(context, datas, extra);
		}
		@Override
		public MyBaseAdapterHolder<Product> getHolder() {
			return HolderBaoxianlbItem_.build(getContext());
		}
	}
	private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
		public Adapter(Context context, List<Product> datas, Object extra) {
			super(context, datas, extra);
		}
		@Override
		public MyBaseAdapterHolder<Product> getHolder() {
			return HolderBaoxianlbItem_.build(getContext());
		}
	}
	
}
