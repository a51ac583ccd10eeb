/*
 * Loads one order by orderId and fills a detail screen with its delivery, address, price and
 * product data. init calls getDatas, which calls getDataAsync to request the order through
 * api.getOrdersJf, and the response or RetrofitError goes to the inherited showGetDataResult.
 * onGetDataSuccess, an override of the refresh base, uses the first order to set the text views,
 * show or hide the delivery section and fill the product list.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.Product;
import com.wy.guandong.holder.HolderOrderCdetailItem_;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class OrdersJfDetailFragment extends
		RefreshFragment<Orders> {
	TextView peibeizhu, peifs, peinum, peiname, peiaddtime,tvfapiao,
			ordernum, orderph, orderstatus, orderprice, ordertime, ordersh,
			orderznum, pstime, orderaddress, tvbeizhu, tvyouhuiquan,
			mdname, tvyunfei, tvtkzt, tvtkly;
	ImageView mdpic;
	ImageView tgimg;
	LinearLayout tvtk;
    View peisong;

	private DisplayImageOptions displayImageOptions;

	private double totalPrice = 0;
	private double zzprice = 0;
	int orderId;
	private Orders orders;
	ListView all;
    private Adapter adapter2;
	private List<Product> products = new ArrayList<Product>();

	void init() {

		getDatas();
	}

	@Override
	protected void getDatas() {
		getDataAsync();
	}


	void getDataAsync() {
		try {
			ApiResponse<Orders> res = api.getOrdersJf(orderId);
			showGetDataInUiThread(res, null);
		} catch (RetrofitError exception) {
			showGetDataInUiThread(null, exception);
		}
	}

	void showGetDataInUiThread(ApiResponse<Orders> ar, RetrofitError e) {
		showGetDataResult(ar, e);
	}

	void showDeleteItemResult() {
		
	}

	@SuppressWarnings("deprecation")
	protected void onGetDataSuccess(List<Orders> datas, boolean isLastPage,
			String[] ary) {
		// Only the first element is read, so the list must hold at least one order.
		orders = datas.get(0);

		// The delivery section is shown only when getPeisong() is 1; any other value hides it.
		if(orders.getPeisong() == 1){
			peisong.setVisibility(View.VISIBLE);
			peiname.setText(orders.getPeiname());
			peiaddtime.setText(orders.getPaddtime());
			peibeizhu.setText(orders.getPbeizhu());
			// A pfid of 1 or 2 picks the label for the number below; any other value leaves the
			// label unchanged.
			if(orders.getPfid() == 1){
				peifs.setText("物流单号");
			}else if(orders.getPfid() == 2){
				peifs.setText("联系电话");
			}
			peinum.setText(orders.getPxinxi());
		}else {
			peisong.setVisibility(View.GONE);
		}



		orderaddress.setText(orders.getAddress1()+orders.getAddress2());
		orderaddress.setText(orders.getAddress1()+orders.getAddress2());
        orderznum.setText(orders.getOrdernum_main());
        ordernum.setText(orders.getOrdernum());
		orderstatus.setText(orders.getOrderstate());
		// The fixed label, the score and zpricex are concatenated with no separator.
		orderprice.setText("积分:" + orders.getScore() + orders.getZpricex());
		ordersh.setText(orders.getUname());
		ordertime.setText(orders.getAddtime());
		orderph.setText(orders.getMobile());
		pstime.setText(orders.getPstime());
		orderaddress.setText(orders.getAddress1() + orders.getAddress2());
		// Appending an empty string turns the value into text, so setText receives a CharSequence
		// and not a number; an int would be read as a string resource id.
		tvyunfei.setText(orders.getYunfei() + "");

		// tvtk is always hidden on this screen.
		tvtk.setVisibility(View.GONE);

		tvbeizhu.setText(orders.getBeizhu());
		tvyouhuiquan.setText(orders.getYdetail());



		zzprice = orders.getZprice();

		// Each load refills the list from the order and sets a new adapter, so repeated loads
		// replace the rows rather than adding to them.
		products.clear();
		products.addAll(orders.getProducts());
		adapter2 = new Adapter(getContext(),products,null);
		all.setAdapter(adapter2);
		adapter2.notifyDataSetChanged();
	}

	void back(){
		finish();
	}
	private class Adapter extends MyBaseAdapter<Product,MyBaseAdapterHolder<Product>>{
		public Adapter(Context context, List<Product> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<Product> getHolder() {
			return HolderOrderCdetailItem_.build(getContext(), 1);
		}
	}

	@Override
	protected String getAnalyticsName() {
		return "扩展详情页";
	}
}
