/*
 * Shows one Integral entry as a title, a time and a signed price, and opens a web detail page for
 * it when tapped. bind keeps the item so tvgop can later read its id; the subclass wires the taps
 * to tvgop.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.ActMain;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Integral;
import com.wy.guandong.fragment.Web2Fragment_;

import java.util.List;

public class HolderQianbaoItem extends MyBaseAdapterHolder<Integral> {
	TextView title;
	TextView tv_addtime;

	TextView tv_price;

	ImageView img;
	
	private Integral item;

    private Context context;

    private int[] imgWH;
	private DisplayImageOptions displayImageOptions;
	

	public HolderQianbaoItem(Context context) {
		super(context);
        this.context = context;


	}

	
	@Override
	public void bind(int _position, Integral _item, List<Integral> _list, final BaseAdapter _adapter, Object _extra) {


		this.item = _item;

		String _title = _item.getTitle();

		String flag;
		// A getFlag() of 1 gives a minus sign and any other value a plus: flag 1 with price 20
		// shows as "- 20".
		if(item.getFlag()==1){
			flag = "-";
		}
		else
		{
			flag = "+";
		}

		title.setText(_title);
		tv_addtime.setText("时间:"+_item.getAddtime());
		tv_price.setText(flag+" "+item.getPrice());
	}


	/**
	 * Needs bind to have run and the context to be an ActMain activity; otherwise item.getId() or
	 * the casts throw.
	 */
	void tvgop() {
		((ActMain) ((Activity)context)).pushFragment(Web2Fragment_.builder().url("http://app-host.example/api/aboutus.php?id="+item.getId()+"&type=3").title("资讯详情").build());
	}
}
