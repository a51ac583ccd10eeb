/*
 * Builds the header of an ad order detail view. init sizes the image and builds the loader options
 * that bind then uses. setData fills the order labels, prepares the payment request string and
 * sets button visibility from the order flag. The handlers read what setData stored: mmm01 opens a
 * follow-up fragment for the order, zhifu starts payment with the prepared string, and deleteorder
 * asks for confirmation before calling the API. The view fields must be assigned before init, init
 * before bind, and setData before any handler.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.alipay.ApayClient;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Guanggao;
import com.wy.guandong.bean.Section;
import com.wy.guandong.fragment.ShangkanFragment_;
import com.wy.guandong.provider.SizeProvider;
import com.wy.guandong.util.UIHelper;

import java.util.List;

public class GuanggaoMyViewHeader extends LinearLayout {

    private ProgressDialog pd;
    private Context c;
    private Activity act;
    private ApiService api;
    ImageView img;
    TextView tvordernum,tvadtitle,tvarea,tvstate,tvtitle,cn01,tvadmi,tvadtype,tvadggfl,tvadtime,tvaddtime,tvadprice,cn02,cn03,cn04,cn05;
    Button btnmmm01;
    TextView btndelete,btnSave;
    private DisplayImageOptions displayImageOptions;
    private List<Section> sections;
    private Guanggao guanggao;
    /**
     * Empty until setData builds the payment JSON; zhifu passes whatever is here.
     */
    String contents = "";

    public GuanggaoMyViewHeader(Context context) {
        super(context);
        this.c = context;
        // The context must be an Activity, since the payment client and fragment navigation need
        // it.
        this.act = (Activity) context;
        api = ApiClient.getInstance().getService();
    }
    
    void init() {
    	// Only the height (index 1) comes from SizeProvider; the width always fills the parent.
    	int wh[] = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        img.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        img.getLayoutParams().height = wh[1];
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
    }
    /**
     * The image's tag caches the last URL loaded, so rebinding the same URL skips a reload. A
     * changed URL, or no tag yet, triggers displayImage.
     */
    public void bind(String url) {
        if (img.getTag() == null) {
            ImageLoader.getInstance().displayImage(url, img, displayImageOptions);
        } else {
            if (!img.getTag().toString().equals(url)) {
            	ImageLoader.getInstance().displayImage(url, img, displayImageOptions);
            }
        }
        img.setTag(url);
    }
    
    public void setData(Guanggao guanggao, List<Section> sections) {
    	this.sections = sections;
    	this.guanggao = guanggao;
        tvordernum.setText("订单编号：" + guanggao.getOrdernum());
        tvadtitle.setText(guanggao.getAdtitle());
        tvarea.setText("投放区域：" + guanggao.getAdarea());
        tvstate.setText("订单状态：" + guanggao.getState());
        tvtitle.setText(guanggao.getContent());
        cn01.setText(guanggao.getAdtype());
        tvadmi.setText("覆盖范围：" + guanggao.getAdmi());
        tvadtype.setText("广告场景：" + guanggao.getAdtype());
        tvadggfl.setText("广告分类：" + guanggao.getAdggfl());
        tvadtime.setText("投放时间：" + guanggao.getAdtime());
        tvaddtime.setText("下单日期：" + guanggao.getAddtime());
        tvadprice.setText("实付金额：" + guanggao.getAdprice());
        cn02.setText(" " + guanggao.getHit());
        cn03.setText(" " + guanggao.getJuli());
        // The body value is escaped backslash first, then quotes, newline, carriage return and
        // tab, so the escapes added later are not doubled; content a"b becomes a\"b.
        // String.valueOf turns null content into "null".
        contents = "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\"0.1\",\"subject\":\"1\",\"body\":\"" + String.valueOf(guanggao.getContent()).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t") + "\",\"out_trade_no\":\""+guanggao.getOrdernum()+"\"}";
        // Flag 3 or above shows this button; this method never hides it.
        if (guanggao.getFlag()>=3) {
        	btnmmm01.setVisibility(View.VISIBLE);
        }
        // Flag 0 shows both the delete and save buttons; any other flag hides both.
        if (guanggao.getFlag() == 0) {
        	btndelete.setVisibility(View.VISIBLE);
        } else {
        	btndelete.setVisibility(View.GONE);
        }
        // cn04 appears only for a positive hbprice, and cn05 only when the youhui list is
        // non-empty.
        if (guanggao.getHbprice()>0) {
        	cn04.setVisibility(View.VISIBLE);
        } else {
        	cn04.setVisibility(View.GONE);
        }
        if (guanggao.getYouhui().size()>0) {
        	cn05.setVisibility(View.VISIBLE);
        } else {
        	cn05.setVisibility(View.GONE);
        }
        if (guanggao.getFlag() == 0) {
        	btnSave.setVisibility(View.VISIBLE);
        } else {
        	btnSave.setVisibility(View.GONE);
        }
        UIHelper.setTextViewSoftLayer(tvtitle);
    }
    
    /**
     * Opens ShangkanFragment with flag 6 and this order's id.
     */
    void mmm01() {
    	((ActMain) this.act).pushFragment(ShangkanFragment_.builder().flag(6).gid(guanggao.getId()).build());
    }
    
    void zhifu() {
    	ApayClient.getInstance().StartPay(act, contents, 0);
    }
    
    /**
     * Only the positive button leads to deleteItemAsync; the negative button just dismisses the
     * dialog.
     */
    void deleteorder() {
    	new AlertDialog.Builder(getContext())
        .setTitle("提示")
        .setMessage("确定取消订单？")
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteItemAsync();
            }
        })
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
        .create()
        .show();
    }
    
    /**
     * Empty hook called right after the delete request returns.
     */
    void showDeleteItemResult() {
    }
    
    /**
     * The API result is discarded, and showDeleteItemResult runs once the call returns on the
     * calling thread.
     */
    void deleteItemAsync() {
        api.delorder(guanggao.getId(), 1);
        showDeleteItemResult();
    }
}
