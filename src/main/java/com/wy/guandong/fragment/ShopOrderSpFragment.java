/*
 * Checkout screen for the shopping cart: it loads saved cart rows and treats rows whose product
 * score is 1 as the items being ordered. It totals their prices, then applies freight, a points
 * deduction or a coupon to get the amount to pay. The user switches between delivery to an address
 * and pickup at a point, and the fields for the chosen mode are checked before the order is sent.
 * Network calls run on background threads and post their results back to the UI thread. A
 * successful order deletes the ordered rows and opens the payment screen. EventBus events keep
 * address, coupon and login state in step while the fragment is alive.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.ActMain;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.alipay.ApayClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.Product;
import com.wy.guandong.dao.ShopCart;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.event.CateAddEvent;
import com.wy.guandong.event.CouponEvent;
import com.wy.guandong.event.Login2Event;
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.holder.HolderShopCart2_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.UserPrefsProvider_;
import com.wy.guandong.util.MD5Utils;
import com.wy.guandong.util.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;

/**
 * AndroidAnnotations generates a ShopOrderSpFragment_ subclass that injects the annotated views
 * and preferences and wires the click and thread annotations, so this class should be created
 * through that subclass.
 */
@EFragment(R.layout.frg_shoporder)
public class ShopOrderSpFragment extends BaseFragment implements AdapterView.OnItemClickListener{
    /**
     * Coupon query payload built by pingl, one "id,name,price,num,objectId,|" group per matching
     * item.
     */
    String inginfo2 = "";
	/**
	 * Order number returned by the server on a successful submit, then embedded in the payment
	 * JSON and passed to the payment screen.
	 */
	public String ordernum="";
	/**
	 * Coupon id chosen on the coupon screen, delivered by CouponEvent and sent with the order.
	 */
	int couponid ;       //优惠券选择
	int cid = 0;
	/**
	 * content is rebuilt by calculate as "bhid,num|" per selected item and is used for the freight
	 * and stock queries. contents holds the payment JSON string.
	 */
	public  String content,contents;
	int fptype = 0;
	/**
	 * Points balance fetched by getCourseAsync5. calculate uses it to cap how many points can be
	 * spent.
	 */
	int yscore = 0;
	String beizhu = "";         //备注
	int type = 0;
	/**
	 * 1 is delivery to the saved address and 2 is pickup. doorder reads it to choose the point id
	 * and the checks to run.
	 */
	int atype =1;
	String time = "";
	/**
	 * Lock code returned by the stock query and forwarded with the order.
	 */
	String lockCode ="";
    /**
     * Part of the pickup contact string "name,phone,sex" built in doorder.
     */
    String sex ="男";
    /**
     * zids and znums are comma-terminated lists of product ids and quantities. inginfo is the
     * per-item order payload. calculate rebuilds all three.
     */
    String zids = "";
    String znums = "";
    String inginfo = "";
    /**
     * Views are injected by matching id, so they may be touched only from init onward.
     */
    @ViewById
	ImageView sex1,sex2;
    @ViewById
    EditText tname;
    @ViewById
    EditText tphone;
    @ViewById
    TextView tvaddress, tvtel, tvname, tvyunfei, tvscore, tvscore2, tvrealprice;

	@ViewById
	ImageView cb;
	@ViewById
	ListView  lv;
	@ViewById
	TextView  ll1, ll2;
	@ViewById
	LinearLayout  qh,ll1x, ll2x,tvpsz;
	@ViewById
	TextView tvmdname,tvpszname, mprice,txt_total_num ,jifentv,cn2,cn3;
	@ViewById
	TextView  txt_total_price, ttime;
	@ViewById
	EditText  etbeizhu;
	@ViewById
    RelativeLayout rladdress;
	@ViewById
    TextView cart04, txttime;
	@ViewById
	Switch swh;
    View pingl;
    private ShopCartDao shopcartDao;
    private Adapter adapter;
	/**
	 * Generated SharedPreferences wrapper holding the saved contact, the address ids and the
	 * chosen pickup point.
	 */
	@Pref
    UserPrefsProvider_ userPrefsProvider;
	@Pref
	CityProvider_ cityProvider;

