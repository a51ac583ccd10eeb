/*
 * Lists the qi entries of one Car in a ListView inside a pull-to-refresh scroll view. On view
 * creation it binds an adapter to the shared items list and fetches the Car by productId and the
 * current user id on a background thread. The UI-thread handler then copies the first result's qi
 * list into items. A CateEvent from EventBus triggers the same fetch, while pull gestures only end
 * the refresh indicator.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderCarQiItem_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_chedetailqi)
public class CheDetailQiFragment extends BaseFragment {

	@FragmentArg
	int lid = 0;
	@FragmentArg
	int sid = 0;
	@FragmentArg
	String keyword = "";

	@ViewById
	PullToRefreshScrollView scrollview2;

	@ViewById
	Button btntopout;
	@ViewById
	ListView lv;

	@FragmentArg
	int productId;
	int kaiguan = 0;
	String jg = "";
	@FragmentArg
	int flag;

	/**
	 * Bound to items, which is changed in place so the adapter keeps seeing the same list.
	 */
	private Adapter adapter;

	protected String[] titles;
	private List<Car> items = new ArrayList<Car>();

	@AfterViews
	void init() {
		adapter = new Adapter(getActivity(), items, null);
		lv.setAdapter(adapter);
		getDatas();
		scrollview2.setFocusable(true);
		scrollview2.setFocusableInTouchMode(true);
		scrollview2.requestFocus();
		// Focus stays on the scroll view instead of the list, and the view starts scrolled to the
		// top.
		lv.setFocusable(false);
		scrollview2.scrollTo(0, 0);

		// Neither pull direction loads data; both only finish the refresh animation.
		scrollview2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				refreshComplete();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				refreshComplete();
			}
		});
		EventBus.getDefault().register(this);
	}

	public void refreshComplete() {
		// The Handler is created on the calling thread, here the main thread, and ends the refresh
		// 1000 ms later.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				scrollview2.onRefreshComplete();
			}
		}, 1000);
	}

	@Override
	public void onDestroy() {
		// Paired with the register call in init.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(CateEvent event) {
		// Reloads the list whenever a CateEvent is posted.
		getDatas();
	}

	private class Adapter extends
			MyBaseAdapter<Car, MyBaseAdapterHolder<Car>> {

		public Adapter(Context context, List<Car> items, Object extra) {
			super(context, items, extra);
		}

		@Override
		public MyBaseAdapterHolder<Car> getHolder() {
			// Each row is drawn by a HolderCarQiItem_ built for the adapter's context.
			return HolderCarQiItem_.build(getContext(),
					1, 1);
		}

	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	protected void getDatas() {
		getDataAsync();
	}

	@Background
	void getDataAsync() {
		try {
			showGetDataInUiThread(
					api.getCar(productId, LoginProvider.getInstance().getUserId()), null);
		} catch (RetrofitError e) {
			showGetDataInUiThread(null, e);
		}
	}

	@UiThread
	void showGetDataInUiThread(ApiResponse<Car> ar, RetrofitError e) {
		// Rows are replaced only when the first result has a non-empty qi list. A null response,
		// an error, no result or an empty list leaves the current rows in place.
		if (ar != null && ar.getResults().size() != 0
				&& ar.getResults().get(0).getQi().size() != 0) {
			items.clear();
			items.addAll(ar.getResults().get(0).getQi());
			adapter.notifyDataSetChanged();

		}
	}

	@Override
	protected String getAnalyticsName() {
		return "新闻列表页";
	}
}
