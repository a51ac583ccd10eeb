/*
 * Shows one Qianbao row in one of two table layouts, chosen by the flag given at construction, and
 * tints both tables by the item's getF() value. bind copies the item and the adapter context into
 * fields. It then fills either the five text views of table1 or the four of table2 and hides the
 * other table.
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

public class HolderQianbaoMItem extends MyBaseAdapterHolder<Qianbao> {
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
	TableLayout tablesub1;

	TextView tv_uname;
	TextView tv_dengji;
	TextView tv_fen1;
	TextView tv_fen2;
	TextView tv_fen3;

	TextView tv_uname2;
	TextView tv_dengji2;
	TextView tv_fen11;
	TextView tv_fen22;
	public HolderQianbaoMItem(Context context,int flag) {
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

		// Flag 1 fills uname, dengji and fen1 to fen3 and shows table1; flag 2 fills uname,
		// dengji, fen1 and fen2 and shows table2. Any other flag sets no text and leaves
		// visibility as the layout had it.
		if(flag==1){
			// Concatenating with an empty string turns any value into text, so a null object shows
			// as the word null.
			tv_uname.setText(""+_item.getUname());
			tv_dengji.setText(""+_item.getDengji());
			tv_fen1.setText(""+_item.getFen1());
			tv_fen2.setText(""+_item.getFen2());
			tv_fen3.setText(""+_item.getFen3());
			table1.setVisibility(View.VISIBLE);
			table2.setVisibility(View.GONE);
		}
		if(flag==2){
			tv_uname2.setText(""+_item.getUname());
			tv_dengji2.setText(""+_item.getDengji());
			tv_fen11.setText(""+_item.getFen1());
			tv_fen22.setText(""+_item.getFen2());
			table1.setVisibility(View.GONE);
			table2.setVisibility(View.VISIBLE);
		}
		// A getF() of 1 gives white and any other value the #ebf9ff colour. Both tables get the
		// colour whichever one is visible.
		if(_item.getF()==1) {
			table1.setBackgroundColor(Color.WHITE);
			table2.setBackgroundColor(Color.WHITE);
		}else {
			table1.setBackgroundColor(Color.parseColor("#ebf9ff"));
			table2.setBackgroundColor(Color.parseColor("#ebf9ff"));
		}

		
	}




}
