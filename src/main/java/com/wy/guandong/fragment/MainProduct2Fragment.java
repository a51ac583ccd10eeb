/*
 * Shows products in two grids inside a pull-to-refresh scroll view: a two-column grid filled from
 * getProductmain and a five-column grid filled from getProductfenlei, both queried with cid and
 * shiid. Each load runs getDatas → getCourseAsync → showGetCourseResultInUi (or the "2" variants),
 * and the result replaces the contents of the list behind that grid's adapter.
 * MainProduct2Fragment_ runs the query off the main thread and the result handler on it, binds the
 * views, and then calls init. Tapping a product in the two-column grid opens its detail fragment,
 * and main-thread event callbacks either reload the first grid or close the fragment.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.ShopEvent;
import com.wy.guandong.event.TaocanEvent;
import com.wy.guandong.holder.HolderPfenleiItem_;
import com.wy.guandong.holder.HolderProduct3Item_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.widget.TitlePopup;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * Views and argument fields are bound by MainProduct2Fragment_, so the view fields stay null until
 * its onViewChanged runs and are cleared again in its onDestroyView.
 */
public class MainProduct2Fragment extends BaseFragment implements
        AdapterView.OnItemClickListener {
	PullToRefreshScrollView scrollview2;
	GridView lv;
    GridView lv2;
	private Adapter adapters;
    private Adapter2 adapters2;
	/**
	 * Backing list handed to each new Adapter; results are cleared and refilled into this same
	 * object rather than replacing it.
	 */
	private List<Product> items = new ArrayList<Product>();
    private List<Product> items2 = new ArrayList<Product>();

    String keyword;
    /**
     * These values come from fragment arguments when present; absent keys leave them at 0 (or null
     * for keyword).
     */
    int sid, lid, pid,tid;
    int flagger, pkid,cid;
    int flag;
    int uid;
    /**
     * Sent together with cid to both product queries; it starts at 0.
     */
    private int shiid = 0;
	private int fushiid = 0;
	private int constellationPosition = 0;
	CityProvider_ cityProvider;
	ConfigProvider_ configProvider;
    int mprice;
    int morder;
    int kaiguan;
    String mkey = "";
    DropDownMenu mDropDownMenu;
	String ggfl = "";
    private String mingzi;
    private TitlePopup titlePopup;
	protected String[] titles;

    /**
     * Must run only after scrollview2, lv and lv2 are bound, because it sets adapters on the grids
     * and starts both fetches.
     */
    void init() {
        intListView();
        intListView2();
		scrollview2.setFocusable(true);
		scrollview2.setFocusableInTouchMode(true);
		scrollview2.requestFocus();
		// The scroll view holds focus and the grids are made unfocusable, so a grid cannot take
		// focus and move the scroll position away from the top.
		lv.setFocusable(false);
        lv2.setFocusable(false);
		scrollview2.scrollTo(0, 0);
		// Pulling in either direction does the same thing: it rebuilds the first grid's adapter
		// and refetches it, and the five-column grid is not reloaded.
		scrollview2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
                intListView();
				// The fetch is asynchronous, so this notify runs before new data arrives;
				// showGetCourseResultInUi notifies again once the list has been refilled.
				adapters.notifyDataSetChanged();
				refreshComplete(); // 下拉刷新完成回调。
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
                intListView();
				adapters.notifyDataSetChanged();
				refreshComplete(); // 上拉刷新完成后调用。
			}
        });
    }
   
	/**
	 * Ends the refresh animation after a fixed one-second delay, whether or not the fetch has
	 * finished. The Handler is tied to the calling thread's looper, which is the main thread when
	 * called from the refresh listener.
	 */
	public void refreshComplete() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				scrollview2.onRefreshComplete();
			}
        }, 1000);// 推迟1秒处理该方法。
	}

    /**
     * A non-null error returns early and leaves the previous items on screen; with no error, ar is
     * assumed non-null and its results replace the list in full.
     */
    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
        if (e != null) {
            return;
        }
        items.clear();
        items.addAll(ar.getResults());
        adapters.notifyDataSetChanged();
    }


    void showGetCourseResultInUi2(ApiResponse<Product> ar, RetrofitError e) {
        if (e != null) {
            return;
        }
        items2.clear();
        items2.addAll(ar.getResults());
        adapters2.notifyDataSetChanged();
    }

   /**
    * Each call creates a fresh Adapter over the same items list, sets two columns, makes this
    * fragment the click handler, and starts a fetch.
    */
   void intListView() {
       adapters = new Adapter(getActivity(), items, null);
	   lv.setAdapter(adapters);
       lv.setNumColumns(2);

	   lv.setOnItemClickListener(this);
	   getDatas();

   }


   /**
    * No click listener is set, so taps in the five-column grid do nothing.
    */
   void intListView2() {
       adapters2 = new Adapter2(getActivity(), items2, null);
       lv2.setAdapter(adapters2);
       lv2.setNumColumns(5);
       getDatas2();
   }

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
    public void onEventMainThread(ShopEvent event) {
    }
    /**
     * Stores the sort and filter values from the event and reloads only the first grid.
     */
    public void onEventMainThread(CateEvent event) {
        mkey=event.getMkey();
        mprice=event.getMprice();
        morder=event.getMorder();
        getDatas();
    }
    public void onEventMainThread(TaocanEvent event) {
        finish();
    }
	void back() {
		finish();
	}

	protected void getDatas() {
		getCourseAsync();
	}
    protected void getDatas2() {
      getCourseAsync2();
    }
	/**
	 * 获取列表
	 * */
	void getCourseAsync() {
		cityProvider.cid().get();

		try {
			// A RetrofitError is caught and passed on so the UI method can ignore it; any other
			// exception leaves this method.
			ApiResponse<Product> ar = api.getProductmain( cid,shiid);
			showGetCourseResultInUi(ar, null);
		} catch (RetrofitError e) {

			showGetCourseResultInUi(null, e);
		}

	}
    void getCourseAsync2() {
        cityProvider.cid().get();

        try {
            ApiResponse<Product> ar = api.getProductfenlei( cid,shiid);
            showGetCourseResultInUi2(ar, null);
        } catch (RetrofitError e) {

            showGetCourseResultInUi2(null, e);
        }

    }
    @Override
	public void onHiddenChanged(boolean hidd) {
		// Returns to the top each time the fragment is shown again.
		if (!hidd) {
            scrollview2.scrollTo(0, 0);
		}

	}
    @Override
    public void onResume() {
        super.onResume();
        scrollview2.scrollTo(0, 0);
    }

    //商品
	private class Adapter extends
			MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

		public Adapter(Context context, List<Product> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<Product> getHolder() {
			// Every item view gets a holder built with the flag and flagger arguments.
			return HolderProduct3Item_.build(getContext(), flag,flagger);
		}

	}
    //分类
    private class Adapter2 extends
            MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter2(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderPfenleiItem_.build(getContext(), flag,flagger);
        }

    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is read through the clicked grid's own adapter, and a null item opens nothing.
		Product item = (Product) parent.getAdapter().getItem(position);
		if (item != null) {
			startFragment(shangpinDetailFragment_.builder().productId(item.getId()).build(), true);
		}
	}

	@Override
	protected String getAnalyticsName() {
		return "总收益";
	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}
}
