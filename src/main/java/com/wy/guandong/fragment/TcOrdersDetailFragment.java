/*
 * Shows one order in detail. init() fetches the order by orderId through the api, and the first
 * returned record fills the header text views and a shop image. Its products fill a ListView
 * through a private adapter. The fetch and the result callback are plain calls here; the result
 * goes to showGetDataResult from RefreshFragment as either a response or a RetrofitError.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.TcOrders;
import com.wy.guandong.bean.TcProduct;
import com.wy.guandong.holder.HolderTcOrderdetailItem_;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class TcOrdersDetailFragment extends RefreshFragment<TcOrders> {

	void init() {
		getDatas();
	}

	@Override
	protected void getDatas() {
		getDataAsync();
	}
	
	// 根据 扩展ID   订单详情
	void getDataAsync() {
		// Exactly one of the two arguments is non-null: the response on success, or the error when
		// the call throws RetrofitError.
		try {
			ApiResponse<TcOrders> ar = api.getTcOrders(orderId);
			showGetDataInUiThread(ar, null);
		}catch(RetrofitError e) {
			showGetDataInUiThread(null, e);
		}
	}
	
	void showGetDataInUiThread(ApiResponse<TcOrders> ar, RetrofitError e) {
		showGetDataResult(ar, e);
	}
	/**
	 * Order id the request asks for; it is filled from the orderId argument and stays 0 if none
	 * was given.
	 */
	int orderId;
	
	ListView all;
	
	TextView ordernum,mendian,orderprice,ordertime,tvcprice,tvnum,tvarea;
	
	ImageView mdpic;
	
	 private double totalPrice=0.0;   // 总价
	 private double zzprice=0.0;    //自主定义
	private TcOrders orders;
	 private  Adapter adapter2 ;  
	 
	 private List<TcProduct> datas = new ArrayList<TcProduct>();  
	@Override
	protected void onGetDataSuccess(List<TcOrders> datas, boolean hasNext,
			String[] args) {
		// Uses only the first order, so the list must hold at least one element or get(0) throws.
		this.orders=datas.get(0);
		ordernum.setText(orders.getOrdernum());
		orderprice.setText(orders.getAllprice()+"");
		ordertime.setText(orders.getAddtime());
		mendian.setText(orders.getMdname());
		   // The image is loaded only for a non-null, non-empty name; otherwise mdpic is left as
		   // it was.
		   if(orders.getMdimg()!=null&&!orders.getMdimg().equals("")){
	    		ImageLoader.getInstance().displayImage("http://img.example/uppic/"+orders.getMdimg(), mdpic,displayImageOptions);
	    	}
		   tvcprice.setText(orders.getPrice()+"");
		   tvnum.setText(orders.getNum()+"个");
		   tvarea.setText(orders.getArea()+"平方米");
		   zzprice=orders.getAllprice();
		   // Clearing before addAll keeps a repeated load from doubling the product rows.
		   this.datas.clear();
		   this.datas.addAll(orders.getProducts());
		   adapter2 = new Adapter(getContext(), this.datas, null);
		   all.setAdapter(adapter2);
		   adapter2.notifyDataSetChanged();	
	}
	
	void back(){
		finish();
	}
	 private DisplayImageOptions displayImageOptions;
	@Override
	protected String getAnalyticsName() {
		
		return "扩展详情页";
	}


	private class Adapter extends MyBaseAdapter<TcProduct , MyBaseAdapterHolder<TcProduct >> {

		public Adapter(Context context, List<TcProduct > datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<TcProduct > getHolder() {
			// Each row holder is built with the adapter's context and the value 1.
			return HolderTcOrderdetailItem_.build(getContext(),1);
		}
		
	
		
	}

	
	
		void showDeleteItemResult() {
	
			
		}
	
}
