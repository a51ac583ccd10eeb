/*
 * List row holder that renders one Integral record as text: its name, time, number, amount and
 * fee, a method label chosen by getZtype(), and a status label chosen by getFlag(). The subclass
 * fills the view fields after inflation.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Integral;

import java.util.List;

public class HolderTixianItem extends MyBaseAdapterHolder<Integral> {
    TextView tvtype;
    TextView tvname;
    TextView tvaddtime;
    TextView tvnum;
    TextView tvzhuangtai;
    TextView tvprice;
    TextView tvprice2;
    TextView tvzf;
    private DisplayImageOptions displayImageOptions;
    private int[] imgWH;
    public HolderTixianItem(Context context)
    {
        super(context);
   }
    @Override
    public void bind(int position, Integral t, List<Integral> list, BaseAdapter adapter, Object extra) {
           tvname.setText(t.getName());
           tvaddtime.setText(t.getAddtime());
           tvnum.setText("卡号:"+t.getNumber());
        tvprice.setText("提现:"+t.getPrice());
        tvprice2.setText("手续费:"+t.getShouxufei());
        // A ztype of 0 picks the first method label; every other value, not only 1, picks the
        // second.
        if (t.getZtype()==0)
        {
          tvzf.setText("方式:银行卡");
        }
        else  tvzf.setText("方式:支付宝");
         // Flags 1 and 2 have their own texts, and 2 appends the reason from getJujueyuanyin();
         // any other flag, such as 0, shows the pending text.
         if (t.getFlag()==1)
         {
             tvzhuangtai.setText("通过");
         }
        else if (t.getFlag()==2)
         {
             tvzhuangtai.setText("驳回 原因:"+t.getJujueyuanyin());
         }
         else  tvzhuangtai.setText("请求提现中");
    }

}
