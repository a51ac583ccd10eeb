/*
 * LinearLayout header that shows three labelled figures and one of two tables, chosen by the flag
 * fixed at construction. Its view fields must be assigned before setData runs, because setData
 * writes the labels and toggles which table is visible.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Qianbao;
import com.wy.guandong.bean.Section;
import com.wy.guandong.bean.User;
import com.wy.guandong.util.BitmapUtils;

import java.util.List;

public class QianBaoViewHeader extends LinearLayout {

    private DisplayImageOptions displayImageOptions;
    private ProgressDialog pd;
    private int flag;
    private Context context;
    private Activity act;

    TextView tvttt01,tvttt02,tvttt03;
    TableLayout table1,table2;

    private ApiService api;
    private User user;
    private Qianbao qianbao;
    private List<Section> sections;

    /**
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public QianBaoViewHeader(Context context,int flag) {

        super(context);
        this.context = context;
        this.flag = flag;
        this.act = (Activity) context;
        this.api = ApiClient.getInstance().getService();
    }

    void init() {
        BitmapUtils.getDrawableWH(getContext(), R.drawable.sign_button_toum);
    }

    /**
     * flag 1 needs three entries in ary and shows table1, while flag 2 needs two, hides the third
     * label and shows table2; other flags leave the views untouched. An array that is too short
     * throws ArrayIndexOutOfBoundsException.
     */
    public void setData(String[] ary) {
        if(flag==1) {
            tvttt01.setText("业务员:"+ary[0]);
            tvttt02.setText("经理:"+ary[1]);
            tvttt03.setText("合伙人:"+ary[2]);
            table1.setVisibility(View.VISIBLE);
            table2.setVisibility(View.GONE);
        }
        if(flag==2) {
            tvttt01.setText("业务员积分:"+ary[0]);
            tvttt02.setText("经理积分:"+ary[1]);
            tvttt03.setVisibility(View.GONE);
            table1.setVisibility(View.GONE);
            table2.setVisibility(View.VISIBLE);
        }
    }
}
