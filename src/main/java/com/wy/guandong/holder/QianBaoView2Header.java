/*
 * LinearLayout header that shows three labelled figures plus one of two tables, chosen by the flag
 * given at construction, and broadcasts the choices made in two spinners. The view fields start
 * null and must be bound before init or setData runs. init attaches the spinner listeners, and
 * setData fills the labels for flag 1 or flag 2. Each spinner selection shows the chosen text in a
 * toast and posts a YongjinEvent carrying that text on the default EventBus.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Qianbao;
import com.wy.guandong.bean.Section;
import com.wy.guandong.bean.User;
import com.wy.guandong.event.YongjinEvent;
import com.wy.guandong.util.BitmapUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class QianBaoView2Header extends LinearLayout {

    private DisplayImageOptions displayImageOptions;
    private ProgressDialog pd;
    /**
     * 1 selects the three-label view with table1 and 2 selects the points view with table2; any
     * other value makes setData change nothing.
     */
    private int flag;
    private Context context;
    private Activity act;

    TextView tvttt01,tvttt02,tvttt03;
    Spinner gyear;
    Spinner gyear2;
    TableLayout table1,table2;

    private ApiService api;
    private User user;
    private Qianbao qianbao;
    private List<Section> sections;

    /**
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public QianBaoView2Header(Context context,int flag) {

        super(context);
        this.context = context;
        this.flag = flag;
        this.act = (Activity) context;
        this.api = ApiClient.getInstance().getService();
    }

    /**
     * gyear and gyear2 must already be assigned, or setOnItemSelectedListener throws
     * NullPointerException.
     */
    void init() {
        BitmapUtils.getDrawableWH(getContext(), R.drawable.sign_button_toum);

        gyear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Subscribers receive whatever text the selected adapter item's toString returns,
                // the same text the toast shows.
                String dates =parent.getItemAtPosition(position).toString();
                Toast.makeText(QianBaoView2Header.this.context,dates,Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new YongjinEvent(dates));
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Handled exactly like gyear, so either spinner posts the same kind of event.
        gyear2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String dates =parent.getItemAtPosition(position).toString();
                Toast.makeText(QianBaoView2Header.this.context,dates,Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new YongjinEvent(dates));
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * ary needs at least three entries for flag 1 and two for flag 2, or indexing throws
     * ArrayIndexOutOfBoundsException. For flag 2 the third label is hidden rather than filled.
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
