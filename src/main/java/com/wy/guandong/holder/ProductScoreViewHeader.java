/*
 * Fills a product detail header with the product's title, prices, stock, shop data and images, and
 * offers quantity selection, sharing to WeChat and navigation by pushing fragments onto ActMain.
 * setData() fills the views, builds the bottom dialog that bq() shows and loads reviews into lv,
 * while bind() chooses between a single image and an auto-scrolling pager. The chosen delivery
 * point lives in userPrefsProvider and is mirrored into tvmdname, tvpszname and psid by init(),
 * setgoda(), setshuaxin() and setconfig(). The view fields and userPrefsProvider must be set
 * before these methods run, and setData() must run before any action that reads product.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.PhotoBrowserActivity;
import com.wy.guandong.R;
import com.wy.guandong.adapter.ImagePagerAdapter;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Address;
import com.wy.guandong.bean.OrdersPinglun;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Section;
import com.wy.guandong.fragment.MDHomePageManagerFragment;
import com.wy.guandong.fragment.MDHomePageManagerFragment_;
import com.wy.guandong.fragment.PinglunListFragment;
import com.wy.guandong.fragment.PinglunListFragment_;
import com.wy.guandong.fragment.PszFragment;
import com.wy.guandong.fragment.PszFragment_;
import com.wy.guandong.fragment.ShopCartFragment;
import com.wy.guandong.fragment.ShopCartFragment_;
import com.wy.guandong.fragment.WebAdFragment;
import com.wy.guandong.fragment.WebAdFragment_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;
import com.wy.guandong.provider.UserPrefsProvider_;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.simcpux.Util;

import retrofit.RetrofitError;

public class ProductScoreViewHeader extends LinearLayout {

    /**
     * External storage root path, fixed once when the class loads.
     */
    private static final String SDCARD_ROOT ;

	/**
	 * Image mode given to bind(): 2 shows one image and 1 shows the pager. It is also sent as the
	 * last argument of the getPsz request.
	 */
	int flag = 0;

	private Adapter adapters;
	
	private Adapter2 adapters2;

    /**
     * Reviews shown in lv. Adapter holds this same list, so clearing and refilling it and then
     * notifying the adapter updates the rows.
     */
    private List<OrdersPinglun> items = new ArrayList<OrdersPinglun>();

    private List<Product> items2 = new ArrayList<Product>();

    /**
     * Purchase count shown in count. It starts at 1, and reduce() never takes it below 1.
     */
    private int quantity = 1;

    private int mTargetScene = 1;

    private ProgressDialog pd;

    TextView cn08;

    TextView cn03, cn02, cn05, cny, cn09, count;

    ImageView img;

    LinearLayout canshu;
    
     ImageView tvmpic;

     TextView tvshengchanriqi,tvbaozhiqi;
     
     TextView tvpszname;

    AutoScrollViewPager viewPager;

    Dialog bottomDialog;

    WebView webView;

    private Product product;

    private List<Section> sections;

    private Activity act;

    private ApiService api;
    
    TextView tvmdname,tvmname,tvtitle,tvgz,tvpf,tipsv;
    Button tvgomd;
	private DisplayImageOptions displayImageOptions;
	
	LinearLayout tvgosp2,tvpsz;

	TextView llbiaoqian;
	
	ListView lv,lv2;

    private static final int THUMB_SIZE = 150;
    private IWXAPI wxapi;

    private Context context;

    BGABadgeImageView cart01view;
	private String[] str_arr;
	private String[] type_arr;
	private String[] pid_arr = new String[]{"0","0","0","0","0"};

	ArrayList<String> imageIdList = new ArrayList<String>();

	UserPrefsProvider_ userPrefsProvider;
	/**
	 * URL of the single image set by bind() with flag 2, and the only image openImage() hands to
	 * the photo browser. It stays empty until that happens.
	 */
	String currentImageUrl="";
	String tel="";
	
	/**
	 * Id of the chosen delivery point, copied from userPrefsProvider whenever the stored name is
	 * non-empty or setconfig() stores a new point.
	 */
	int psid=0;


    static {
        SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
    }
	
	
	
	

    public ProductScoreViewHeader(Context context) {
        super(context);
        this.context = context;

        api = ApiClient.getInstance().getService();
        // The cast means the view must be created with an Activity context; any other context
        // throws ClassCastException here.
        act=(Activity)context;
		wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
    }
    
    
	void init() {
         // ORs the strike-through flag into the existing paint flags, so the original price is
         // crossed out without losing the flags already set.
         cn08.getPaint().setFlags(cn08.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        
        SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        ViewGroup.LayoutParams para = img.getLayoutParams();
        para.width = ViewGroup.LayoutParams.MATCH_PARENT;
        WindowManager wm = (WindowManager) (getContext()
                .getSystemService(Context.WINDOW_SERVICE));
        // The height is set to the screen width, making the image square. The pager below gets the
        // same height.
        para.height = wm.getDefaultDisplay().getWidth();
        

        DisplayImageOptions mOptions = MyApplication
                .getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
             displayImageOptions=mOptions;
             
             ViewGroup.LayoutParams lpx = viewPager.getLayoutParams();
             lpx.height = wm.getDefaultDisplay().getWidth(); 
             
             // An empty stored name means no delivery point has been chosen yet, so the labels and
             // psid are left alone.
             if(!userPrefsProvider.psname().get().equals("")){
                 tvmdname.setText(userPrefsProvider.psname().get());  
                 psid=userPrefsProvider.psid().get();
                 tvpszname.setText(userPrefsProvider.psaddress().get());  
            }
             
             count.setText("1");
             // A one-element array, so imageUrls is not null before bind() fills it.
             imageUrls=new String[1];
    }
	
	 
	 /**
	  * Uses the stored delivery point if there is one. Otherwise it asks the server for points
	  * near the given coordinates, and setconfig() stores the first result.
	  */
	 public void setgoda(String Lo,String Li){
		 if(!userPrefsProvider.psname().get().equals("")){
             tvmdname.setText(userPrefsProvider.psname().get());  
             psid=userPrefsProvider.psid().get();
             tvpszname.setText(userPrefsProvider.psaddress().get());  

        }else{
        	 getPeisong(Lo, Li);	
        }
		 
	 }
     
     private List<Address> courses = new ArrayList<Address>();
	 
	 protected void getPeisong(String Lo,String Li) {
          try {
        	  // The request runs on the calling thread and returns the parsed response. A network
        	  // or HTTP failure arrives as a RetrofitError and is passed on as e.
        	  ApiResponse<Address> ar = api.getPsz(
        			  LoginProvider.getInstance().getUserId(),
        			  Lo,
        			  Li,"","",flag);
              showGetPszResultInUi(ar, null);
          } catch (RetrofitError e) {
          	showGetPszResultInUi(null, e);
          }
      }
      
      void showGetPszResultInUi(ApiResponse<Address> ar, RetrofitError e) {

          // Only a success with at least one result changes anything; failures and empty lists
          // leave the previous delivery point in place. When e is set the first test already
          // fails, so ar is not read.
          if (e == null && ar.isSuccess() && ar.getResults().size() > 0) {
              courses.clear();
              courses.addAll(ar.getResults());
              setconfig(courses.get(0));
          }
      }
      
      public void setconfig(Address address){
    	  
          // Writes name, address and id in one edit, then reads them back, so the labels show
          // exactly what was stored.
          userPrefsProvider.edit()
    		.psname().put(address.getUname())
    		.psaddress().put(address.getAddress())
    		.psid().put(address.getId())
    		.apply(); 
    	  tvmdname.setText(userPrefsProvider.psname().get());  
          psid=userPrefsProvider.psid().get();
          tvpszname.setText(userPrefsProvider.psaddress().get());  
      }

      	void tvps() {
    		// Casts without checking, so act must be an ActMain here, in openShopCart(),
    		// pinglun(), cart02(), sp2() and md(); only back() checks first.
    		PszFragment fragment= PszFragment_.builder().build();
			((ActMain)act).pushFragment(fragment);
		}
      	void openShopCart() {
    		ShopCartFragment fragment=ShopCartFragment_.builder().build();
			((ActMain)act).pushFragment(fragment);
		}
	  
      
      public void setshuaxin(){
    	  if(!userPrefsProvider.psname().get().equals("")){
              tvmdname.setText(userPrefsProvider.psname().get());  
              psid=userPrefsProvider.psid().get();
              tvpszname.setText(userPrefsProvider.psaddress().get());  
         }
      }
      
      
      void back() {
  		if(act instanceof ActMain) {
  			((ActMain)act).popFragment();
  		}
  	}

      	void pinglun() {
      		// Reads product's id, so setData() must have run first.
      		PinglunListFragment fragment= PinglunListFragment_.builder().pid(product.getId()).build();
      		((ActMain)act).pushFragment(fragment);
  	}

      	void tvfx(){

			// A local dialog, built anew on each call and separate from the bottomDialog field
			// that bq() shows.
			final Dialog bottomDialog = new Dialog(act, R.style.BottomDialog);
			View contentView = LayoutInflater.from(act).inflate(R.layout.dialog_content_normalx, null);
			contentView.findViewById(R.id.bt_quxiao).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					bottomDialog.dismiss();
				}
			});

			contentView.findViewById(R.id.zzz01).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Any exception while building or sending the share request shows a toast instead
				// of propagating.
				try {
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = "http://shop.example/mobile/sharepage_sp.php?id="+product.getId();
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = "示例商城";
					msg.description = "示例商城";
					Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
					// Scales the launcher icon to THUMB_SIZE square and recycles the full-size
					// bitmap, which is not used again.
					Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
					thumb.recycle();
					msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("webpage");
					req.message = msg;
					// Session scene sends to a chat. The zzz02 button sends the same page to the
					// timeline scene instead.
					req.scene = SendMessageToWX.Req.WXSceneSession;
					wxapi.sendReq(req);
					bottomDialog.dismiss();
				}catch (Exception e){
					Toast.makeText(act,"检查到您手机没有安装微信，请安装后使用该功能",Toast.LENGTH_SHORT).show();
				}
			}
			});

			contentView.findViewById(R.id.zzz02).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					WXWebpageObject webpage = new WXWebpageObject();
					try {
					webpage.webpageUrl = "http://shop.example/mobile/sharepage_sp.php?id="+product.getId();
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = "示例商城";
					msg.description = "示例商城";
					Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
					Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
					thumb.recycle();
					msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("webpage");
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneTimeline;
					wxapi.sendReq(req);
					bottomDialog.dismiss();}
				catch (Exception e){
					Toast.makeText(act,"检查到您手机没有安装微信，请安装后使用该功能",Toast.LENGTH_SHORT).show();
				}
				}
			});
		
			
			bottomDialog.setContentView(contentView);
			ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();

			// Stretches the dialog content to the full screen width before the window is placed at
			// the bottom.
			layoutParams.width = getResources().getDisplayMetrics().widthPixels;

			contentView.setLayoutParams(layoutParams);

			bottomDialog.getWindow().setGravity(Gravity.BOTTOM);

			bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

			bottomDialog.show();

      	}

    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, for example "webpage" followed by
        // the millisecond count, so requests made in different milliseconds get different
        // transaction strings. A null type gives just the time.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
      	
      	void choujiang(int type){
    		// Fires the request and does nothing with its result.
    		api.choujiang(LoginProvider.getInstance().getUserId(),type);  
      	}

    void add() {
            AddItem();

    }

    void AddItem() {
        quantity++;
        count.setText("" + quantity);
    }

    void reduce() {
        // Keeps quantity at least 1: from 1 a reduce does nothing, and from 3 it becomes 2.
        if (quantity >= 2) {
            quantity--;
            count.setText("" + quantity);
        }

    }
    
    void cart02(){
    	WebAdFragment fragment= WebAdFragment_.builder().url("https://kht.zoosnet.net/LR/Chatpre.aspx?id=CHAT_ACCOUNT_ID&lng=cn").build();
		((ActMain)act).pushFragment(fragment);	
    }
    

    
  //进入商品对应商铺界面
	void sp2(){
		MDHomePageManagerFragment fragment= MDHomePageManagerFragment_.builder().mid(product.getMid()).build();
		((ActMain)act).pushFragment(fragment);
	}
	
	
	void md(){
		MDHomePageManagerFragment fragment= MDHomePageManagerFragment_.builder().mid(product.getMid()).build();
		((ActMain)act).pushFragment(fragment);
	}
	
	/**
	 * 当前购买数量
	 */
	public int getQuantity(){
		return quantity;
	}
	
	 public void bind(String pic,int flag) {
		   this.flag=flag;
		   // Flag 2 shows one static image, and flag 1 splits pic on '|' and shows each part in
		   // the pager. Any other value only stores the flag.
		   if(2 == flag) {

		        ImageLoader.getInstance().displayImage("http://shop.example/uppic/"+pic, img,
                      displayImageOptions);
		        currentImageUrl="http://shop.example/uppic/"+pic;
		        imageUrls=new String[1];
		        imageUrls[0]="http://shop.example/uppic/"+pic;
		        
                img.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
            } else if (1 == flag) {
		        // For example, "a.jpg|b.jpg" gives two entries, each prefixed with the upload base
		        // URL in imageIdList. split always returns at least one part, so the list is never
		        // empty.
		        type_arr = pic.split("\\|");
		        String[] adIds=new String[type_arr.length];
		        String[] productIds=new String[type_arr.length];
		        // Ad and product ids are all "0", one per image, so their arrays match the image
		        // count passed to the adapter.
		        for(int i=0;i<type_arr.length;i++){
		    	   adIds[i]="0";
		    	   productIds[i]="0";
		        }
		        
		    imageIdList.clear();
		    for(int i=0;i<type_arr.length;i++){
		    	    imageIdList.add("http://shop.example/uppic/"+type_arr[i]);
	        		viewPager.setAdapter(new ImagePagerAdapter(act, imageIdList,adIds,type_arr,productIds,1).setInfiniteLoop(true));
	        		 //设置图片滚动的时间  
	        		viewPager.setInterval(2500);  

	        		viewPager.setOffscreenPageLimit(2);

	        		viewPager.startAutoScroll();  
	        		  
	        	// 设置当前item为list不为空的最大值的一半 使得用户开始滑动时，上一页和下一页都有效果
	            	viewPager.setCurrentItem(Integer.MAX_VALUE / 2- Integer.MAX_VALUE / 2 % ListUtils.getSize(imageIdList));
	            	
	        }
		        img.setVisibility(View.GONE);
	         viewPager.setVisibility(View.VISIBLE);
		    }
    }
	 
	 private String[] imageUrls;
	 
	   void im() {
		   openImage();
       }
		   
		   
	  	public void openImage(){
			// Only the single-image URL is passed. In pager mode the browser therefore gets
			// whatever currentImageUrl last held, which is empty if bind() never ran with flag 2.
			String[] currentImageUrls=new String[1]; 
			currentImageUrls[0]=currentImageUrl;
	  		Log.d("ceshi", currentImageUrl+"|"+currentImageUrls);
	  		Intent intent = new Intent();
	        intent.putExtra("imageUrls", currentImageUrls);
	        intent.putExtra("curImageUrl", currentImageUrl);
	        /* 设定intent的class */
	        intent.setClass(act, PhotoBrowserActivity.class);
	        /* 调用一个新的Activity */
	        act.startActivity(intent);
		}

    public void setData(Product p, List<Section> sections) {
         this.sections = sections;
         this.product = p;

        tipsv.setText(p.getTstips());
         tipsv.setVisibility(View.GONE);
         // The tips text is always set but stays hidden unless ispintuan is 1.
         if(p.getIspintuan() == 1){
        	 tipsv.setVisibility(View.VISIBLE);
         }
        tvtitle.setText(p.getTitle());  

        cn02.setText("已售:"+p.getNum());
        tvgz.setText(p.getGuanzhu());
          tvpf.setText(""+p.getMdpf());

        cn03.setText("积分:" + p.getIntegral());
        // With a positive price the label shows both points and amount; otherwise it shows points
        // only.
        if(p.getPrice() > 0)
        cn03.setText("积分:" + p.getIntegral() + "金额:" + p.getPrice());
        
        tvshengchanriqi.setText(p.getShengchanriqi());
        tvbaozhiqi.setText(p.getBaozhiqi());

        cn08.setText(""+p.getYuanjia());
        
        ImageLoader.getInstance().displayImage("http://shop.example/uppic/"+p.getMdpic(), tvmpic,
                displayImageOptions);

        tvmname.setText(p.getMdname());
        
        cn05.setText("库存:" + p.getKucun());
        cny.setText("运费:" + p.getYunfei());
        
        // Only pid 1302 shows the parameter list, filled from p.getCanshu() through a new Adapter2
        // on each call.
        if(p.getPid() != 1302){
        	canshu.setVisibility(GONE);
        } else {
        	canshu.setVisibility(VISIBLE);
        	items2.clear();
        	items2.addAll(p.getCanshu());
        	adapters2=new Adapter2(act,items2,null);
    		lv2.setAdapter(adapters2);
    		adapters2.notifyDataSetChanged();
        }
        // Both views are hidden on every call. pid 1209 shows them again and also hides the shop
        // link.
        llbiaoqian.setVisibility(GONE);
        tvpsz.setVisibility(GONE);
        if(p.getPid() == 1209){
        	llbiaoqian.setVisibility(VISIBLE);
        	tvgosp2.setVisibility(GONE);
        	tvpsz.setVisibility(VISIBLE);
        }

        // For shiid 1193 the labels switch to an exchange count and a coin price, and the original
        // price, shop link and freight are hidden.
        if(p.getShiid() == 1193) {
        	cn02.setText("已兑换:" + p.getNum());
        	cn08.setVisibility(GONE);
        	tvgosp2.setVisibility(GONE);
        	cn03.setText("金币:" + p.getPrice()+"个");
        	cny.setVisibility(GONE);
        }
        
        // Each setData() call builds a new bottom dialog and replaces the field, so bq() always
        // shows the one built by the latest call.
        bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
        bottomDialog.dismiss();
        bottomDialog.setCanceledOnTouchOutside(true);
        
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.new_dialog_baozhang,null);
  
		webView=(WebView)contentView.findViewById(R.id.webview2);
		  TextView okbut=(TextView)contentView.findViewById(R.id.cart04);
		  
		  
		contentView.findViewById(R.id.cart04).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				bottomDialog.dismiss();
			}
		});

		bottomDialog.setContentView(contentView);
		ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();

		layoutParams.width = getResources().getDisplayMetrics().widthPixels;

		contentView.setLayoutParams(layoutParams);

		bottomDialog.getWindow().setGravity(Gravity.BOTTOM);

		bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
		
		// Reviews load last, after product is set, because the request reads its id.
		intListView();
		
    }

	void bq(){
		bottomDialog.show();
	}

	
	void intListView(){
		adapters=new Adapter(act,items,null);
		lv.setAdapter(adapters);
		 getDatas();
	}
	
	 protected void getDatas() {
		 getCourseAsync();
	}
	
	void getCourseAsync() {
         try {
        	 // Sends product's id with fixed arguments. The response, or the RetrofitError, goes
        	 // to showGetCourseResultInUi().
        	 ApiResponse<OrdersPinglun> ar = api.getOrdersPinglun(1,10,2,product.getId(),2);
             showGetCourseResultInUi(ar, null);
         } catch (RetrofitError e) {
        	 showGetCourseResultInUi(null, e);
         }
	}
	
	/**
	 * On a failed request ar is null. The list has already been cleared when the exception is
	 * caught, and the adapter is notified of the empty list.
	 */
	void showGetCourseResultInUi(ApiResponse<OrdersPinglun> ar, RetrofitError e) {
	        try {
	        	items.clear();
	        	items.addAll(ar.getResults());
	        	adapters.notifyDataSetChanged();
	        } catch (Exception e1) {
	        	adapters.notifyDataSetChanged();
		}
	}
	
	
	/**
	 * Review list adapter whose rows are HolderPinglunListItem_ instances built for this view's
	 * context.
	 */
	private class Adapter extends MyBaseAdapter<OrdersPinglun, MyBaseAdapterHolder<OrdersPinglun>> {

        public Adapter(Context context, List<OrdersPinglun> datas, Object extra) {
            super(context, datas, extra);
        }

		@Override
		public MyBaseAdapterHolder<OrdersPinglun> getHolder() {
			return HolderPinglunListItem_.build(getContext());
		}
    }
	
	/**
	 * Parameter list adapter over Product entries, with HolderCanshuItem_ rows.
	 */
	private class Adapter2 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter2(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

		@Override
		public MyBaseAdapterHolder<Product> getHolder() {
			return HolderCanshuItem_.build(getContext());
		}
    }


}
