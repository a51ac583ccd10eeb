/*
 * Builds the header of a car detail screen. setData fills the title, price and first
 * installment-plan labels from a Car. bind turns a pipe-separated list of image names into URLs
 * and feeds them to an auto-scrolling pager. The click handlers push fragments onto ActMain, share
 * to WeChat from a bottom dialog, or toggle a favorite through the API and show the result. The
 * view fields stay null until a subclass inflates the layout and assigns them. The product field
 * set by setData is read by the navigation, share and favorite handlers, so setData must run
 * before any of them is clicked.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.ImagePagerAdapter;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Car;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Section;
import com.wy.guandong.fragment.CheDetailQiFragment;
import com.wy.guandong.fragment.CheDetailQiFragment_;
import com.wy.guandong.fragment.LqYhqManagerFragment;
import com.wy.guandong.fragment.LqYhqManagerFragment_;
import com.wy.guandong.fragment.MDHomePageManagerFragment;
import com.wy.guandong.fragment.MDHomePageManagerFragment_;
import com.wy.guandong.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.simcpux.Util;

import retrofit.RetrofitError;

public class CheViewHeader extends LinearLayout {

	private ProgressDialog pd;
	private Context c;
	private Activity act;
	private ApiService api;
	WebView webView;
	ListView lv;
	AutoScrollViewPager viewPager;
	TextView tvtitle,cn02,cn03,tvshoufu,tvqi,tvyuegong;
	ImageView ivshoucang;
	private IWXAPI wxapi;
	private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * Side length in pixels of the square share thumbnail; the launcher icon is scaled to 150x150
	 * before it is encoded.
	 */
	private static final int THUMB_SIZE = 150;
	private DisplayImageOptions displayImageOptions;
	private String url;
	private String[] type_arr;
	/**
	 * Starts at 1, and nothing in this class changes it, so getQuantity returns 1 unless a
	 * subclass writes it.
	 */
	private int quantity = 1;
	MyApplication app;
	private int mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
	private Car product;
	/**
	 * Holds full image URLs built by bind; it is cleared at the start of each bind, so repeated
	 * calls replace the list rather than append to it.
	 */
	ArrayList<String> imageIdList = new ArrayList<String>();
	/**
	 * The context is cast to Activity, so passing any other Context throws ClassCastException
	 * here; views are not available yet at this point.
	 */
	public CheViewHeader(Context context) {
		super(context);
		this.c = context;
		this.act = (Activity) context;
		api = ApiClient.getInstance().getService();
		this.wxapi = WXAPIFactory.createWXAPI(this.getContext(), "YOUR_WECHAT_APP_ID");
	}
	
	/**
	 * Empty hook that the subclass calls once the view fields are bound.
	 */
	void init() {
		
	}

	/**
	 * Pops only when the host is ActMain; in any other activity the button does nothing.
	 */
	void back() {
		if (this.act instanceof ActMain) {
			((ActMain) this.act).popFragment();
		}
	}
	/**
	 * Unlike back, this casts the activity without a check, and it needs product from setData to
	 * build the fragment.
	 */
	void gofenqi() {
		CheDetailQiFragment f = CheDetailQiFragment_.builder().productId(product.getId()).build();
		((ActMain) this.act).pushFragment(f);
	}
	/**
	 * Shows a full-width bottom dialog with two share targets that build the same webpage message;
	 * zzz01 sends it to a chat session and zzz02 to the timeline.
	 */
	void fenxiang() {
		  final Dialog bottomDialog = new Dialog(this.act, R.style.BottomDialog);
		  View contentView = LayoutInflater.from(this.act).inflate(R.layout.dialog_content_normalx, null);
		  contentView.findViewById(R.id.zzz01).setOnClickListener(new OnClickListener() {
			
	  			@Override
	  			public void onClick(View arg0) {
	  			  WXWebpageObject webpage = new WXWebpageObject();
	  			  webpage.webpageUrl = "http://app.example/mobile/sharepage_sp.php?id=" + product.getId();
	  		      WXMediaMessage msg = new WXMediaMessage(webpage);
	  		      msg.title = "关东赛视";
	  		      msg.description = "关东赛视";
	  		      // Decodes the launcher icon, scales it to THUMB_SIZE, then recycles the original
	  		      // because only the scaled copy is encoded into thumbData.
	  		      Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
	  		      Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
		  		  thumb.recycle();
		  		  msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

		  		  SendMessageToWX.Req req = new SendMessageToWX.Req();
		  		  // Each request carries a time-stamped transaction id, so responses can be
		  		  // matched to separate share attempts.
		  		  req.transaction = buildTransaction("webpage");
		  		  req.message = msg;
		  		  req.scene = SendMessageToWX.Req.WXSceneSession;
		  		  wxapi.sendReq(req);
		  				
	  			}
	  		});
		  contentView.findViewById(R.id.zzz02).setOnClickListener(new OnClickListener() {
				 
		  			@Override
		  		public void onClick(View v) {
			  		  WXWebpageObject webpage = new WXWebpageObject();
		  			  webpage.webpageUrl = "http://app.example/mobile/sharepage_sp.php?id=" + product.getId();
		  		      WXMediaMessage msg = new WXMediaMessage(webpage);
		  		      msg.title = "关东赛视";
		  		      msg.description = "关东赛视";
		  		      Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
		  		      Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
			  		  thumb.recycle();
			  		  msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

			  		  SendMessageToWX.Req req = new SendMessageToWX.Req();
			  		  req.transaction = buildTransaction("webpage");
			  		  req.message = msg;
			  		  req.scene = SendMessageToWX.Req.WXSceneTimeline;
			  		  wxapi.sendReq(req);
		  			}
		  		});
		  bottomDialog.setContentView(contentView);

		  /**
		   * 让内容布局填充屏幕
		   */
		  ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
		  // setContentView supplies these layout params; widening them to the screen width makes
		  // the dialog content span the whole screen.
		  layoutParams.width = getResources().getDisplayMetrics().widthPixels;
		  contentView.setLayoutParams(layoutParams);

		  /**
		   * 设置内容显示在屏幕底端并设置动画效果
		   */
		  bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
		  bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
		  bottomDialog.show();
	}
	
	/**
	 * Appends the current time in milliseconds to the type, e.g. "webpage" at time 123 gives
	 * "webpage123"; a null type yields just "123".
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	/**
	 * e is checked before ar because commonAsync passes a null ar whenever it caught a
	 * RetrofitError. On success it toasts the server message and picks the favorite icon from it.
	 */
	void showCommonResult(ApiResponse<Common> ar, RetrofitError e) {
		if (e == null && ar.isSuccess()) {
			Toast.makeText(this.getContext(), ar.getMsg(), Toast.LENGTH_SHORT).show();
			try {
				// The icon depends only on whether the message equals this literal; any other
				// success message selects the other icon. Exceptions, for example from a null
				// message, are swallowed so the toast still stands.
				if (ar.getMsg().equals("取消收藏")) {
					ivshoucang.setImageResource(R.mipmap.md_navigate_before_01);
				} else {
					ivshoucang.setImageResource(R.mipmap.md_navigate_before_00);
				}
			} catch (Exception E) {
				
			}
		} else {
			// With e null, this branch means ar.isSuccess() was false, so ar is non-null and its
			// message is shown; with e set, only the fixed network text is used.
			String msg = e == null ? "失败: " + ar.getMsg() : "网络连接失败，请重试！";
			Toast.makeText(this.getContext(), msg, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * The API result is discarded; the subclass runs this off the UI thread.
	 */
	void choujiang(int type) {
		api.choujiang(LoginProvider.getInstance().getUserId(), type);
	}
	
	void shoucang() {
		commonAsync(product.getId());
	}
    /**
     * Makes a blocking API call, converts a RetrofitError into the error argument, and always ends
     * in showCommonResult with exactly one of ar or error set.
     */
    void commonAsync(int id) {
        ApiResponse<Common> ar = null;
        RetrofitError error = null;
        try {
            ar = api.setcang(id, LoginProvider.getInstance().getUserId(), 3);
        } catch (RetrofitError e) {
            error = e;
            ar = null;
        }
        showCommonResult(ar, error);
    }
    
    /**
     * sp, sp2 and md are identical: each opens MDHomePageManagerFragment for the product's mid.
     */
    void sp() {
    	MDHomePageManagerFragment f = MDHomePageManagerFragment_.builder().mid(product.getMid()).build();
		((ActMain) this.act).pushFragment(f);
    }
    
    void sp2() {
    	MDHomePageManagerFragment f = MDHomePageManagerFragment_.builder().mid(product.getMid()).build();
		((ActMain) this.act).pushFragment(f);
    }
    
    void md() {
    	MDHomePageManagerFragment f = MDHomePageManagerFragment_.builder().mid(product.getMid()).build();
		((ActMain) this.act).pushFragment(f);
    }
    
    /**
     * Passes both the product's mid and its id to the coupon fragment builder.
     */
    void tvquan() {
    	LqYhqManagerFragment f = LqYhqManagerFragment_.builder().mid(product.getMid()).pid(product.getId()).build();
		((ActMain) this.act).pushFragment(f);
    }
    
    public int getQuantity() {
    	return this.quantity;
    }
    
	public void bind(String str, int k) { 
		// split takes a regex, so the pipe is escaped; "a.jpg|b.jpg" yields two names, while an
		// empty string yields one empty name and a URL ending in the bare prefix.
		type_arr = str.split("\\|");
		// Placeholder arrays the same length as type_arr, every entry "0", passed to the adapter
		// alongside the names.
		String[] diannei_arr = new String[type_arr.length];
		String[] jinrong_arr = new String[type_arr.length];
		for (int i=0; i<type_arr.length; i++) {
			diannei_arr[i]="0";
			jinrong_arr[i]="0";
		}
		imageIdList.clear();
		for (int i=0; i<type_arr.length; i++) {
			Log.d("aa+", type_arr[i]);
			imageIdList.add("http://app.example/uppic/" + type_arr[i]);
			// The adapter is rebuilt and autoscroll restarted on every pass, so after the loop the
			// pager holds an adapter over the complete URL list.
			viewPager.setAdapter(new ImagePagerAdapter(this.act, imageIdList, diannei_arr, type_arr, jinrong_arr, 1).setInfiniteLoop(true));
        	viewPager.setInterval(2500);
        	viewPager.setOffscreenPageLimit(2);
			viewPager.startAutoScroll();
		}
		viewPager.setVisibility(View.VISIBLE);
	}
	public void setData(Car product, List<Section> sections) {
		this.product = product;
        tvtitle.setText(product.getName());
        cn02.setText("厂商指导价:" + product.getGuide_price() + "万");
        // Concatenating "" turns the value into a String; if an int reached setText directly,
        // TextView would treat it as a string resource id.
        cn03.setText(product.getZprice()+"");
        // Only the first installment plan is shown; with an empty list the three plan labels keep
        // whatever text they had.
        if (product.getQi().size() != 0) {
        	tvshoufu.setText(product.getQi().get(0).getDown_payments() + "万");
        	tvyuegong.setText(product.getQi().get(0).getYuegong() + "元");
        	tvqi.setText(product.getQi().get(0).getYear() + "期");
        }
	}
}
