/*
 * Binds a Xiaoxi record to a row and handles its action button. bind keeps the position, record,
 * list and adapter and shows the title, price and picture, falling back to a bundled image when
 * pic is empty. type, reached from the click listener set in HolderHuodongItem_, marks this record
 * as selected, refreshes the adapter and, for a logged-in user, opens a bottom dialog. Its two
 * buttons share a page for the record through IWXAPI, one to a chat session and one to the
 * timeline. type reads list, item and adapter, so bind must run before it.
 */
package com.wy.guandong.holder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Xiaoxi;
import com.wy.guandong.provider.LoginProvider;

import java.util.List;

import net.sourceforge.simcpux.Util;

public class HolderHuodongItem extends MyBaseAdapterHolder<Xiaoxi>  {

	View divider;
	TextView title;
	TextView addtime;
	private int[] imgWH;
	private DisplayImageOptions displayImageOptions;
	private IWXAPI wxapi;
	/**
	 * Edge length in pixels of the square share thumbnail.
	 */
	private static final int THUMB_SIZE = 150;
	private int position;
	private Xiaoxi item;
	private List<Xiaoxi> list;
	private BaseAdapter adapter;
	private Object extra;
	ImageView img;
	TextView tvjinbi;
	
	public HolderHuodongItem(Context context) {
		super(context);
		// The share client is created once per holder and reused by both dialog buttons.
		wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
	}

	@Override
	public void bind(int position, Xiaoxi t, List<Xiaoxi> list, BaseAdapter adapter, Object extra) {
		// Kept because type runs later from a click and needs the bound record, the whole list and
		// the adapter.
		this.extra = extra;
		this.position = position;
		this.item = t;
		this.adapter = adapter;
		this.list = list;
		title.setText(t.getTitle());
		tvjinbi.setText(""+t.getPrice());
		// A null or empty pic shows jyx_35 instead of requesting the upload folder with no file
		// name.
		if(t.getPic()==null||(t.getPic().equals(""))){
			img.setImageResource(R.mipmap.jyx_35);
		}else{
			ImageLoader.getInstance().displayImage("http://app.example/uppic/"+t.getPic(), img,displayImageOptions);
		}
	}

	void type(){
		// Clears types on every record before setting 1 on this one. If the record belongs to the
		// list, it ends up the only one with types 1; for example, tapping row 2 after row 0
		// leaves only row 2 selected.
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setTypes(0);
		}
		item.setTypes(1);
		// The refresh comes before the login check, so the selection is shown even when the dialog
		// is not opened.
		adapter.notifyDataSetChanged();
		if(LoginProvider.getInstance().isLogin()){
			final Dialog bottomDialog=new Dialog(getContext(),R.style.BottomDialog);
			View contentView= LayoutInflater.from(getContext()).inflate(R.layout.dialog_content_normalx, null);
			contentView.findViewById(R.id.zzz01).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					WXWebpageObject webpage = new WXWebpageObject();
					// The page link ends with the record's id, so each record shares its own page.
					webpage.webpageUrl = "http://app.example/api/aboutus.php?type=3&id="+item.getId();
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = "关东赛视";
					msg.description = item.getTitle();
						// Decodes the launcher icon, scales it to 150×150 and recycles the source
						// bitmap. The scaled copy is turned into bytes for thumbData.
						Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
				Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
				thumb.recycle();
				msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
			
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// The tag is the type plus the current time in milliseconds, for example
				// "webpage1700000000000", so shares made at different times get different tags.
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				// WXSceneSession sends to a chat; the second button is the same except for
				// WXSceneTimeline.
				req.scene =SendMessageToWX.Req.WXSceneSession;
				wxapi.sendReq(req);
				bottomDialog.dismiss();
				}
			});
			contentView.findViewById(R.id.zzz02).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = "http://app.example/api/aboutus.php?type=3&id="+item.getId();
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = "关东赛视";
					msg.description = item.getTitle();
					Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
					Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
					thumb.recycle();
					msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
					
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("webpage");
					req.message = msg;
					// Only the scene differs from the first button.
					req.scene =SendMessageToWX.Req.WXSceneTimeline;
					wxapi.sendReq(req);
					bottomDialog.dismiss();
				}
			});
			bottomDialog.setContentView(contentView);
			// Layout params are read after setContentView, which attaches the view to the dialog's
			// window. The width is then set to the full screen width so the dialog spans the
			// bottom edge.
			ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
			layoutParams.width = getResources().getDisplayMetrics().widthPixels;
			contentView.setLayoutParams(layoutParams);
			bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
			bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
			bottomDialog.show();
		}else{
			Toast.makeText(getContext(), "请登录后,参加活动", Toast.LENGTH_SHORT).show();
		}
	}
	
	private String buildTransaction(final String type) {
			// A null type gives the timestamp alone.
			return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
		}
}
