/*
 * Fills a score-history row with its type, signed score and time.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Integral;

import java.util.List;

public class HolderScoreItem extends MyBaseAdapterHolder<Integral>{

    TextView tvtype;
    TextView tvscore;
    TextView tvaddtime;

    private DisplayImageOptions displayImageOptions;
    private int[] imgWH;


    public HolderScoreItem(Context context) {
        super(context);
    }
    @Override
    public void bind(int position, Integral t, List<Integral> list, BaseAdapter adapter, Object extra) {
	    tvtype.setText(t.getType());
        // Flag 1 prefixes + and flag 2 prefixes -, e.g. score 50 with flag 2 shows -50; any other
        // flag leaves tvscore with the text from its previous binding.
        if(t.getFlag()==1){
            tvscore.setText("+"+t.getScore());
        }
        if(t.getFlag()==2){
            tvscore.setText("-"+t.getScore());
        }
        tvaddtime.setText(t.getAddtime());
    }
    
}
