/*
 * Renders one Youhuiquan entry in a list row. bind first resets every styled view to a default
 * look, then fills the price, title and validity text, and finally restyles the row from the
 * item's own getFlag() value. The view fields are filled by HolderKaquanItem_ once its layout is
 * inflated, so bind may only run after build has finished. The reset step matters because list
 * rows are reused: without it, a row that last showed a state-4 item would keep its gray text and
 * visible overlay.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Youhuiquan;
import com.wy.guandong.provider.CityProvider_;

import java.util.List;

public class HolderKaquanItem extends MyBaseAdapterHolder<Youhuiquan> {

    View divider;

    TextView tvtitle;

    TextView yxdate;


    TextView shuoming;

    TextView price;



    TextView tvbutton;
    LinearLayout llbg;
    ImageView ivbg2;
    /**
     * Created by HolderKaquanItem_ in its init_, using this holder's Context.
     */
    CityProvider_ city;


    private Youhuiquan item;
    private List<Youhuiquan> list;
    private BaseAdapter adapter;
    private Object extra;
    private int position;

    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;
    protected ApiService api;
    protected Activity act;
    /**
     * Kept from the constructor. The styling in bind is chosen from each item's getFlag() instead.
     */
    int flag;

    public HolderKaquanItem(Context context,int flag) {
        super(context);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        this.act = (Activity) context;
        this.flag = flag;
        // Fetches the service from the ApiClient singleton when no service is set yet.
        if (api == null) api = ApiClient.getInstance().getService();


    }

    @Override
    public void bind(int position, Youhuiquan t, List<Youhuiquan> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;

        // Restore the default look before anything else. This way a reused row never keeps the
        // overlay, button state or gray colors of the item it showed before, and an item whose
        // flag is not 1 to 4 keeps exactly this look.
        llbg.setBackgroundResource(R.mipmap.gd_qbbj);
        ivbg2.setVisibility(View.GONE);
        tvbutton.setVisibility(View.GONE);
        tvtitle.setTextColor(Color.parseColor("#000000"));
        yxdate.setTextColor(Color.parseColor("#FF7F00"));
        shuoming.setTextColor(Color.parseColor("#000000"));



        // 头部
        price.setText(""+t.getPrice());
        // Title and validity text are set the same way for every flag; only background, overlay,
        // button and colors differ below.
        tvtitle.setText(t.getTitle());
        yxdate.setText(t.getYxtime());

        // Flags 1 and 2 show the action button on the normal background, each with its own label.
        // Flag 3 shows the gd_qbysy overlay with the button hidden. Flag 4 grays the background
        // and all three texts and shows the gd_qbsx overlay.
        if (t.getFlag()==1) {
            llbg.setBackgroundResource(R.mipmap.gd_qbbj);
            ivbg2.setVisibility(View.GONE);
            tvbutton.setVisibility(View.VISIBLE);
            tvtitle.setTextColor(Color.parseColor("#000000"));
            yxdate.setTextColor(Color.parseColor("#FF7F00"));
            shuoming.setTextColor(Color.parseColor("#000000"));
            tvbutton.setText("立即使用");
        }else if (t.getFlag()==2) {
            llbg.setBackgroundResource(R.mipmap.gd_qbbj);
            ivbg2.setVisibility(View.GONE);
            tvbutton.setVisibility(View.VISIBLE);
            tvtitle.setTextColor(Color.parseColor("#000000"));
            yxdate.setTextColor(Color.parseColor("#FF7F00"));
            shuoming.setTextColor(Color.parseColor("#000000"));
            tvbutton.setText("去使用");
        }else if (t.getFlag()==3) {
            llbg.setBackgroundResource(R.mipmap.gd_qbbj);
            ivbg2.setVisibility(View.VISIBLE);
            ivbg2.setImageResource(R.mipmap.gd_qbysy);
            tvbutton.setVisibility(View.GONE);
            tvtitle.setTextColor(Color.parseColor("#000000"));
            yxdate.setTextColor(Color.parseColor("#FF7F00"));
            shuoming.setTextColor(Color.parseColor("#000000"));
            tvbutton.setText("立即使用");
        }else if (t.getFlag()==4) {

            // State 4 replaces the mipmap background with a flat #cccccc color; the reset at the
            // top of the next bind puts the mipmap back.
            llbg.setBackgroundColor(Color.parseColor("#cccccc"));
            ivbg2.setVisibility(View.VISIBLE);
            ivbg2.setImageResource(R.mipmap.gd_qbsx);
            tvbutton.setVisibility(View.GONE);
            tvtitle.setTextColor(Color.parseColor("#cccccc"));
            yxdate.setTextColor(Color.parseColor("#cccccc"));
            shuoming.setTextColor(Color.parseColor("#cccccc"));
            tvbutton.setText("立即使用");
        }

    }


}
