/*
 * Shows one Integral record with its type, score and time and, for some records, an address link.
 * bind stores the item and its arguments and fills the texts. address uses the stored item to push
 * an AddressFragment for that item's id, with flag 2, onto the hosting ActMain.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.ActMain;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Integral;
import com.wy.guandong.fragment.AddressFragment_;

import java.util.List;

public class HolderChoujiangItem extends MyBaseAdapterHolder<Integral> {
    TextView tvtype;
    TextView tvscore;
    TextView tvaddtime;
    TextView tvaddress;
    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;
    private List<Integral> list;
    private Integral item;
    private int position;
    private BaseAdapter adapter;
    private Object extra;

    protected Activity act;
    public HolderChoujiangItem(Context context) {
        super(context);
        act = (Activity) context;
    }
    @Override
    public void bind(int i, Integral item, List<Integral> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = i;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        tvtype.setText(item.getType());
        // The score gets a plus sign in front, so 10 reads "+10".
        tvscore.setText("+"+item.getScore());
        tvaddtime.setText(item.getAddtime());
        // Only weizhi 8 shows the link. A ztype of 1 shows text saying an address is set and can
        // be changed, and any other ztype asks the user to set one. Every other weizhi hides the
        // link with GONE, so it takes no space.
        if (item.getWeizhi() == 8) {
            tvaddress.setVisibility(View.VISIBLE);
            if(item.getZtype() == 1){
                tvaddress.setText("已设置地址(可修改)");
            }else{
                tvaddress.setText("设置地址");
            }
        }else{
            tvaddress.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the item saved by bind, so it needs bind to have run, and it needs the context to be
     * an ActMain.
     */
    void address() {
        ActMain act = (ActMain) this.act;
        act.pushFragment(AddressFragment_.builder().
                hid(item.getId()).flag(2).build());
    }

}
