/*
 * Binds one category entry to a row made of a title, picture, border and container. bind stores
 * the entry and styles the row in one of two looks. A tap, routed to detail2, posts a Cate2Event
 * with the entry id on the default EventBus. The view fields must already be filled when bind
 * runs, because bind uses them without checks.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.event.Cate2Event;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HolderSingLeibieItem extends MyBaseAdapterHolder<Leibie_i> {

	// binded data
	private Leibie_i item;
	private int position;
	private List<Leibie_i> list;
	private BaseAdapter adapter;
	private Object extra;

	private int[] imgWH;
	private DisplayImageOptions displayImageOptions;
	TextView tvtitle;
	ImageView tvpic;
	View ivborder;
	TextView tvshoufu;
	LinearLayout st;

	protected ApiService api;
	protected Activity act;



	public HolderSingLeibieItem(Context context) {
		super(context);
	}

	@Override
	public void bind(int position, Leibie_i item, List<Leibie_i> list, BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.position = position;
		this.item = item;
		this.adapter = adapter;
		this.list = list;
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		// Integer width of one sixth of the display minus 10 px. For example, a 1080 px display
		// gives 1080/6-10 = 170 px per row.
		int width = wm.getDefaultDisplay().getWidth()/6-10;
		tvtitle.setText(item.getName());
		ImageLoader.getInstance().displayImage("http://cdn.example/uppic/"+item.getPic(), tvpic, displayImageOptions);
		// A row is plain when id differs from mid or mid is 0, and highlighted only when id equals
		// a nonzero mid. For example, id 5 with mid 5 is highlighted, while id 5 with mid 0 is
		// plain. Both branches set the border visibility, title background, size, typeface and
		// color, the container size and the picture size, so a recycled row never keeps the other
		// look.
		if(item.getId() != item.getMid() || item.getMid() == 0)
		{
			ivborder.setVisibility(View.GONE);
			tvtitle.setBackgroundColor(Color.parseColor("#1bbf80"));
			tvtitle.setTextSize(10);
			LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(width, dp2px(getContext(), 90));
			st.setLayoutParams(tvlp);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp2px(getContext(), 37), dp2px(getContext(), 37));
			tvpic.setLayoutParams(lp);
			tvpic.setAdjustViewBounds(true);
			tvpic.setScaleType(ImageView.ScaleType.FIT_XY);
			tvtitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			tvtitle.setTextColor(Color.parseColor("#FFFFFF"));
		}else {
			ivborder.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp2px(getContext(), 42), dp2px(getContext(), 42));
			lp.setMargins(dp2px(getContext(), 1),dp2px(getContext(), 1),0,0);
			tvpic.setLayoutParams(lp);
			tvpic.setAdjustViewBounds(true);
			tvpic.setScaleType(ImageView.ScaleType.FIT_XY);
			LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(width, dp2px(getContext(), 90));
			st.setLayoutParams(tvlp);
			 // The border is 44 dp around a 42 dp picture inset by 1 dp, leaving a 1 dp ring.
			 lp = new RelativeLayout.LayoutParams(dp2px(getContext(), 44), dp2px(getContext(), 44));
			ivborder.setLayoutParams(lp);
			tvtitle.setBackgroundResource(R.drawable.new_while_circle_15dp);
			tvtitle.setTextSize(10);
			tvtitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			tvtitle.setTextColor(Color.parseColor("#1bbf80"));
		}
	}


	
	 /**
		 * 将dip或dp值转换为px值，保证尺寸大小不变 
		 *  
		 * @param dipValue 
		 */  
		public static int dp2px(Context context, float dipValue)  
		{ 
			// Adds 0.5 before truncating so the result rounds to the nearest pixel. For example,
			// 37 dp at density 2.75 gives 101.75 + 0.5 = 102.25, which becomes 102.
			final float scale = context.getResources().getDisplayMetrics().density; 
			return (int) (dipValue * scale + 0.5f); 
		} 

	void detail2(){
		// Uses the entry saved by the latest bind, so a tap must come after bind.
		EventBus.getDefault().post(new Cate2Event("",item.getId(),1));
	}
	
	
}
