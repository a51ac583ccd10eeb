/*
 * Shows one product's detail screen. init places a header view, registers for events and requests
 * the product by productId. The result arrives in onGetDataSuccess, which fills the header, parses
 * the attribute and size strings into listarr for the option adapter, and loads the product
 * content into a web child fragment. gobuy2 either goes straight to the order screen or, for
 * products with attributes, opens a bottom dialog. Choices in that dialog arrive as Mod3Event and
 * Mod4Event and are stored in mi, mi2, mytype and mytype2, which the dialog's buy button checks.
 */
package com.wy.guandong.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.R;
import com.wy.guandong.adapter.Property2Adapter;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Product;
import com.wy.guandong.dao.ShopRushCart;
import com.wy.guandong.event.Mod3Event;
import com.wy.guandong.event.Mod4Event;
import com.wy.guandong.holder.PopupHongbao;
import com.wy.guandong.holder.PopupHongbao_;
import com.wy.guandong.holder.RushViewHeader;
import com.wy.guandong.holder.RushViewHeader_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.UIHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit.RetrofitError;

public class RushDetailFragment extends RefreshFragment<Product> {
	TextView tvTitle;
	FrameLayout head_frame;
	int productId;
	private ShopRushCart rcart;
	private RushViewHeader header;
	/**
	 * Purchase count for the attribute dialog; it is reset to 1 each time the dialog opens and the
	 * minus button never lets it drop below 1.
	 */
	private int quantity = 1;
	FrameLayout child_frame;
	Product product;
	/**
	 * baseName and basePrice keep the name and price as loaded, because checkout later overwrites
	 * the product's own name and price; the dialog rebuilds the display name and falls back to the
	 * price from these.
	 */
	private String baseName;
	private Double basePrice;

	 void init() {
		// Clears both selection flags, so the dialog's buy button refuses to proceed until a new
		// attribute event (and a size event, if there are sizes) arrives.
		mytype=0;
		mytype2=0;
		 header = RushViewHeader_.build(getActivity());
		head_frame.addView(header);
		 // Pairs with the unregister in onDestroy; without it the Mod3Event and Mod4Event handlers
		 // are never called.
		 EventBus.getDefault().register(this);
		getDatas();
	}

	@Override
	protected void getDatas() {
		getDataAsync();
	}

	 /**
	  * Makes the request synchronously on the calling thread. A RetrofitError is caught and passed
	  * on rather than thrown, so the result step always runs, with error set when the call failed.
	  */
	 void getDataAsync() {
		ApiResponse<Product> ar = null;
		RetrofitError error = null;
		try {
			ar = api.getRush2(productId, LoginProvider.getInstance().getUserId());

		} catch (RetrofitError e) {
			error = e;

		}
		showGetDataInUiThread(ar, error);
	}

	 void showGetDataInUiThread(ApiResponse<Product> ar,
			RetrofitError error) {
		showGetDataResult(ar, error);
	}

	@Override
	protected void onGetDataSuccess(List<Product> datas, boolean isLastPage,
			String[] ary) {
		
		 // Only the first element is read; the response is expected to carry the product as its
		 // first result.
		 product = datas.get(0);
		 // Overwrites the id with the requested productId, so later order screens use the id this
		 // fragment was opened with.
		 product.setId(productId);
		 baseName = product.getName();
		 basePrice = product.getPrice();
		 tvTitle.setText("商品详情");
		 // A non-empty pics string binds the header in mode 1; otherwise the single pic is bound
		 // in mode 2.
		 if(product.getPics().length()!=0){
			    header.bind(product.getPics(), 1);
		 }else{
			    header.bind(product.getPic(), 2);
		 }
		
		 header.setData(product, null);
		 // Attributes are parsed only when the attrs string is longer than one character. Entries
		 // are separated by "|" and each entry is a comma list: "Red,12.5,3|Blue,,0" gives Red
		 // priced 12.5 with stock 3, and Blue with an empty price and stock 0.
		 if(product.getAttrs().length()>1){
			   
				 attrs = product.getAttrs().split("\\|");
				 Log.d("ceshi", attrs[0]);
				 // Sizes use the same "|" separator. When there are none, attrs2 stays the empty
				 // array declared below, and the dialog reads that as "no size needed".
				 if(product.getChicun().length()>1){
					 attrs2 = product.getChicun().split("\\|");
				 }
				 getattrs(product.getName(), product.getPrice());
				 } 
		 // The adapter wraps listarr directly, so later getattrs calls that refill listarr only
		 // need notifyDataSetChanged.
		 adapter = new Property2Adapter(getActivity(),  listarr);

		 // commitAllowingStateLoss lets the replace go through even if the result arrives after
		 // the fragment state was saved.
		 getChildFragmentManager().beginTransaction()
			 .replace(R.id.child_frame, WebFragment_.builder().url(product.getContent()).build()).commitAllowingStateLoss();
	}
	String attrs2[]=new String [0];
	 void back() {
		finish();
	}

