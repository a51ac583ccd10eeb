/*
 * Binds one item row with an editable title and price, a flag button (btsj), a delete button and a
 * modify label, and carries out modify, sj and delete through the api. Each action first shows a
 * confirm dialog; modify skips the dialog for the row with id 1. The action then calls an *Async
 * method that makes the network call. That method hands null or the RetrofitError to a show*Result
 * method, which shows a toast and refreshes the adapter. The subclass moves the *Async methods
 * onto a background thread and the result methods back onto the UI thread.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Xiangmu;
import com.wy.guandong.provider.LoginProvider;

import java.util.List;

import retrofit.RetrofitError;

public class HolderShangpinItem extends MyBaseAdapterHolder<Xiangmu> {

	private List<Xiangmu> list;
	EditText ettitle,etprice;
	Button btsj,btdel;
	TextView tvmod;

	private int[] imgWH;
	private Object extra;
	private int position;
	private Xiangmu item;
	/**
	 * Set when a delete is confirmed and read later by both deleteItemAsync and
	 * showDeleteItemResult; it holds one item at a time.
	 */
	private Xiangmu pendingDelete;
	private BaseAdapter adapter;

	@Override
	public void bind(int position, Xiangmu item, final List<Xiangmu> list,
			BaseAdapter adapter, Object extra) {
		this.extra = extra;
		this.position = position;
		this.item = item;
		this.adapter = adapter;
		this.list = list;
		this.ettitle.setText(this.item.getTitle());
		this.etprice.setText(""+this.item.getPrice());
		// The button text follows flag. A flag of 1 gives one label and any other value gives the
		// other, so after sjItemAsync flips the flag, the next rebind shows the opposite label.
		if(this.item.getFlag()==1){
			this.btsj.setText("下架");	
		}else{
			this.btsj.setText("上架");
		}
		// id 1 is the "add" row
		if(this.item.getId()==1){
			this.tvmod.setText("添加");
			// The add row hides both delete and the flag button, so delete() and sj() can't be
			// reached from it.
			this.btdel.setVisibility(View.GONE);
			this.btsj.setVisibility(View.GONE);
		}else{
			this.tvmod.setText("修改");
			this.btdel.setVisibility(View.VISIBLE);
			this.btsj.setVisibility(View.VISIBLE);
		}
	}
	void mod(){
		if(this.item == null)return;
		// The add row goes straight to the api call, with no confirm dialog.
		if(this.item.getId()==1){
			modItemAsync();
			return;
		}
		new AlertDialog.Builder(getContext()).setTitle("提示")
				.setMessage("您确定修改该产品吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {			
					@Override
					public void onClick(DialogInterface dialog, int which) {
						modItemAsync();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();			
					}
				}).create().show();
	}
	/**
	 * The subclass runs this off the UI thread. It sends the item id, edited title and price, the
	 * user id and the mendianid, then calls showModItemResult once the api call returns. A
	 * RetrofitError is passed on, so the result method can show a message for it.
	 */
	void modItemAsync() {
		String title = this.ettitle.getText().toString();
		String price = this.etprice.getText().toString();
		int uid = LoginProvider.getInstance().getUserId();
		int mdid = LoginProvider.getInstance().getUser().getMendianid();
		
		try {
			this.api.modxiangmu(this.item.getId(), title,""+price, uid, mdid);
			showModItemResult(null);
		} catch (RetrofitError e) {
			showModItemResult(e);
		}
	}
	void showModItemResult(RetrofitError e) {
		// On error only the failure toast appears; the adapter is not refreshed.
		if (e != null) {
			Toast.makeText(this.act, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(this.act, "处理成功", Toast.LENGTH_SHORT).show();
		// notifyDataSetChanged makes the list rebind its visible rows from their items.
		adapter.notifyDataSetChanged();
	}
	void delete() {
		if(this.item == null)return;
		// The item is captured now because a recycled holder may be bound to another item before
		// the user confirms.
		final Xiangmu target = this.item;

		new AlertDialog.Builder(getContext()).setTitle("提示")
				.setMessage("您确定删除该产品吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {			
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// This must be set before deleteItemAsync runs, because that call reads
						// pendingDelete to get the id to send.
						pendingDelete = target;
						deleteItemAsync();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();			
					}
				}).create().show();
	}
	void sj() {
		if(this.item == null)return;
		new AlertDialog.Builder(getContext()).setTitle("提示")
				.setMessage(this.item.getFlag()==1?"您确定下架该产品吗？":"您确定上架该产品吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {			
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sjItemAsync();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();			
					}
				}).create().show();
	}

	void sjItemAsync() {
	    // Sends the item's current flag; once sent, turns the local flag over so the label and the next press follow.
		try {
			this.api.sjxiangmu(this.item.getId(), this.item.getFlag());
			this.item.setFlag(this.item.getFlag()==1?0:1);
			showSjItemResult(null);
		} catch (RetrofitError e) {
			// If the call throws, the flag is left as it was, so the label keeps its old text.
			showSjItemResult(e);
		}
	}
	void showSjItemResult(RetrofitError e) {
		if (e != null) {
			Toast.makeText(this.act, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(this.act, "提交成功", Toast.LENGTH_SHORT).show();
		adapter.notifyDataSetChanged();
	}

	void showDeleteItemResult(RetrofitError e) {
		if (e != null) {
			Toast.makeText(this.act, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}
		// Removes the product confirmed for deletion from the list.
		this.list.remove(this.pendingDelete);
		Toast.makeText(this.act, "删除成功", Toast.LENGTH_SHORT).show();
		adapter.notifyDataSetChanged();
	}

    void deleteItemAsync() {
		try {
			// Precondition: pendingDelete has been set by the confirm handler in delete().
			this.api.delxiangmu(this.pendingDelete.getId());
			showDeleteItemResult(null);
		} catch (RetrofitError e) {
			showDeleteItemResult(e);
		}
	}

	/**
	 * The holder's context, held as an Activity; the result methods use it for their toasts.
	 */
	protected Activity act;
	protected ApiService api;

	public HolderShangpinItem(Context $context) {
		super($context);
		// The context must be an Activity, or this cast throws ClassCastException.
		this.act = (Activity) getContext();
		if (this.api == null)
			this.api = ApiClient.getInstance().getService();

	}

	
}
