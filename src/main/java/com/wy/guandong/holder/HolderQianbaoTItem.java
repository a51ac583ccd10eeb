/*
 * Shows the same two-table row as HolderQianbaoMItem but without a dengji column. Flag 1 fills
 * uname and fen1 to fen3 in table1, and flag 2 fills uname, fen1 and fen2 in table2. The other
 * table is hidden, and both are tinted by getF().
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Qianbao;

import java.util.List;

public class HolderQianbaoTItem extends MyBaseAdapterHolder<Qianbao> {
	View didiver;


	protected int flag;
	
	protected ApiService api;
	private int position;
	private BaseAdapter adapter;
	private List<Qianbao> list;
	private Object extra;
	
	private Qianbao item;
	
	TableLayout table1;
	TableLayout table2;


	TextView tv_uname;

	TextView tv_fen1;
	TextView tv_fen2;
	TextView tv_fen3;

	TextView tv_uname2;

	TextView tv_fen11;
	TextView tv_fen22;
	public HolderQianbaoTItem(Context context,int flag) {
		super(context);
		this.flag = flag;
		if(api==null){
			api = ApiClient.getInstance().getService();
		}
	}

	
	@Override
	public void bind(int _position, Qianbao _item, List<Qianbao> _list, final BaseAdapter _adapter, Object _extra) {
		this.extra = _extra;
		this.position = _position;
		this.item = _item;
		this.adapter = _adapter;
		this.list = _list;

		// Any flag other than 1 or 2 sets no text and keeps the layout's own visibility.
		if(flag==1){
			// Concatenating with an empty string turns any value into text; a null object shows as
			// null.
			tv_uname.setText(""+_item.getUname());
			tv_fen1.setText(""+_item.getFen1());
			tv_fen2.setText(""+_item.getFen2());
			tv_fen3.setText(""+_item.getFen3());
			table1.setVisibility(View.VISIBLE);
			table2.setVisibility(View.GONE);
		}
		if(flag==2){
			tv_uname2.setText(""+_item.getUname());
			tv_fen11.setText(""+_item.getFen1());
			tv_fen22.setText(""+_item.getFen2());
			table1.setVisibility(View.GONE);
			table2.setVisibility(View.VISIBLE);
		}
		// A getF() of 1 gives white and any other value the #ebf9ff colour, applied to both
		// tables.
		if(_item.getF()==1) {
			table1.setBackgroundColor(Color.WHITE);
			table2.setBackgroundColor(Color.WHITE);
		}else {
			table1.setBackgroundColor(Color.parseColor("#ebf9ff"));
			table2.setBackgroundColor(Color.parseColor("#ebf9ff"));
		}

		
	}




}
