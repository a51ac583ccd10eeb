/*
 * Shows one order as a list row, with a nested list of its products and buttons whose meaning
 * depends on the order's flag. bind() sets the texts, chooses button labels and visibility from
 * the flag, and gives the inner ListView a new adapter whose rows are HolderProduct2Item_ views.
 * Click handlers either push fragments onto the ActMain activity or ask for confirmation. A
 * confirmed delete or receipt stores the order in pendingItem and calls the API, after which the
 * result methods update the list and post CateEvent on EventBus. The context must be an ActMain,
 * because navigation casts act to it.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.ActMain;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.fragment.GsetFragment;
import com.wy.guandong.fragment.GsetFragment_;
import com.wy.guandong.fragment.OrdersDetailFragment;
import com.wy.guandong.fragment.OrdersDetailFragment_;
import com.wy.guandong.fragment.TuihuoaddFragment;
import com.wy.guandong.fragment.TuihuoaddFragment_;
import com.wy.guandong.fragment.Web2Fragment;
import com.wy.guandong.fragment.Web2Fragment_;
import com.wy.guandong.fragment.shangpinDetailFragment;
import com.wy.guandong.fragment.shangpinDetailFragment_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.Util;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class HolderOrdersItem extends MyBaseAdapterHolder<Orders>
    implements AdapterView.OnItemClickListener
{

    private List<Orders> list;
    private BaseAdapter adapter;
    private Object extra;
    private int position;
    private Orders item;
    /**
     * The order that a confirmed dialog acts on. It is needed because item may already point to
     * another order if the row has been rebound before the request runs.
     */
    private Orders pendingItem;
	TextView btnpay;
	TextView btndelete;
	/**
	 * The layout's own button labels, captured on the first bind. A reused row that was relabelled
	 * for a flag-2 order can then get its original labels back.
	 */
	private CharSequence payText, deleteText;
	TextView btnwuliu;
    View divider;

    ListView all;
    LinearLayout ordersitem;
    TextView tvTitle;
    TextView tvPrice;
    TextView tvstate;
    TextView tvnum;

	TextView txtmsg;

	private List<Product> products = new ArrayList<>();
	protected ApiService api;
	protected Activity act;
	public HolderOrdersItem(Context context) {
		super(context);
        act= (Activity) context;
		if (api == null) {
			api = ApiClient.getInstance().getService();
		}
	}

    @Override
    public void bind(int position, Orders t, List<Orders> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        item = t;
        this.adapter = adapter;
        this.list = list;

		tvTitle.setText(t.getAddtime()+"");
		tvnum.setText("共"+t.getNum()+"件");
		tvPrice.setText(t.getZprice()+"");


		if(t.getType()==2)
			tvstate.setText("(积分换购)" + t.getOrderstate());
		else
			tvstate.setText(t.getOrderstate());

		// Hidden first so a reused row does not keep the button from an earlier order; it is shown
		// for flag 2 and above.
		btnwuliu.setVisibility(View.GONE);
		if(t.getFlag()>=2)
			btnwuliu.setVisibility(View.VISIBLE);


		if (payText == null) {
			payText = btnpay.getText();
			deleteText = btndelete.getText();
		}
		// Flag 0 shows both buttons with their layout labels. Flag 2 shows only the pay button,
		// relabelled "确认收货". Flags 1, 3 and 4, and any other value such as 5 or a negative one,
		// hide both buttons.
		if(t.getFlag()==0) {
			btndelete.setText(deleteText);
			btndelete.setVisibility(View.VISIBLE);
			btnpay.setVisibility(View.VISIBLE);
			btnpay.setText(payText);
		}else if(t.getFlag()==2){
			btndelete.setText("退货");
			btndelete.setVisibility(View.GONE);
			btnpay.setVisibility(View.VISIBLE);
			btnpay.setText("确认收货");
		}else if(t.getFlag()==1||t.getFlag()==3||t.getFlag()==4) {
			btndelete.setText("退货");
			btndelete.setVisibility(View.GONE);
			btnpay.setVisibility(View.GONE);
		}else{
			btndelete.setVisibility(View.GONE);
			btnpay.setVisibility(View.GONE);
		}

		// Copies the order's products into the holder's own list; getProducts() must not be null,
		// or addAll() throws.
		products.clear();
		products.addAll(t.getProducts());

		// A new inner adapter is made on each bind, so its holders are built for the order bound
		// now.
		adapter2 = new Adapter(getContext(), products, null);
		all.setAdapter(adapter2);
		adapter2.notifyDataSetChanged();
		all.setOnItemClickListener(this);
		txtmsg.setText(t.getTxtmsg());

    }
    private Adapter adapter2;
	private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

		public Adapter(Context context, List<Product> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<Product> getHolder() {
			// Reads the flag and id of the order that is bound when each inner row holder is
			// created.
			return HolderProduct2Item_.build(getContext(),HolderOrdersItem.this.item.getFlag(),HolderOrdersItem.this.item.getId());
		}

	}
	void detail() {
			if (item == null) {
					return;
			}
			if(item != null){
					OrdersDetailFragment fragment = OrdersDetailFragment_.builder().orderId(item.getId()).build();
                    ((ActMain) act).pushFragment(fragment);
			}
	}
	void xiangqing() {
			if (item == null) {
					return;
			}
			if(item != null){
					OrdersDetailFragment fragment = OrdersDetailFragment_.builder().orderId(item.getId()).build();
					((ActMain) act).pushFragment(fragment);
			}
	}
	void wuliu() {
		if (item == null) {
			return;
		}
		if(item != null){
			Web2Fragment fragment = Web2Fragment_.builder().url("http://shop.example/api/app.php?act=getkuaidi"+ "&oid="+item.getId()).title("物流信息").build();
            ((ActMain) act).pushFragment(fragment);
		}
	}

	/**
	 * True for 500 ms after delete() or pay() starts; a second tap in that window does nothing.
	 */
	boolean istx;

	// Clears the double-tap guard set by delete() and pay()
	Handler txHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			istx = false;
		}
	};
	void delete() {
		// Of the two actions, only delete() also applies the Util.isFastClick() check.
		if (Util.isFastClick()) return;
		if (item == null) {
			return;
		}

		if (!istx) {
			istx = true;
			txHandler.sendEmptyMessageDelayed(0,500);
			// Flag 0 deletes after confirmation, and flags 1 to 4 open the return form. Any other
			// flag does nothing, but the 500 ms guard is still set.
			if(item.getFlag()==0 ) {
				// Captured so the dialog acts on the order it was opened for, even if the row has
				// been rebound by the time the button is pressed.
				final Orders target = item;
				AlertDialog d = new AlertDialog.Builder(getContext()).setTitle("提示")
						.setMessage("您确定删除该订单吗？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The order the dialog was opened on leaves the list and the
								// adapter refreshes before the server call.
								pendingItem = target;
								list.remove(target);
								adapter.notifyDataSetChanged();
								deleteItemAsync();
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).create();
				d.show();
			}else if(item.getFlag()>0&&item.getFlag()<5){


				TuihuoaddFragment fragment = TuihuoaddFragment_.builder().oid(item.getId()).build();
				((ActMain) act).pushFragment(fragment);
			}
		}
	}

	void pay() {
		if (item == null) {
			return;
		}
			if (!istx) {
				istx = true;
				txHandler.sendEmptyMessageDelayed(0, 500);
					if(item.getFlag()==0) {
						// products.get(0) expects the order to have at least one product; an empty
						// product list throws IndexOutOfBoundsException.
						GsetFragment fragment = GsetFragment_.builder().zzprice(item.getZprice()).content(item.getUname()).ordernum(item.getOrdernum_main()).product(products.get(0)).build();
						((ActMain) act).pushFragment(fragment);
					}else if(item.getFlag()==2) {
						final Orders target = item;
						AlertDialog d = new AlertDialog.Builder(getContext()).setTitle("提示")
								.setMessage("您确定收货吗？")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										pendingItem = target;
										// Unlike delete, the order stays in the list until
										// showJieItemResult() removes it after the request
										// returns.
										querenItemAsync();
									}
								})
								.setNegativeButton("取消", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).create();
						d.show();
					}
			}
	}
    void jinbiduihuan() {
		try {
			// Acts on the currently bound item; on success the server's message is shown and the
			// delete follow-up runs. A RetrofitError is caught and ignored, so nothing is shown on
			// failure.
			ApiResponse<Common> response = api.jinbiduihuan(item.getId(), 1, "");
			showDuihuanResult(response.getMsg());
		} catch (RetrofitError error) {

		}
    }

	void showDuihuanResult(String msg) {
		Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
		showDeleteItemResult();
	}

    void deleteItemAsync() {
		try {
			// By the time this runs, the dialog has already removed pendingItem from the list. A
			// RetrofitError skips showDeleteItemResult(), so the counter and event are not updated
			// in that case.
			api.delorder(pendingItem.getId(), 1);
			showDeleteItemResult();
		} catch (RetrofitError error) {

		}
    }
	void querenItemAsync() {
		try {
			// Sends 1 as the second argument; showJieItemResult() runs only if the call does not
			// throw.
			api.jieorder(pendingItem.getId(), 1);
			showJieItemResult();
		} catch (RetrofitError error) {

		}
	}
	/**
	 * Sends the same request as querenItemAsync(), but with 5 as the second argument and the
	 * currently bound order.
	 */
	void querenItemAsync2() {
		try {
			api.jieorder(item.getId(), 5);
			showJieItemResult();
		} catch (RetrofitError error) {

		}
	}

	void showJieItemResult() {
		// Removes the confirmed order and posts CateEvent("", 1, 1) for other screens.
		list.remove(pendingItem);
		adapter.notifyDataSetChanged();
		EventBus.getDefault().post(
				new CateEvent("",1, 1));
	}
    void showDeleteItemResult() {
		// Lowers the user's O1 count by one on each call, with no check against zero.
		LoginProvider.getInstance().getUser().setO1(LoginProvider.getInstance().getUser().getO1()-1);
		// Posts the event with 999, where showJieItemResult() posts 1.
		EventBus.getDefault().post(
				new CateEvent("",1, 999));
    }






	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This local item shadows the field: it is the tapped product from the inner adapter, not
		// the order.
		Product item = (Product) parent.getAdapter().getItem(position);
				if (item != null) {
					shangpinDetailFragment fragment = shangpinDetailFragment_.builder().productId(item.getId()).flag(1).build();
					((ActMain) act).pushFragment(fragment);
				}

	}
}
