/*
 * Shows the order screen for the locally stored cart and places the order. calculate sums the cart
 * rows, builds the id list, count list and item string, then asks the server for the delivery fee.
 * The fee reply sets zzprice, the payable total, which doorder needs before it posts the order.
 * After a successful order the cart rows are deleted, a LoginEvent is posted and the payment
 * fragment opens with the total and order number. CateAddEvent re-reads the saved address and
 * Login2Event recomputes the totals.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.ActMain;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.SCart;
import com.wy.guandong.dao.ShopCart;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.event.CateAddEvent;
import com.wy.guandong.event.Login2Event;
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.holder.HolderShopCart6_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.UserPrefsProvider_;
import com.wy.guandong.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ShopOrderFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	String inginfo2="";
	public String ordernum="";
	
	private ShopCartDao shopcartDao;
	ListView lv;
	private Adapter adapter;
	TextView txt_total_price;//应付款
    TextView txt_total_num;//总的数量
	EditText etbeizhu;
	TextView cart04;
	TextView tvrealprice;
	TextView tvyunfei;
	TextView tvname; 
	TextView tvtel; 
	TextView tvaddress; 
    TextView cn3; 
    TextView cn2; 
	UserPrefsProvider_ userPrefsProvider;
	CityProvider_ cityProvider;
	PullToRefreshListView lvv;
	ListView lv1;
	int cid=0;
	int couponid;
	int fptype=0;
	int type=1;
	int atype=1;
	/**
	 * Rows shown in the list and summed by calculate; after a successful order each of these rows
	 * is deleted through the DAO.
	 */
	private List<ShopCart> shopcarts = new ArrayList();
	private List<SCart> shops=new ArrayList();
	String zids="";//商品的id
	String znums="";//商品的数量
	public String content;
	public String contents;
	String inginfo="";
	/**
	 * First holds the goods total, then the goods total plus the fee once a fee reply arrives.
	 */
	private double totalPrice=0;//总的价格
	private double yunfei=0;
	private double zzprice=0;//总价包括运费
	/**
	 * Sum of getProductPrice2 × count, sent with the order as jfpay.
	 */
	private double totalPrice2=0;
	/**
	 * Goods total alone; it is kept here because totalPrice is overwritten when the fee reply
	 * arrives.
	 */
	private double totalPrice3=0;
	/**
	 * Address id from the preferences, set by sinit and sent with both the fee query and the
	 * order.
	 */
	private int rid=0;
	private int isdaigou=0;//代购标志
	private int pid = 0;//代购商品id
	/**
	 * sinit runs before initDatas so that rid is read from the preferences before calculate starts
	 * the fee request that sends it.
	 */
	void init() {
		shopcartDao = ShopCartDao.getInstance();
		shopcarts = shopcartDao.getLastestCart(100);
		adapter = new Adapter(getActivity(), shopcarts, null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		sinit();
		initDatas();
		EventBus.getDefault().register(this);        
	}

	@Override
	public void onDestroy() {
		// Unregisters so that bus events no longer reach a destroyed fragment.
		EventBus.getDefault().unregister(this);     
		super.onDestroy();
	}
	public void onEventMainThread(CateAddEvent event) {
		sinit();
	}
	public void onEventMainThread(Login2Event event) {
		initDatas();
	}
	void sinit(){
		// An empty saved name means no address is stored; the address views are left as they are
		// and rid keeps its earlier value, 0 at first.
		if(!userPrefsProvider.uname().get().equals("")){
			tvname.setText(userPrefsProvider.uname().get());
			tvtel.setText(userPrefsProvider.mobile().get());
			tvaddress.setText(userPrefsProvider.address1().get()+userPrefsProvider.address2().get());
			rid=userPrefsProvider.rid().get();
		}
	}
	void back() {
		if(getActivity() instanceof ActMain)
			((ActMain)getActivity()).popFragment();
	}
	void toaddress(){
		startFragment(AddressFragment_.builder().build(),false);
	}
	void pingl(){}
	void topsz(){
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==2){	
			// A missing extra, a string with fewer than three parts such as "a&b", or an id that
			// is not a number throws, and the empty catch drops it, so nothing is saved.
			try{
				// "input" has the form name&address&id
				String name=data.getStringExtra("input").split("&")[0];
				String address=data.getStringExtra("input").split("&")[1];
				int id=Integer.parseInt(data.getStringExtra("input").split("&")[2]);
				userPrefsProvider.edit().psname().put(name).psaddress().put(address).psid().put(id).apply();
			}catch(Exception e){
				
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	protected void getDatas() {
		getCourseAsync();
	}
	/**
	 * A RetrofitError is passed on as e, and showGetCourseResultInUi then handles it like an empty
	 * reply.
	 */
	void getCourseAsync() {
		try {
			int uid=LoginProvider.getInstance().getUserId();
			ApiResponse<Product> ar = api.getYunfei(uid,rid ,inginfo,"");
			showGetCourseResultInUi(ar, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
		}

	}
	/**
	 * totalPrice is set to the goods total saved by calculate plus the fee. For example,
	 * 2 × 12.5 plus a fee of 6 shows 31.
	 */
	void showGetCourseResultInUi(ApiResponse<Product> ar,RetrofitError e) {
		// With no result, yunfei keeps its previous value and zzprice is reset to 0.
		if(ar!=null&&ar.getResults().size()>0){
			double yunfei2=ar.getResults().get(0).getYuer();
			yunfei=yunfei2;
			totalPrice=totalPrice3+yunfei;
			txt_total_price.setText(StringUtils.round(totalPrice,2)+"");
			tvyunfei.setText(StringUtils.round(yunfei,2)+"");
			zzprice=totalPrice;
		}else{
			zzprice=0;
		}
	}
	
	void doorder(){
		// totalPrice3 is the goods total alone; zzprice stays 0 until a fee reply has arrived, and
		// a tap then asks for the fee again.
		if(totalPrice3<=0){
			Toast.makeText(getActivity(), "当前购物车没有任何商品", Toast.LENGTH_SHORT).show();
			return;
		}
		if(zzprice<=0){
			Toast.makeText(getActivity(), "网络连接异常，请重试！", Toast.LENGTH_SHORT).show();
			getDatas();
			return;
		}
		// An empty saved mobile number counts as no address, so the address screen opens and no
		// order is sent.
		if(userPrefsProvider.mobile().get().equals("")){
			Toast.makeText(getActivity(), "请填写收货地址", Toast.LENGTH_SHORT).show();
			startFragment(AddressFragment_.builder().build(),false);
		}else{
			String s=etbeizhu.getText().toString();
			if(LoginProvider.getInstance().isLogin()==true){
				// Builds a JSON payment string from zzprice, content (the name of the last cart
				// row), the user name and the current ordernum, which is still empty before the
				// first successful order.
				contents="{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""+zzprice+"\",\"subject\":\""+content+"\",\"body\":\""+userPrefsProvider.uname().get()+"\",\"out_trade_no\":\""+ordernum+"\"}";
				// Sends zzprice as realpay and totalPrice2 as jfpay, with empty fpval and
				// yjcontent, and the last agent-purchase product id in pid.
				shoporderAsync(inginfo, zids, znums, zzprice+"", totalPrice2+"", s, "", "",pid);
			}else{
				startFragment(LoginFrament_.builder().build(),false);
			}
		}

	}
	void shoporderAsync(String inginfo,String zids,String znums,String realpay,String jfpay,String beizhu,String fpval,String yjcontent,int psidx) {
		// The city id comes from the city preferences; the two zero arguments are fixed and the
		// coupon id, fptype, type, yunfei and atype come from fields.
		int cityid=cityProvider.cid().get();
		try {
			ApiResponse<Orders> ar =api.postorder(inginfo, LoginProvider.getInstance().getUserId(), zids, cityid,znums, realpay,jfpay, 0, 0, rid, couponid,psidx,fptype,beizhu, type,yunfei+"",atype,yjcontent);
			showRegisterResult(ar, null);
		} catch (RetrofitError e) {
			showRegisterResult(null, e);
		}

	}
	void showRegisterResult(ApiResponse<Orders> ar,RetrofitError e) {
		// Success needs both no transport error and a server success flag; the order number and
		// other fields are taken from the first result.
		if (e==null&&ar.isSuccess()) {
			Toast.makeText(getActivity(), "订单提交成功", Toast.LENGTH_SHORT).show();
			ordernum=ar.getResults().get(0).getOrdernum();
			String mRsaPrivate=ar.getResults().get(0).getOrderCd();
			String myContent=ar.getResults().get(0).getSign();
			String qrdata=ar.getResults().get(0).getQrdata();
			for(ShopCart sc:shopcarts){
				shopcartDao.delete(sc);
			}
			EventBus.getDefault().post(new LoginEvent(true));
			// The payment fragment gets the payable total, the user name and the new order number.
			startFragment(GsetFragment_.builder().zzprice(zzprice).content(userPrefsProvider.uname().get()).ordernum(ordernum).build(),false);
		} else {
			String s="";
			// On failure the toast shows the server's message, or a network message when the
			// request itself failed.
			if(e==null){
				s=s +ar.getMsg();
			}else
				s="网络连接异常，请重试！";
			Toast.makeText(getActivity(), s,Toast.LENGTH_SHORT).show();
		}
	}

	void showSuccess() {
		finish();
	}

	
	
	private void initDatas() {
		calculate();
	}
	/**
	 * Example: rows of 2 × 12.5 (id 7) and 1 × 3 (id 9) give totalPrice 28, zids "7,9," and znums
	 * "2,1,", each with a trailing comma. The item count 3 shows as "共3件". Each row adds seven
	 * comma-separated fields and a closing "|" to inginfo. The method ends by requesting the fee,
	 * which adds the fee on top of the 28.
	 */
	public void calculate() {
		totalPrice = 0;
		totalPrice2 = 0;
		zids = "";
		znums = "";
		content = "";//这里要换成一个总的额商品名称
		inginfo = "";
		int count=0;
		for (ShopCart ShopCart : shopcarts) {
			Log.d("ceshiyixia234", ShopCart.getProductName());
			totalPrice+= ShopCart.getProductPrice() * ShopCart.getProductNum();
			totalPrice2+= ShopCart.getProductPrice2() * ShopCart.getProductNum();
			zids+=ShopCart.getProductID()+",";
			znums+=ShopCart.getProductNum()+",";
			content=ShopCart.getProductName();//这里也要换成一个总的额商品名称
			// A row with a MID above 0 marks the order as an agent purchase; pid takes the MID of
			// the last such row.
			if(ShopCart.getProductMID()>0){
				isdaigou =1;
				pid = ShopCart.getProductMID();
			} 
			count+=ShopCart.getProductNum();
			inginfo=inginfo+ShopCart.getProductID()+","+ShopCart.getProductName()+","+ShopCart.getProductNum()+","+ShopCart.getProductPrice()+","+ShopCart.getObjectId()+","+ShopCart.getProductSName()+","+ShopCart.getProductYunfei()+"|";
			Log.d("zaiceshi",inginfo);
		}
		Log.d("aphodjpahodj",inginfo);
		if(isdaigou>0){
			cart04.setText("代购下单");
		}
		txt_total_num.setText("共"+count+"件  应付款:");
		totalPrice3=totalPrice;
		tvrealprice.setText(StringUtils.round(totalPrice,2)+"");//这是商品的钱
		getDatas();
	}

	/**
	 * List adapter whose rows are drawn by HolderShopCart6_.
	 */
	private class Adapter extends
			MyBaseAdapter<ShopCart, MyBaseAdapterHolder<ShopCart>> {

		public Adapter(Context context, List<ShopCart> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<ShopCart> getHolder() {
			return HolderShopCart6_.build(getContext());
		}

	}

	/**
	 * Tapping a row only writes a log line.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.d("删除开始","mmmm"+position);
	}
	@Override
	protected String getAnalyticsName() {
		return "购物车页";
	}
}
