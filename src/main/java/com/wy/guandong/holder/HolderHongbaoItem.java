/*
 * Fills a red-packet row with its company name, validity date, remaining amount, total amount and
 * head count. The constructor stores the flag and fetches the shared ApiService. bind() caches the
 * row's position, item, list and adapter, then writes the values into the views that
 * HolderHongbaoItem_ binds.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Hongbao;

import org.androidannotations.annotations.ViewById;

import java.util.List;

public class HolderHongbaoItem extends MyBaseAdapterHolder<Hongbao> {
    private Hongbao item;
    private int position;
    private List<Hongbao> list;
    private BaseAdapter adapter;
    private Object extra;
    private int flag = 0;
    @ViewById(R.id.tv_companyname)
    TextView companyname;
    @ViewById(R.id.didiver)
    View divider;
    @ViewById(R.id.tv_yxdate)
    TextView yxdate;
    @ViewById(R.id.tv_pricelast)
    TextView pricelast;
    @ViewById(R.id.tv_renshu)
    TextView renshu;
    @ViewById(R.id.tv_price)
    TextView price;

    @ViewById(R.id.btn_delete)
    TextView btndelete;
    protected ApiService api;

    public HolderHongbaoItem(Context context,int flag) {

        super(context);
        this.flag = flag;

        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Hongbao t, List<Hongbao> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = t;
        this.adapter = adapter;
        this.list = list;



        // Both amounts are shown as the value's text followed by the yuan unit 元.
        pricelast.setText(t.getPricelast()+"元");
        price.setText(t.getPrice()+"元");
        // Concatenating with an empty string selects the text overload of setText, so a numeric
        // count is never taken as a resource id.
        renshu.setText(""+t.getRenshu());
        yxdate.setText(t.getYxdate());
        companyname.setText(t.getCompanyname());


    }


}