	 void hongbao() {
		// Sends flag 0, type 5 and the product id; showCommonResult shows the outcome.
		commonAsync(0, 5, productId);
	}
	 void commonAsync(int flag, int stype, int id) {
		ApiResponse<Common> ar = null;
		RetrofitError error = null;
		try {
			ar = api.postCommon(flag, stype, id, LoginProvider.getInstance().getUserId());
		} catch (RetrofitError e) {
			error = e;
		}

		showCommonResult(ar, error);

	}
	 void showCommonResult(ApiResponse<Common> ar, RetrofitError e) {
		// The popup appears only when there was no exception, the response reports success and it
		// carries at least one result. Otherwise a toast reports either the network failure or the
		// server's message.
		if (e == null && ar.isSuccess() && ar.getResults().size() >= 1) {
			PopupHongbao popupHongbao = PopupHongbao_.build(getActivity());
			final PopupWindow popupWindow = UIHelper.initPopupWindow(popupHongbao);
			popupHongbao.attachPopup(popupWindow);
			popupWindow.setWidth(300);
			popupWindow.setHeight(500);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0xbe000000));// 设置窗口背景半透明
			popupWindow.showAtLocation(getActivity().getWindow().getDecorView(),
					Gravity.CENTER, 0, 0); // 设置窗口的显示位置
		

		} else {
			String errorMsg;
			if (e != null) {
				errorMsg = "网络连接失败，请重试！";
			} else {
				errorMsg = "登录失败: " + ar.getMsg();
			}
			Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT)
					.show();
		}
	}

	 void gobuy1() {
		 startFragment(ShopCartFragment_.builder().build(), true);
	}
	Property2Adapter adapter;
	Dialog bottomDialog;
	void gobuy2() {
		// Users who are not logged in are sent to the login screen instead.
		if(LoginProvider.getInstance().isLogin()){
			// Products whose attribute string is longer than one character need options chosen in
			// the bottom dialog; other products go to the order screen with the header's quantity.
			if(product.getAttrs().length()>1){
				bottomDialog= new Dialog(getContext(), R.style.BottomDialog);
				bottomDialog.dismiss();
				bottomDialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
				View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_content4_normal4, null);
				// lvproperty and count are fields, so the listeners below reach the views of the
				// dialog currently shown.
				lvproperty = (ListView)contentView. findViewById(R.id.lv_property);
			 count = (TextView)contentView. findViewById(R.id.cart_single_product_et_num);
			 // 数量显示从1开始，计数也同步重置
			 quantity = 1;
			 count.setText("1");
			 final TextView bttouzi2 = (TextView)contentView. findViewById(R.id.bt_touzi2);
			 lvproperty.setAdapter(adapter);
			 bottomDialog.setContentView(contentView);
			 ViewGroup.LayoutParams layoutParams = contentView. getLayoutParams();
			 // Stretches the content to the full screen width; combined with bottom gravity, the
			 // dialog becomes a sheet across the bottom of the screen.
			 layoutParams.width =  getResources().getDisplayMetrics().widthPixels;
			 contentView.setLayoutParams(layoutParams);
			 bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
			 bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation); 
			 bottomDialog.show();
			
			 contentView.findViewById(R.id.cart_single_product_num_reduce).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (quantity  >= 2) {
									quantity --;
									count.setText(quantity  + "");
								}

							}
						});
				contentView.findViewById(R.id.cart_single_product_num_add).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								quantity++;
								count.setText(quantity  + "");
							}
						});
				contentView.findViewById(R.id.bt_touzi2).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Only the Mod3Event handler sets mytype to 1, so an attribute
								// must have been picked on this screen first.
								if(mytype==0){
									Toast.makeText(getActivity(), "请先选择属性",
											Toast.LENGTH_SHORT).show();
									  								return;
								}
								// A size is demanded only when the product has size entries.
								if(attrs2.length!=0){
									if(mytype2==0){
										Toast.makeText(getActivity(), "请先选择尺寸",
												Toast.LENGTH_SHORT).show();
										  								return;
									}
								}
								
								bttouzi2.requestFocus();
								// mi is the index of the attribute entry last reported by
								// Mod3Event; its fields are name, price and stock.
								String[] mname=attrs[mi].split(",");
								String yanse=mname[0];
								String chicun="";
								 
								System.out.println(Arrays.toString(attrs2));
								if(attrs2.length!=0)
								{
									String[] mname2=attrs2[mi2].split(",");
									chicun=mname2[0];
								}
								
								int sid=product.getId();
								String stock=mname[2];
								// An empty price field falls back to basePrice. For "Blue,,0" the
								// order uses basePrice, while "Red,12.5,3" uses 12.5.
								if(mname[1].length()!=0){
									attrprice=Double.parseDouble(mname[1]);
								}else{
									attrprice=basePrice;
								}
								 // Builds the name from baseName so repeated checkouts don't stack
								 // suffixes. Base "Shirt" with Red and size M gives
								 // "Shirt(Red-M)"; with no sizes the result is "Shirt(Red-)".
								 product.setName(baseName+"("+yanse+"-"+chicun+")");
								   product.setPrice(attrprice);
									startFragment(ShopRushOrderFragment_.builder().product(product).num(quantity).build(), true);
									bottomDialog.dismiss();
							}
						});

			
			}else{
				startFragment(ShopRushOrderFragment_.builder().product(product).num(header.getQuantity()).build(), true);
	        }
			
		}else{
			startFragment(LoginFrament_.builder().build(), false);
		} 
	}
	    ListView lvproperty;
	    Double attrprice;
	    String attrname;
		String attrs[];
	    TextView count;
	    ArrayList<HashMap<String,Object>> listarr = new ArrayList<HashMap<String,Object>>();
	    int ceshi=0;
	    /**
	     * Rebuilds listarr as one map that describes the dialog: each attribute's label, price and
	     * picture, the size entries, and sname and price for the top line. Every attrs entry needs
	     * at least three comma fields, because field 2 is parsed as an integer.
	     */
	    public void getattrs(String sname,Double price) {
	    	listarr.clear();
			ceshi=0;
			
	        // ceshi becomes 1 when any entry has fewer than three fields.
	        for (int i = 0; i < attrs.length; i++) {
				if (attrs[i].split(",").length < 3) {
					ceshi = 1;
				}
			}

	        HashMap<String, Object> map;
	        map = new HashMap<String, Object>();
	        ArrayList<String> list = new ArrayList<String>();
	        ArrayList<String> list3 = new ArrayList<>();
	        ArrayList<String> clas = new ArrayList<>();
	        ArrayList<String> clas2 = new ArrayList<>();

	        for (int j = 0; j < attrs.length; j++) {
	            int stock;
	            String[] ma=attrs[j].split(",");
	            stock=Integer.parseInt(ma[2]);
	                String agestr = ma[0];
	               
	                Log.d("ceshiyixiaxia", agestr);
	                String ma1=ma[1];
	                list.add(agestr);
	                list3.add(ma1);
	             String ma4=product.getPic();
	            // An optional fourth field supplies that option's picture; otherwise the product's
	            // main pic is used.
	            if(ma.length>3){
	            	 ma4=ma[3];
	            }
	                clas.add(ma4);
	            }
	        if(attrs2!=null||!"".equals(attrs2)){
	        	for (int j = 0; j < attrs2.length; j++) {
			         clas2.add(attrs2[j]);
			            }
	        }
	       
	        map.put("type2", "尺寸");
			map.put("lable2", clas2);
	        map.put("type", "属性");
	        map.put("sname", sname);
	        map.put("spic", product.getPic());
	        map.put("sprice", price);
	        map.put("lable", list);
	        map.put("lableprice", list3);
	        map.put("lablepic", clas);
	        listarr.add(map);
	    }
	    int mi;
	    int mi2;
	    int mytype=0;
	    int mytype2=0;
	    /**
	     * Called on the main thread with the chosen attribute index. It marks the attribute as
	     * chosen and refreshes the dialog header with that entry's name and price, using basePrice
	     * when the price field is empty.
	     */
	    public void onEventMainThread(Mod3Event event) {
	         //更新价格
	    	mi = event.getMprice();
	    	mytype=1;
	    	String[] mname=attrs[mi].split(",");
	    	int stock=Integer.parseInt(mname[2]);
	    	getattrs(mname[0],mname[1].length()!=0?Double.valueOf(mname[1]):basePrice);
	            adapter.notifyDataSetChanged();
	    }
	    /**
	     * Records the chosen size index. The header is rebuilt from attribute mi, which is 0 until
	     * an attribute event arrives.
	     */
	    public void onEventMainThread(Mod4Event event) {
	    	mi2 = event.getMprice();
	    	mytype2=1;
	        //更新价格
	    	String[] mname=attrs[mi].split(",");
	    	int stock=Integer.parseInt(mname[2]);
	    	getattrs(mname[0],mname[1].length()!=0?Double.valueOf(mname[1]):basePrice);
	            adapter.notifyDataSetChanged();
	    }
	 int uid;
		int flag;
	    void cart02() {
	    	
	    	startFragment(WebAdFragment_.builder().url("https://kht.zoosnet.net/LR/Chatpre.aspx?id=YOUR_CHAT_ID&lng=cn").build(), true);
	    }
		@Override
		public void onDestroy() {
			// Unregisters before super.onDestroy, so no events reach the fragment after it is
			// destroyed.
			EventBus.getDefault().unregister(this);
			super.onDestroy();
		}


	@Override
	protected String getAnalyticsName() {
		return "扩展详情页";
	}
	
	
}
