/*
 * Shows one shop's home screen: a header loaded through api.getMd, a follow toggle, a search box,
 * a customer-service entry and a four-page pager (MdStartFragment, MdProductFragment with zhekou 0
 * and 1, MdSingFragment). init runs once the views are bound. It sets the image options, registers
 * with EventBus, hooks the search key, loads the shop, then fills frags and attaches the pager.
 * Every page change reaches onPageSelected, which calls t1, t2, t3 or fl to recolour the custom
 * tab bar. The loaded Mendian is kept in mendian, and the follow action relies on it.
 */
package com.wy.guandong.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.TabPageIndicator;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Mendian;
import com.wy.guandong.event.DisEvent;
import com.wy.guandong.holder.HolderMdLeibieItem_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.LightweightTimer;
import com.wy.guandong.widget.RoundedImageView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class MDHomePageManagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
	
	
	/**
	 * Shop id, sent to getMd and passed to every page and to the search, category and
	 * customer-service fragments.
	 */
	int mid;
	/**
	 * Starts empty and becomes the shop title after a successful load.
	 */
	String Mname="";
	/**
	 * Stays null until getDatas succeeds; shoucang does nothing while it is null.
	 */
	Mendian mendian;
	
	TextView tvmdtitle,tvgznum,tvo1,tvo2,tvo3,tvonum2,tvonum3
	,tvline01,tvline02,tvline03
	,tvshangpin,tvfenlei2,tvzhekou,tvkefu
	,tvsc;
	
	TabPageIndicator tabPageIndicator;
	
	ImageView ivfenlei2,sci,syi,ivzhekou,ivkefu,ivshangpin,bg;
	
	LinearLayout llo1,llo2,llo3,sc;
	
    ViewPager pager;
	
	ListView lvproperty;
	
	EditText etsearch;
	private Adapter adapter;
	
	/**
	 * Trimmed search text from the most recent Enter press.
	 */
	String keyword;
	
	
	/**
	 * Dismissed whenever a DisEvent arrives, but only if it has been set.
	 */
	Dialog bottomDialog;

	
	RoundedImageView mdpic,mdpic2;
	private  List<Leibie_i> items = new ArrayList<Leibie_i>();
	
	private Adapter2 adapter2;
	private LightweightTimer timer;
	
	private DisplayImageOptions displayImageOptions;
	

	/**
	 * Sets the page count. init fills frags in the same order, so index i in each array refers to
	 * the same page.
	 */
	private String[] titles = new String[]{"首页","商品","折扣","分类"};
	
	private List<Fragment> frags = new ArrayList<Fragment>();
	

	void init(){
		adapter=new Adapter(getChildFragmentManager());

		// The loading, empty-URI and failure cases all show the same placeholder drawable.
		displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading).build();
		

		// Lets onEventMainThread receive DisEvent posts; the matching unregister is in onDestroy.
		EventBus.getDefault().register(this);
		
		etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key-down of Enter, so one press opens the search fragment
                // once rather than again on key-up. Returning false lets the EditText still handle
                // the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyword=etsearch.getText().toString().trim();
                    startFragment(ProductFlFragment_.builder().keyword(keyword).mid(mid).build(), false);
                }
                return false;
            }
        });
		
		// Loads the header inline before the pages are built; showGetCourseResultInUi is called
		// directly from getDatas.
		getDatas();
		LoginProvider.getInstance().getUserId();
		
		// Page order matters: positions 0 to 3 here match the positions that onPageSelected maps
		// to t1, t2, t3 and fl.
		frags.add(MdStartFragment_.builder().mendianId(mid).build());
		frags.add(MdProductFragment_.builder().mendianId(mid).zhekou(0).build());
		frags.add(MdProductFragment_.builder().mendianId(mid).zhekou(1).build());
		frags.add(MdSingFragment_.builder().mid(mid).build());
		pager.setAdapter(adapter);
        tabPageIndicator.setViewPager(pager);
        // Set on the indicator, which takes over the pager's page-change callbacks and forwards
        // them, so both swipes and tab taps reach onPageSelected.
        tabPageIndicator.setOnPageChangeListener(this);
		
	}
	
	
	
	/**
	 * Styles position 0: tvline01 and tvo1 take the accent colour, everything else turns white or
	 * grey, and syi shows new_shop_start1 (the other three states use new_shop_start2). When the
	 * page is already current, ViewPager dispatches no new selection, so calling this from
	 * onPageSelected does not recurse.
	 */
	void t1(){
		
			tabPageIndicator.setCurrentItem(0);
			
			syi.setImageResource(R.drawable.new_shop_start1);
			
			tvline01.setBackgroundColor(Color.parseColor("#1bbf80"));
			tvline02.setBackgroundColor(getResources().getColor(R.color.white));
			tvline03.setBackgroundColor(getResources().getColor(R.color.white));
			
			tvo1.setTextColor(Color.parseColor("#1bbf80"));
			tvo2.setTextColor(Color.parseColor("#999999"));
			tvo3.setTextColor(Color.parseColor("#999999"));
			
			tvonum2.setTextColor(Color.parseColor("#999999"));
			tvonum3.setTextColor(Color.parseColor("#999999"));
			
			ivshangpin.setImageResource(R.drawable.new_shangpin2);
			ivfenlei2.setImageResource(R.drawable.new_fenlei4);
			ivzhekou.setImageResource(R.drawable.new_zhekou2);
			ivkefu.setImageResource(R.drawable.new_kefu2);
			
			tvshangpin.setTextColor(Color.parseColor("#999999"));
			tvfenlei2.setTextColor(Color.parseColor("#999999"));
			tvzhekou.setTextColor(Color.parseColor("#999999"));
			tvkefu.setTextColor(Color.parseColor("#999999"));
		
	}
	
	/**
	 * Same pattern for position 1: tvline02, tvo2, tvonum2 and the tvshangpin label and icon are
	 * highlighted.
	 */
	void t2(){
		
		tabPageIndicator.setCurrentItem(1);
		
		syi.setImageResource(R.drawable.new_shop_start2);
		
		tvline01.setBackgroundColor(getResources().getColor(R.color.white));
		tvline02.setBackgroundColor(Color.parseColor("#1bbf80"));
		tvline03.setBackgroundColor(getResources().getColor(R.color.white));
		
		tvo1.setTextColor(Color.parseColor("#999999"));
		tvo2.setTextColor(Color.parseColor("#1bbf80"));
		tvo3.setTextColor(Color.parseColor("#999999"));
		
		tvonum2.setTextColor(Color.parseColor("#1bbf80"));
		tvonum3.setTextColor(Color.parseColor("#999999"));
		
		ivshangpin.setImageResource(R.drawable.new_shangpin1);
		ivfenlei2.setImageResource(R.drawable.new_fenlei4);
		ivzhekou.setImageResource(R.drawable.new_zhekou2);
		ivkefu.setImageResource(R.drawable.new_kefu2);
		
		tvshangpin.setTextColor(Color.parseColor("#1bbf80"));
		tvfenlei2.setTextColor(Color.parseColor("#999999"));
		tvzhekou.setTextColor(Color.parseColor("#999999"));
		tvkefu.setTextColor(Color.parseColor("#999999"));
		
	}
	
	/**
	 * Position 2: tvline03, tvo3, tvonum3 and the tvzhekou label and icon are highlighted.
	 */
	void t3(){
		
		tabPageIndicator.setCurrentItem(2);
		
		syi.setImageResource(R.drawable.new_shop_start2);
		
		tvline01.setBackgroundColor(getResources().getColor(R.color.white));
		tvline02.setBackgroundColor(getResources().getColor(R.color.white));
		tvline03.setBackgroundColor(Color.parseColor("#1bbf80"));
		
		tvo1.setTextColor(Color.parseColor("#999999"));
		tvo2.setTextColor(Color.parseColor("#999999"));
		tvo3.setTextColor(Color.parseColor("#1bbf80"));
		
		tvonum2.setTextColor(Color.parseColor("#999999"));
		tvonum3.setTextColor(Color.parseColor("#1bbf80"));
		
		ivshangpin.setImageResource(R.drawable.new_shangpin2);
		ivfenlei2.setImageResource(R.drawable.new_fenlei4);
		ivzhekou.setImageResource(R.drawable.new_zhekou1);
		ivkefu.setImageResource(R.drawable.new_kefu2);
		
		tvshangpin.setTextColor(Color.parseColor("#999999"));
		tvfenlei2.setTextColor(Color.parseColor("#999999"));
		tvzhekou.setTextColor(Color.parseColor("#1bbf80"));
		tvkefu.setTextColor(Color.parseColor("#999999"));
	}
	
	/**
	 * Position 3 has no underline of its own, so all three lines go white and only the tvfenlei2
	 * label and icon mark the selection.
	 */
	void fl(){
		
		tabPageIndicator.setCurrentItem(3);
		
		syi.setImageResource(R.drawable.new_shop_start2);
		
		tvline01.setBackgroundColor(getResources().getColor(R.color.white));
		tvline02.setBackgroundColor(getResources().getColor(R.color.white));
		tvline03.setBackgroundColor(getResources().getColor(R.color.white));
		
		tvo1.setTextColor(Color.parseColor("#999999"));
		tvo2.setTextColor(Color.parseColor("#999999"));
		tvo3.setTextColor(Color.parseColor("#999999"));
		
		tvonum2.setTextColor(Color.parseColor("#999999"));
		tvonum3.setTextColor(Color.parseColor("#999999"));
		
		ivshangpin.setImageResource(R.drawable.new_shangpin2);
		ivfenlei2.setImageResource(R.drawable.new_fenlei3);
		ivzhekou.setImageResource(R.drawable.new_zhekou2);
		ivkefu.setImageResource(R.drawable.new_kefu2);
		
		tvshangpin.setTextColor(Color.parseColor("#999999"));
		tvfenlei2.setTextColor(Color.parseColor("#1bbf80"));
		tvzhekou.setTextColor(Color.parseColor("#999999"));
		tvkefu.setTextColor(Color.parseColor("#999999"));
		
	}
	
	void getDatas(){
		
		// The current user id is sent along with the shop id; the response carries iscang, which
		// sets the initial follow button state.
		int uid=LoginProvider.getInstance().getUserId();
		
		// A RetrofitError goes to the same handler with a null response, so all UI handling stays
		// in one method.
		try {
			ApiResponse<Mendian> ar = api.getMd(mid,uid);
			showGetCourseResultInUi(ar, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
		}
	}
	
	void showGetCourseResultInUi(ApiResponse<Mendian>ar, RetrofitError e) {
		// Returns without touching anything when the title view is not bound.
		if (tvmdtitle == null) return;
		// Three outcomes: success fills the header; a response with isSuccess false shows the
		// server message; an exception shows the network-error toast.
		if (e == null && ar.isSuccess()) {
			mendian=ar.getResults().get(0);
			Mname=mendian.getTitle();
			tvmdtitle.setText(mendian.getTitle());
			// For example, guanzhu 12 shows as 12 followed by the suffix.
			tvgznum.setText(mendian.getGuanzhu()+"关注");
			tvonum2.setText(mendian.getSnum()+"");
			tvonum3.setText(mendian.getZnum()+"");

            // A null or empty pic puts cslogo in both image views; otherwise the file name is
            // appended to the image path and loaded into both views.
            if(mendian.getPic()!=null&&!mendian.getPic().equals("")){
                ImageLoader.getInstance().displayImage("http://img.storefront.example/uppic/" + mendian.getPic(), mdpic, displayImageOptions);
                ImageLoader.getInstance().displayImage("http://img.storefront.example/uppic/" + mendian.getPic(), mdpic2, displayImageOptions);
            }else{
                mdpic.setImageResource(R.drawable.cslogo);
                mdpic2.setImageResource(R.drawable.cslogo);
            }
			// iscang 0 shows the gray, not-followed style; any other value shows the orange,
			// followed style.
			if(mendian.getIscang()==0){
				
				sc.setBackgroundResource(R.drawable.new_gray_radius_20dp);
				tvsc.setText("关注");
				sci.setImageResource(R.drawable.new_guanzhu2);
				tvsc.setTextColor(Color.parseColor("#999999"));
				}else{
					sc.setBackgroundResource(R.drawable.new_orange_radius_20dp);
					tvsc.setText("已关注");
					sci.setImageResource(R.drawable.new_guanzhu1);
					tvsc.setTextColor(Color.parseColor("#FF9900"));
				}
			
			
		}else if(e==null){
            Toast.makeText(getContext(), "失败: " + ar.getMsg(), Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(getContext(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
        }
	}
	/**
	 * EventBus calls this on the main thread for each DisEvent posted while this fragment is
	 * registered.
	 */
	public void onEventMainThread(DisEvent event) {
		if(bottomDialog!=null)bottomDialog.dismiss();
    }
	
	void cart01(){
		tabPageIndicator.setCurrentItem(1);
	}
	
	
	/**
	 * Needs a loaded shop; the id and jtype both come from mendian.
	 */
	void shoucang(){
		if(mendian==null) return;
		commonAsync(mendian.getId());
	}
	
	
	void commonAsync(int id) {
		
		int cuserId=LoginProvider.getInstance().getUserId();
		
		try {
			// Sending the same request again toggles the follow state; showCommonResult works out
			// the new state from the returned message.
			ApiResponse<Common> ar = api.setcang(id,cuserId,mendian.getJtype());
			showCommonResult(ar, null);
		} catch (RetrofitError e) {
			showCommonResult(null, e);
		}
	}
	
	void showCommonResult(ApiResponse<Common> ar, RetrofitError e) {
		
		if (e == null && ar.isSuccess()) {
			
			Toast.makeText(getContext(), ar.getMsg(), Toast.LENGTH_SHORT).show();
			// The toast is shown before this block, so if anything inside it throws, the exception
			// is swallowed and the count and button keep their old look.
			try{
			tvgznum.setText(ar.getResults().get(0).getGuanzhu()+"关注");
			// the server message tells whether the shop was unfollowed or followed
			if(ar.getMsg().equals("取消收藏")){
				sc.setBackgroundResource(R.drawable.new_gray_radius_20dp);
				tvsc.setText("关注");
				sci.setImageResource(R.drawable.new_guanzhu2);
				tvsc.setTextColor(Color.parseColor("#999999"));
				// The user's myc counter is decremented only while it is above zero, so an
				// unfollow never takes it below zero; a follow always adds one.
				if(LoginProvider.getInstance().getUser().getMyc()>0)
				   LoginProvider.getInstance().getUser().setMyc(LoginProvider.getInstance().getUser().getMyc()-1);
			}else{
				sc.setBackgroundResource(R.drawable.new_orange_radius_20dp);
				tvsc.setText("已关注");
				sci.setImageResource(R.drawable.new_guanzhu1);
				tvsc.setTextColor(Color.parseColor("#FF9900"));
				LoginProvider.getInstance().getUser().setMyc(LoginProvider.getInstance().getUser().getMyc()+1);
			}
			}catch(Exception no){}
		} else {
			if(e==null){
				String warn = "失败: " + ar.getMsg();
				Toast.makeText(getContext(), warn, Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getContext(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
				
			}
			
		}
	}
	
	/**
	 * Opens the same search fragment as the search box, with the category text k as the keyword.
	 */
	void getFenlei(String k){
		startFragment(ProductFlFragment_.builder().mid(mid).keyword(k).build(), false);
	}
	
	void md1(){
		tabPageIndicator.setCurrentItem(0);
	}
	
	/**
	 * Only logged-in users may open it; the list gets pid 0 and this shop's id as suid.
	 */
	void kefu(){
		
		if (LoginProvider.getInstance().isLogin()) {
			startFragment(KefuListFragment_.builder().pid(0).suid(mid).build(), true);
		} else {
			Toast.makeText(getActivity(), "登录后才可进入客服系统", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * Requires the host activity to be an ActMain, otherwise the cast throws.
	 */
	void mdpic(){
		
		((ActMain)getActivity()).showtab(2);
	}
	
	
	@Override
	public void onDestroy(){

		if(timer!=null)timer.stop();
		// Matches the register call in init.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	
	void back(){
		
		finish();
	}


	
	
	private class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
       	 super(fm);
        }
	        @Override
	        public Fragment getItem(int position) {
	       	 return frags.get(position);
	        }
	        @Override
	        public int getCount() {
	       	 return titles.length;
	        }
	        @Override
	        public CharSequence getPageTitle(int position) {
	       	 return titles[position];
	        }
	}
	
	
	/**
	 * Each row holder is built with this shop's mid.
	 */
	private class Adapter2 extends MyBaseAdapter<Leibie_i, MyBaseAdapterHolder<Leibie_i>> {
        public Adapter2(Context context, List<Leibie_i> datas, Object extra) {
       	 super(context, datas, extra);
        }
	        @Override
	        public MyBaseAdapterHolder<Leibie_i> getHolder() {
	       	 return HolderMdLeibieItem_.build(getContext(), mid);
	        }
	}
	
	
	@Override
	protected String getAnalyticsName() {
		return "订单管理选项卡页";
	}



	/**
	 * Only logs the page position.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
Log.d("ccc",position+"");
		
	}



	@Override
	public void onPageScrollStateChanged(int state) {

	}



	/**
	 * Maps positions 0 to 3 onto the four styling methods; any other position leaves the tab bar
	 * unchanged.
	 */
	@Override
	public void onPageSelected(int position) {
		if (position==0) {
			t1();
		}
		if (position==1) {
			
			t2();
		}
		if (position==2) {

			t3();
		}
		if (position==3) {
			
			fl();
		}
	}
	
	}
