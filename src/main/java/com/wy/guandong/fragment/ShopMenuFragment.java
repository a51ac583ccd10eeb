/*
 * Loads a product category list for cid and shiid and shows it in a five-column GridView. init
 * builds the adapter over items2 and requests data at once; getCourseAsync2 makes the API call on
 * the thread that calls it and passes the result or a RetrofitError to showGetCourseResultInUi2.
 * That method refills items2 and, on any exception, still notifies the adapter and shows a failure
 * toast.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.widget.GridView;
import android.widget.Toast;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.holder.HolderPfenleiItem_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ShopMenuFragment extends BaseFragment{
	
	GridView lv2;
	
	private Adapter2 adapters2;
	
	private List<Product> items2 = new ArrayList<Product>();
	
	int cid;
	
	/**
	 * Passed to the category request together with cid; it keeps 0 unless set elsewhere.
	 */
	int shiid=0;
	
	void init() {
		intListView2();
	}
	

	@Override
	public void onDestroy() {
		// The unregister call is guarded because this class does not itself register with
		// EventBus.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	protected void getDatas2() {
			getCourseAsync2();
	}

	void getCourseAsync2() {
	RetrofitError re = null;
	ApiResponse<Product> apiResponse = null;
	try {
		// Only a RetrofitError is caught and forwarded; any other exception propagates to the
		// caller.
		apiResponse = api.getProductfenlei(cid,shiid);
	} catch (RetrofitError e) {
		re = e;
	}
	showGetCourseResultInUi2(apiResponse, re);
	}

	void showGetCourseResultInUi2(ApiResponse<Product> ar, RetrofitError e) {
		try {
			items2.clear();
			// If the response or its results are null, items2 has already been cleared. The
			// adapter is then notified and a failure message is shown.
			items2.addAll(ar.getResults());
			adapters2.notifyDataSetChanged();
		} catch (Exception e1) {
			adapters2.notifyDataSetChanged();
			// The toast is skipped when the fragment is no longer attached to an activity.
			if (getActivity() != null) {
				Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	void intListView2() {
		// The adapter wraps items2 itself, so clearing and refilling that list plus
		// notifyDataSetChanged updates the grid.
		adapters2 = new Adapter2(getActivity(), items2, null);
		lv2.setAdapter(adapters2);
		lv2.setNumColumns(5);
		getDatas2();
	}

	
	private class Adapter2 extends
	MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
	
	public Adapter2(Context context, List<Product> datas, Object extra) {
		super(context, datas, extra);
	}
	
	@Override
	public MyBaseAdapterHolder<Product> getHolder() {
		return HolderPfenleiItem_.build(getContext(), 0, 0);
	}
	}



	@Override
	protected String getAnalyticsName() {
		return "商品列表页";
	}
}
