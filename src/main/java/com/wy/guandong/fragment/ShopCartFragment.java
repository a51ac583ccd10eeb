/*
 * Shows the stored cart from ShopCartDao, totals the checked entries, and routes to login or order
 * screens. init registers for EventBus events and calls initDatas, which reloads up to 100
 * entries, rebuilds the list adapter and calls calculate. calculate counts only entries whose
 * productScore is 1, so checkallproduct works by saving the same score to every entry. A
 * Login2Event or the fragment becoming visible again reloads everything, and the view fields must
 * be assigned before init runs.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.wy.guandong.ActMain;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.dao.ShopCart;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.Login2Event;
import com.wy.guandong.holder.HolderShopCart_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShopCartFragment extends BaseFragment implements
		AdapterView.OnItemClickListener{

	Fragment ts = this;
	ListView lv;
	
	TextView txt_total_price;
	
	ImageView cbselect;
	
	TextView tvleixing;
	
	TextView tvleixing2;
	
	RelativeLayout ccc01;

	Button btntopout;

	int flagger;
	
	int selecttype=0;
	
	/**
	 * Select-all state: 1 pairs with the new_check2 image set in init, and checkallproduct writes
	 * this value into every entry's productScore.
	 */
	int ischeck=1;
	
	int cid=0;
	
	int mid=0;
	
	int type=1;
	
	private Adapter adapter;

	private ShopCartDao shopcartDao;
	
	private double totalPrice=0;// 商品总价
	
	private double yunfei=0;//运费
	
	private double totalNum=0;// 商品总量
	
	private List<ShopCart> shopcarts =new ArrayList<ShopCart>(); 
	
	

	void init() {
		cbselect.setImageResource(R.drawable.new_check2);
		shopcartDao = ShopCartDao.getInstance();
		shopcarts = shopcartDao.getLastestCart(100);
		// Registration lets onEventMainThread receive Login2Event; onDestroy undoes it.
		EventBus.getDefault().register(this);

        initDatas(); 
	}


	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	void back(){
		// The CateEvent is posted first; the fragment is popped only when the host is ActMain.
		EventBus.getDefault().post(new CateEvent("",1,1));
		if (getActivity() instanceof ActMain) {
			ActMain mainActivity = (ActMain) getActivity();
			mainActivity.popFragment();
		}
	}
	
	void go_home(){
		ProductFragment fragment =  ProductFragment_
              .builder()
              .build();
		startFragment(fragment,false);
	}
	
	public void onEventMainThread(Login2Event event){
		initDatas();
	}
	
	void doorder(){
		// The unbraced outer if governs the whole inner if/else, so the last else belongs to it:
		// totalNum 0 shows the empty-cart toast, otherwise login comes first, then a price check.
		// For example, one checked item priced 0 gives totalNum 1 but totalPrice 0, so the
		// no-settleable-goods toast appears.
		if(totalNum>0)
		if(!LoginProvider.getInstance().isLogin()) {
			LoginFrament fragment =  LoginFrament_
		              .builder()
		              .build();
			startFragment(fragment,false);
			return;
		}else{
			if(totalPrice<=0){
				Toast.makeText(getActivity(), "未选择任何可结算的商品", Toast.LENGTH_SHORT).show();  
			}else{
				startFragment(ShopOrderFragment_
						.builder()
						.type(1)
						.build(), false); 
			}
			
		}else{
			Toast.makeText(getActivity(), "当前购物车没有任何商品", Toast.LENGTH_SHORT).show();
		}
	}
	
	void checkallproduct(){
		// With ischeck 1, the image becomes new_check1, ischeck becomes 0, and every entry is
		// saved with productScore 0, so the next calculate gives a total of 0.
		if(ischeck==1){
			cbselect.setImageResource(R.drawable.new_check1);
			ischeck=0;
		}else{
			cbselect.setImageResource(R.drawable.new_check2);
			ischeck=1;
		}
		shopcarts = shopcartDao.getLastestCart(100);
		for(ShopCart comm: shopcarts){
			comm.setProductScore(ischeck);
			shopcartDao.save(comm);
		}
		initDatas();
	}

	private void initDatas() {
		
		shopcarts = shopcartDao.getLastestCart(100);
		// A new adapter is built on each reload over the freshly loaded list.
		adapter = new Adapter(getActivity(), shopcarts, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		
		calculate();
		

	}

	public void calculate() {
		totalPrice=0;
		yunfei=0;
		totalNum=0;
		shopcarts = shopcartDao.getLastestCart(100);
		// ccc01 is shown only when the cart is empty.
		if(shopcarts.size()<=0){
			ccc01.setVisibility(View.VISIBLE);
		}else{
			ccc01.setVisibility(View.GONE);
		}
		// Worked example: entries (num 2, price 10.5, freight 3, score 1) and (num 1, price 5,
		// score 0) give totalPrice 21, yunfei 3 and totalNum 2; the second entry is skipped.
		for(ShopCart s : shopcarts){
			if(s.getProductScore()==1){
				totalPrice+=s.getProductNum()*s.getProductPrice();
				yunfei+=s.getProductYunfei();
				totalNum+=s.getProductNum();
			}
		}
		txt_total_price.setText("" + StringUtils.round(totalPrice, 2));
		
		Log.d("shuxin", ""+shopcarts.size());
		
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Reloads when the fragment is shown again after being hidden, so changes made elsewhere
		// appear.
		if (!hidden) {
			initDatas();
		}
	}

	private class Adapter extends
			MyBaseAdapter<ShopCart, MyBaseAdapterHolder<ShopCart>> {

		public Adapter(Context context, List<ShopCart> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<ShopCart> getHolder() {
			// Each row holder is built with the cart ListView as its parent.
			return HolderShopCart_.build(getContext(), lv);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.d("删除开始", "mmmm"+position);
		
	}


	@Override
	protected String getAnalyticsName() {
		return "购物车页";
	}
	
}
