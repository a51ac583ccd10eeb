/*
 * Header view for one ad order. setData fills the labelled detail lines from a Guanggao and
 * chooses which action buttons to show by comparing the order's ywyuid with the logged-in user id;
 * bind loads the header image. Three buttons push fragments onto ActMain carrying the order id.
 * The fourth, mmm03, sends a request through ApiService on a background thread, then updates the
 * buttons and shows a toast from the response. The view fields are not assigned here and must be
 * bound before init, bind or setData run.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Guanggao;
import com.wy.guandong.bean.Section;
import com.wy.guandong.fragment.SaddFragment_;
import com.wy.guandong.fragment.ShangkanFragment_;
import com.wy.guandong.fragment.WebAdFragment_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;
import com.wy.guandong.util.UIHelper;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.UiThread;

import java.util.List;

import retrofit.RetrofitError;

public class GuanggaoRwViewHeader extends LinearLayout{
	/**
	 * Host activity, cast from the constructor's context; the mmm methods further cast it to
	 * ActMain, so those clicks need that activity as context.
	 */
	private Activity act;
	private Context c;
	private DisplayImageOptions displayImageOptions;
	ImageView img;
	TextView tvordernum, tvadtitle, tvstate, tvtitle, tvarea, tvadmi,
	tvadtype, tvadggfl, tvadtime, tvaddtime, tvadprice;
	TextView cn01, cn02,cn03,cn04,cn05;
	Button btnmmm01,btnmmm02,btnmmm03,btnmmm04;
	private ProgressDialog pd;
	private ApiService api;
	/**
	 * Current order, set by setData; every button handler reads its id, so they assume setData has
	 * already run.
	 */
	private Guanggao guanggao;
	private List<Section> sections;
	public GuanggaoRwViewHeader(Context context) {
		super(context);
		c = context;
		act = (Activity) context;
		api = ApiClient.getInstance().getService();
	}
	/**
	 * Sizes the image to full width, with element [1] of SizeProvider's array as its height, and
	 * prepares image options that show one placeholder while loading, on failure and for an empty
	 * address.
	 */
	void init() {
		int[] courseSectionHeaderImageWH = SizeProvider.getInstance()
				.getCourseSectionHeaderImageWH();
		img.getLayoutParams().width = LayoutParams.MATCH_PARENT;
		img.getLayoutParams().height = courseSectionHeaderImageWH[1];

		displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading).build();
	}

	/**
	 * The image's tag remembers the last requested URL, so rebinding the same url skips a reload:
	 * binding "a" twice loads once, then binding "b" loads again.
	 */
	public void bind(String url){
		if (img.getTag() == null) {
			ImageLoader.getInstance()
			.displayImage(url, img,displayImageOptions);
		} else if(!img.getTag().toString().equals(url)) {
			ImageLoader.getInstance().displayImage(url, img,
					displayImageOptions);
		}
		img.setTag(url);
	}
	/**
	 * Stores the order and the section list, then fills each text view. Detail lines are a fixed
	 * label followed by the field value, and the hit and juli values get a leading space.
	 */
	public void setData(Guanggao aticle,List<Section> s) {
		this.sections  = s;
		this.guanggao = aticle;

		tvordernum.setText("订单编号："+guanggao.getOrdernum());
		tvadtitle.setText(guanggao.getAdtitle());
		tvstate.setText(guanggao.getState());
		tvtitle.setText(guanggao.getContent());
		cn01.setText(guanggao.getAdtype());
		tvarea.setText("投放区域："+guanggao.getAdarea());
		tvadmi.setText("覆盖范围："+guanggao.getAdmi());
		tvadtype.setText("广告场景："+guanggao.getAdtype());
		tvadggfl.setText("广告分类："+guanggao.getAdggfl());
		tvadtime.setText("投放时间："+guanggao.getAdtime());
		tvaddtime.setText("下单日期："+guanggao.getAddtime());
		tvadprice.setText("实付金额："+guanggao.getAdprice());
		cn02.setText(" "+guanggao.getHit());
		cn03.setText(" "+guanggao.getJuli());
		// Owner check: when ywyuid matches the logged-in user id, buttons 01, 02 and 04 show and
		// 03 is hidden; otherwise only 03 shows.
		if(guanggao.getYwyuid()==LoginProvider.getInstance().getUserId()){
			btnmmm01.setVisibility(View.VISIBLE);
			btnmmm02.setVisibility(View.VISIBLE);
			btnmmm04.setVisibility(View.VISIBLE);
			btnmmm03.setVisibility(View.GONE);
		}else{
			btnmmm03.setVisibility(View.VISIBLE);
			btnmmm01.setVisibility(View.GONE);
			btnmmm02.setVisibility(View.GONE);
			btnmmm04.setVisibility(View.GONE);
		}
		// cn04 shows only for a positive hbprice (0 hides it); cn05 shows only when the youhui
		// list is non-empty.
		if(guanggao.getHbprice()>0){
			cn04.setVisibility(View.VISIBLE);
		}else{
			cn04.setVisibility(View.GONE);
		}
		if(guanggao.getYouhui().size()>0){
			cn05.setVisibility(View.VISIBLE);
		}else{
			cn05.setVisibility(View.GONE);
		}
		
		// Called last, after tvtitle already has its text.
		UIHelper.setTextViewSoftLayer(tvtitle);
	}
	void mmm01(){
		((ActMain) act).pushFragment(SaddFragment_.builder().gid(guanggao.getId()).build());
	}
	void mmm02(){
		((ActMain) act).pushFragment(ShangkanFragment_.builder().gid(guanggao.getId()).build());
	}
	void mmm04(){
		((ActMain) act).pushFragment(WebAdFragment_.builder().url("http://ads.example/erweima/index.php?id="+Integer.valueOf(guanggao.getId())).title("广告示例").build());
	}
	void mmm03(){
		// Sends flag 0 and stype 9 with the order id; the response handling then adjusts these
		// same buttons.
		commonAsync(0,9,guanggao.getId()); 
	}

	@UiThread
	void showCommonResult(ApiResponse<Common> ar, RetrofitError e){
		// Success requires no error, a success response and at least one result, and only the
		// first result's flag is read. Flag 1 shows buttons 01 and 02 and hides 03, flag 2 hides
		// all three, and any other value leaves them as they are; the server message is toasted in
		// each of these cases.
		if (e == null && ar.isSuccess() && ar.getResults().size() >= 1) {
			Common s = ar.getResults().get(0);
			if(s.getFlag()==1){
				btnmmm01.setVisibility(View.VISIBLE);
				btnmmm02.setVisibility(View.VISIBLE);
				btnmmm03.setVisibility(View.GONE);
			}
			if(s.getFlag()==2){
				btnmmm01.setVisibility(View.GONE);
				btnmmm02.setVisibility(View.GONE);
				btnmmm03.setVisibility(View.GONE);
			}
			Toast.makeText(getContext(), ar.getMsg(), Toast.LENGTH_SHORT).show();
		}else{
			// When e is set, ar is null, so the network message is chosen without touching ar.
			String msg = "";
			if (e == null)
				msg = "登录失败: " + ar.getMsg();
			else
				msg = "网络连接失败，请重试！";
			Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
		}
	}
	@Background
	void commonAsync(int flag, int stype, int id) {
		try {
			showCommonResult(
					api.postCommon(flag, stype, id, LoginProvider.getInstance()
							.getUserId()), null);
		} catch (RetrofitError e) {
			showCommonResult(null, e);
		}
	}
}