     /**
      * The adapter and calculate share the same shopcarts list, so the totals match the rows
      * shown. sinit fills saved contact data and may start the freight query. initDatas computes
      * totals and starts the points query.
      */
     @AfterViews
	void init(){
		shopcartDao = ShopCartDao.getInstance();
		// The cart is loaded once here with 100 as the argument. Other methods delete stored rows
		// but never reload this list.
		shopcarts = shopcartDao.getLastestCart(100);
		adapter = new Adapter(getActivity(), shopcarts, null);
         lv.setAdapter(adapter);
         lv.setOnItemClickListener(this);
         sinit();
         initDatas();
        swh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // usePoints must be set before calculate(), which reads it to decide whether points are
                // applied.
                usePoints = b;
                if (b ==true){
                    calculate();
                    Toast.makeText(getActivity(),"按钮开了"+sPrice,Toast.LENGTH_SHORT).show();
                }else {
                    calculate();
                    Toast.makeText(getActivity(),"按钮关了"+sPrice,Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Registration comes last because every event handler touches views injected before init
        // runs.
        EventBus.getDefault().register(this);
	}

    @Override
    public void onDestroy() {
        // Pairs with the register call in init so a destroyed fragment receives no more events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }



    /**
     * An event with morder 999 clears the contact and address views. Any other value reloads them
     * from preferences through sinit, which also requests freight again.
     */
    public void onEventMainThread(CateAddEvent event){
        if (event.getMorder()==999){
            tname.setText("");
            tphone.setText("");
            tvname.setText("添加收货地址");
            tvtel.setText("");
            tvaddress.setText("收货地址");
        }else{
            sinit();
        }

    }





	/**
	 * showRegisterResult posts this event itself after a successful order. When ApayClient's flag
	 * is 0, the fragment finishes here.
	 */
	public void onEventMainThread(LoginEvent event) {
		if (ApayClient.getInstance().flag==0){finish();}
	}

    /**
     * Recomputes the totals and refreshes the points balance.
     */
    public void onEventMainThread(Login2Event event) {
        initDatas();
    }


    /**
     * The saved name decides whether a delivery contact exists. Only then are psid2 and rid loaded
     * and freight fetched for that rid. The pickup point is restored on its own whenever a pickup
     * name is saved.
     */
    void sinit(){
        if (!userPrefsProvider.uname().get().equals("")) {
            tname.setText(userPrefsProvider.uname().get());
            tphone.setText(userPrefsProvider.mobile().get());
            tvname.setText(userPrefsProvider.uname().get());
            tvtel.setText(userPrefsProvider.mobile().get());
            tvaddress.setText(userPrefsProvider.address1().get()+ userPrefsProvider.address2().get());
            psid2 = userPrefsProvider.psid2().get();
            rid = userPrefsProvider.rid().get();
            getDatas();
        }
        if (!userPrefsProvider.psname().get().equals("")){
            tvmdname.setText(userPrefsProvider.psname().get());
            psid = userPrefsProvider.psid().get();
            tvpszname.setText(userPrefsProvider.psaddress().get());
        }

    }


    @Click
	void back(){
		// Outside ActMain the back click does nothing.
		if (getActivity() instanceof ActMain){
			((ActMain)getActivity()).popFragment();
		}
	}

    @Click
	void toaddress(){
		this.startFragment(AddressFragment_.builder().build(), false);
	}




    /**
     * The extra "input" is an "&"-separated string. Code 3 uses its first part to open the
     * pickup-point screen. Code 2 expects name, address and numeric id. Parsing happens before the
     * preferences edit, so a short string or a non-numeric id is swallowed by the catch and
     * nothing is saved.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {

            if (resultCode == 3) {
                String h = data.getStringExtra("input").split("&")[0];
                startFragment(Psz2Fragment_.builder().flag(3).change01(h).build(), false);
            } else if (resultCode == 2) {


                String dname = data.getStringExtra("input").split("&")[0];
                String dadr = data.getStringExtra("input").split("&")[1];

                int psid2 = Integer.parseInt(data.getStringExtra("input").split("&")[2]);

                // The choice is saved first and then read back, so the views and psid show exactly
                // what was stored.
                userPrefsProvider.edit()
                        .psname().put(dname)
                        .psaddress().put(dadr)
                        .psid().put(psid2)
                        .apply();
                tvmdname.setText(userPrefsProvider.psname().get());
                psid = userPrefsProvider.psid().get();
                tvpszname.setText(userPrefsProvider.psaddress().get());
            }
        } catch (Exception e) {

        }

        super.onActivityResult(requestCode, resultCode, data);
    }




    /**
     * Pickup tab: highlights ll2, shows the pickup panel, hides the address row and sets atype to
     * 2 before recalculating.
     */
    @Click(R.id.ll2)
    void l2(){
        this.ll2x.setBackgroundColor(Color.parseColor("#FFFFFF"));
        this.ll2.setTextColor(Color.parseColor("#1bbf80"));
        this.ll2.setBackgroundResource(R.drawable.new_shadow_bottom);
        this.ll1x.setBackgroundColor(Color.parseColor("#efefef"));
        this.ll1.setBackgroundColor(Color.parseColor("#efefef"));
        this.ll1.setTextColor(Color.parseColor("#000000"));
        this.tvpsz.setVisibility(View.VISIBLE);
        this.rladdress.setVisibility(View.GONE);
        atype = 2;
        txttime.setText("自提时间");

        long currentTime = System.currentTimeMillis();
        calculate();
    }

    /**
     * Delivery tab: the mirror of l2, which shows the address row and sets atype to 1.
     */
    @Click(R.id.ll1)
    void l1(){
        this.ll1x.setBackgroundColor(Color.parseColor("#FFFFFF"));
        this.ll1.setBackgroundResource(R.drawable.new_shadow_bottom);
        this.ll1.setTextColor(Color.parseColor("#1bbf80"));
        this.ll2.setBackgroundColor(Color.parseColor("#efefef"));
        this.ll2x.setBackgroundColor(Color.parseColor("#efefef"));
        this.ll2.setTextColor(Color.parseColor("#000000"));
        this.tvpsz.setVisibility(View.GONE);
        this.rladdress.setVisibility(View.VISIBLE);
        atype = 1;

        long currentTime = System.currentTimeMillis()+2*60*60*1000;
        Date mDate = new Date(currentTime);
        SimpleDateFormat formatter   =   new SimpleDateFormat ("HH:mm:ss");
        txttime.setText("送达时间");
        calculate();
    }
    /**
     * Only items that are selected, have object type 2 and match type count. For example, 5.0 × 2
     * and 3.0 × 1 give a totalPrice3 of 13.0. The coupon picked on the opened screen comes back
     * through CouponEvent.
     */
    @Click
    void pingl(){
        inginfo2 = "";
        totalPrice3 = 0;
        for (ShopCart shopCart : shopcarts){
            if (shopCart.getObjectType()==2&&shopCart.getProductScore()==1&&shopCart.getProductTYPE()==type){
                totalPrice3 +=shopCart.getProductPrice() * shopCart.getProductNum();
                inginfo2= inginfo2+shopCart.getProductID()+","+shopCart.getProductName()+","+shopCart.getProductPrice()+","
                        +shopCart.getProductNum()+","+shopCart.getObjectId()+",|";
            }
        }
        this.startFragment(UserKaquanListFragment_.builder().inginfo2(inginfo2).zprice(totalPrice3).build(), false);
    }

    protected void getDatas() {
        getCourseAsync();
    }

    /**
     * Runs on a background thread. A RetrofitError is passed to the UI step with a null result.
     */
    @Background
    void getCourseAsync(){
        try {
            MD5Utils.yang_encode("" + LoginProvider.getInstance().getUserId());
            ApiResponse<Product> ar = api.getYunfei(content, rid);
            showGetCourseResultInUi(ar,null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null,e);
        }
    }

    /**
     * Runs on the UI thread and uses only the first result.
     */
    @UiThread
    void showGetCourseResultInUi(ApiResponse<Product> result,RetrofitError e){
        try {
            if(result.getResults().size()>0){
                Product product = result.getResults().get(0);
                tvyunfei.setText(""+product.getYunfei());
                // The field and label change here and calculate() applies the new freight to
                // zzprice. A null result is caught and an empty one keeps the old value.
                yunfei = product.getYunfei();
                calculate();
            }
        } catch (Exception e1) {

        }
    }

    protected void getDatas2() {
        getCourseAsync2();
    }

    @Background
    void getCourseAsync2(){
        try {
            MD5Utils.yang_encode("" + LoginProvider.getInstance().getUserId());
            ApiResponse<Product> ar = api.getKucun(content, rid);
            showGetCourseResultInUi2(ar,null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi2(null,e);
        }
    }

    /**
     * A lock code arriving here submits the order right away with an empty contact string and
     * point id 0.
     */
    @UiThread
    void showGetCourseResultInUi2(ApiResponse<Product> result,RetrofitError e){
        if(result != null && result.getResults().size()>0){
            lockCode = result.getResults().get(0).getLockCode();
            shoporderAsync(inginfo, zids, znums, "" + zzprice, "" + totalPrice2, beizhu, "", time, 0, lockCode);
        }
    }

	/**
	 * The empty-cart check uses totalPrice from the last calculate or CouponEvent. Delivery
	 * requires a saved mobile number from preferences, not the text field. Pickup requires a saved
	 * pickup point and a non-empty phone and name in the fields. A user who is not logged in is
	 * sent to the login screen instead.
	 */
	@Click
	void doorder(){
	    if (totalPrice<=0){
		Toast.makeText(getActivity(), "当前购物车没有任何商品", Toast.LENGTH_SHORT).show();
		return;
	}

		int psidS = 0;
        String inginfo3 = "";
        beizhu = etbeizhu.getText().toString();
        String phoneA = tphone.getText().toString();
        String nameA = tname.getText().toString();
        ttime.getText().toString();
		if (atype == 1) {

           psidS = psid2;
			if (userPrefsProvider.mobile().get().equals("")) {
				Toast.makeText(getActivity(), "请填写收货地址", Toast.LENGTH_SHORT).show();
					startFragment(AddressFragment_.builder().build(), false);
                return;
			}


		}else if (atype == 2){

            psidS = psid;
            if(userPrefsProvider.psname().get().equals("")){
                Toast.makeText(getActivity(), "请选择提货地址", Toast.LENGTH_SHORT).show();
                return;
            }

            if (phoneA.equals("")) {
                Toast.makeText(getActivity(), "请填写手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (nameA.equals("")) {
                Toast.makeText(getActivity(), "请填写提货人", Toast.LENGTH_SHORT).show();
                return;
            }
            // For example "name,phone,男". Delivery orders send an empty string here.
            inginfo3 = nameA+","+phoneA+","+sex;
        }
		if (LoginProvider.getInstance().isLogin()) {

			// ordernum still holds the last successful order's number, or is empty before the
			// first one. showRegisterResult rebuilds this string once the new number arrives.
			contents ="{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""+zzprice
                    +"\",\"subject\":\""+content+"\",\"body\":\""+
                    userPrefsProvider.uname().get()+"\",\"out_trade_no\":\""+ordernum+"\"}";
            int z1 = ApayClient.getInstance().flag;
            shoporderAsync(inginfo, zids, znums, "" + zzprice, "" + totalPrice2, beizhu ,inginfo3,time,psidS,lockCode);


        } else {

			startFragment(LoginFrament_.builder().build(), false);

		}

	}

	/**
	 * The same list object is the adapter's data, so showRegisterResult removes ordered rows from
	 * storage while they stay listed here.
	 */
	private List<ShopCart> shopcarts = new ArrayList<ShopCart>();

	@Background
	void shoporderAsync(String carts, String ids, String tnum, String zspay, String zspay2, String note, String objid,String ddTime,int psidx,String lockCode){
        int cityid = cityProvider.cid().get();
		try{
		ApiResponse<Orders> commonResponse = api.postordersp(carts, LoginProvider.getInstance().getUserId(), ids, cityid,tnum, zspay, zspay2, stype, zscore, rid, couponid, psidx, fptype, note, type, objid, atype, ddTime, lockCode, "" + yunfei,"" +sPrice,sscore);
			showRegisterResult(commonResponse, null);

		}catch (RetrofitError e) {
			showRegisterResult(null, e);
		}


	}


	/**
	 * Success needs both no network error and a success flag. The first result supplies the order
	 * number, code, sign and QR data. Deleting the rows with score 1 removes exactly the rows
	 * calculate totalled. The LoginEvent post may finish this fragment through its own handler
	 * before the payment screen opens.
	 */
	@UiThread
	void showRegisterResult(ApiResponse<Orders> result, RetrofitError e){
		String errorMessage = "网络连接异常，请重试！";
		if (e == null && result.isSuccess()) {
			errorMessage = "订单提交成功";
			Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
			ordernum = result.getResults().get(0).getOrdernum();
            String orderCd = result.getResults().get(0).getOrderCd();
            String sign = result.getResults().get(0).getSign();
            String qrdata = result.getResults().get(0).getQrdata();


			for (ShopCart shopCart : shopcarts){


                if (shopCart.getProductScore()==1){
                    ShopCartDao.getInstance().delete(shopCart);
                }


            }
			EventBus.getDefault().post(
                    new LoginEvent(true));

           contents ="{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""+zzprice
                   +"\",\"subject\":\""+content+"\",\"body\":\""+
                   userPrefsProvider.uname().get()+"\",\"out_trade_no\":\""+ordernum+"\"}";



            startFragment(GsetTFragment_.builder().zzprice(zzprice).content(content).ordernum(ordernum).orderCd(orderCd).sign(sign).qrdata(qrdata).build(), false);

		} else {
			// Without a network error, the server's message replaces the default network-failure
			// text.
			if (e == null) {
				errorMessage = "" + result.getMsg();
			}
			Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
		}
	}


	@UiThread
	void showSuccess(){
		finish();
	}

	/**
	 * totalPrice sums price × quantity and totalPrice2 sums price2 × quantity over the selected
	 * rows. zzprice is the amount to pay.
	 */
	private double totalPrice = 0;
    private double yunfei = 0;
    private double zzprice = 0;
    private double percentage = 0;
    private double totalPrice2 = 0;
    private double totalPrice3 = 0;
    /**
     * Region id from preferences, sent with the freight, stock and order calls.
     */
    private int rid = 0;
    /**
     * psid is the pickup point id and psid2 is the delivery id. doorder chooses one of them by
     * atype.
     */
    private int psid = 0 ;
    private int psid2 = 0 ;
    /**
     * zscore is the deductible points, sscore the points spent, sPrice their money value and stype
     * the points checkbox state.
     */
    private int zscore = 0;
    private int sscore = 0;
    private double sPrice = 0;
	private int score = 0;
    private int stype = 0;
    /**
     * CouponEvent compares a coupon total with mjprice and adds psprice below it.
     */
    private int psprice = 0;
    private int mjprice = 0;



    private void initDatas() {
        calculate();
        getDatas5();

    }





    boolean usePoints = false;
	/**
	 * The score-1 flag marks a row as ordered. zscore is set only inside the loop, so with no
	 * selected rows it keeps its previous value. With totalPrice 50.0 and totalPrice2 40.0, zscore
	 * is (int)(10 × 10 × 0.8) = 80.
	 */
	public void calculate() {
		totalPrice = 0;
		totalPrice2 = 0;
		zids = "";
        znums = "";
		content ="";
        inginfo = "";

		int tnum = 0;
		//计算点击的商品总价
		for (ShopCart shop01 : shopcarts) {
			if (shop01.getProductScore()==1){
				// 得到订单总价
				tnum = tnum+1;
				totalPrice = totalPrice + shop01.getProductPrice()
						* shop01.getProductNum();
                totalPrice2 = totalPrice2+shop01.getProductPrice2()
                        * shop01.getProductNum();
				zids = zids + shop01.getProductID() + ",";
				znums = znums + shop01.getProductNum() + ",";
                // Recomputed on each selected row from the running totals, so the last row's pass
                // yields the value for the whole cart.
                zscore = (int)((totalPrice-totalPrice2)*10*0.8);
                content = content+shop01.getProductBHID()+","+shop01.getProductNum()+"|";
                inginfo = inginfo + shop01.getProductID()+","+shop01.getProductName()+","+shop01.getProductNum()+","+shop01.getProductPrice()+","+shop01.getObjectId()+","+shop01.getProductBHID()+","+shop01.getProductYunfei()
                        +"|";
                Log.d("totalPrice2", "" + shop01.getProductPrice2());
			}
		}




        //使用积分
        if (usePoints==true && yscore >= zscore){
            sscore = zscore;
            sPrice = sscore/10;
        }else  if (usePoints==true && yscore < zscore){
            sscore = yscore;
            sPrice = sscore/10;
        }else{
            sscore = 0;
            sPrice = 0;
        }


        tvscore.setText("可抵扣" + zscore+",");
		txt_total_num.setText("共"+ tnum +"件"+"  应付款:");
		// With totalPrice 50, freight 6 and an sPrice of 8, the label shows 48.0. zzprice gets the
		// same value a few lines down.
		txt_total_price.setText(""+StringUtils.round(totalPrice+yunfei-sPrice,2));
        String jf = "";
        if (sPrice>0){
            jf = "积分抵扣:"+sPrice;
        }

        // Goods subtotal only, without freight, followed by a deduction note when points are used.
        tvrealprice.setText(StringUtils.round(totalPrice,2)+jf);
		zzprice = totalPrice+yunfei-sPrice;


	}

	/**
	 * Tapping a row only logs its position.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("删除开始", "mmmm"+position);

    }


	/**
	 * Rows are rendered by HolderShopCart2_ over the shared cart list.
	 */
	private class Adapter extends MyBaseAdapter<ShopCart, MyBaseAdapterHolder<ShopCart>> {

		@Override
		public MyBaseAdapterHolder<ShopCart> getHolder() {
			return HolderShopCart2_.build(getContext());
		}

		public Adapter(Context context, List<ShopCart> datas, Object extra) {
			super(context, datas, extra);

		}
	}


    /**
     * Toggles points use through stype. When percentage is 0, price2 is 0, which avoids division
     * by zero. With price1 20, score 500 and percentage 0.5, the deduction is 10 and zzprice is
     * 10. With score 5000 the deduction of 100 exceeds 20, so zzprice becomes 0.01 and zscore
     * becomes floor(19.99 × 50) = 999. Turning it off restores zzprice but not zscore.
     */
    @Click
    void cbox(){
        Double price1;
        Double price2;
        Double price3;
        price1 = (totalPrice + yunfei)+0.00;
        price2 = percentage == 0 ? 0 : ((score/percentage)/100);

        BigDecimal bg = new BigDecimal(price2);
        Double price21 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();


        if (stype == 1 ) {
            cb.setImageResource(R.mipmap.yj_38);
            stype = 0;
            zzprice = price1;
        } else {

            cb.setImageResource(R.mipmap.yj_37);

            if (price21>price1) {
                price3 = price1-0.01;
                double scor4 = (price1-0.01)*percentage*100;
                zscore = (int) Math.floor(scor4);
                zzprice = price1 - price3;

            }else{

                zscore = score;
                zzprice = price1 - price21;
            }
            stype = 1;
        }
        txt_total_price.setText("" + StringUtils.round(zzprice,2));
    }




    /**
     * A nonzero coupon id replaces totalPrice with the coupon's remaining price. Freight and
     * sPrice are not added here, and a later calculate rebuilds totalPrice from the cart. The
     * points checkbox is reset because the coupon total replaces any deduction.
     */
    public void onEventMainThread(CouponEvent event) {
        cn2.setText("使用优惠券:"+event.getCtitle()+"商品剩余价格:"+event.getCprice());
        if (event.getCid() != 0){
            totalPrice = event.getCprice() ;
        }
        if (totalPrice >=mjprice){
            txt_total_price.setText(""+StringUtils.round(totalPrice,2));
            zzprice = totalPrice;
        }else{
            txt_total_price.setText(""+StringUtils.round(totalPrice+psprice,2));
            zzprice = totalPrice+psprice;
        }
        couponid = event.getCid() ;
        cb.setImageResource(R.mipmap.yj_38);
        stype = 0;
    }



    @Override
    protected String getAnalyticsName() {
        return "购物车页";
    }

    /**
     * Fetches the user's points balance.
     */
    protected void getDatas5() {
        getCourseAsync5();
    }


    /**
     * Sends the user id, 3, the app version and the encoded user id. Errors reach the UI step as a
     * null result.
     */
    @Background
    void getCourseAsync5(){
        try {
            int uid = LoginProvider.getInstance().getUserId();
            String version =  getLocalVersion(getActivity());

            String code = MD5Utils.yang_encode(Integer.toString(uid));

            ApiResponse<Product> ar = api.getMybank(uid,3,version,code);
            showGetCourseResultInUi5(ar,null);

        } catch (RetrofitError e) {

            showGetCourseResultInUi5(null,e);
        }


    }

    /**
     * Returns the app's versionName, or an empty string when the package lookup fails.
     */
    public static String getLocalVersion(Context ctx) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * calculate is not rerun here, so the new balance takes effect at the next recalculation, such
     * as a switch toggle.
     */
    @UiThread
    void showGetCourseResultInUi5(ApiResponse<Product> result,RetrofitError e){
        if(result != null && result.getResults().size()>0){
            yscore = result.getResults().get(0).getYscore();
            tvscore2.setText("已有"+yscore);



        }

    }




}
