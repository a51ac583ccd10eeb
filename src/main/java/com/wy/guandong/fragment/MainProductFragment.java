/*
 * Shows a tabbed product browser: the logged-in user's categories are loaded and each becomes a
 * ProductGFragment page in a ViewPager linked to a ColorTrackTabLayout. init sets up the search
 * field and starts the load (getDatas2 → getCourseAsync2 → showGetCourseResultInUi2 → initTab),
 * then registers with EventBus, which onDestroy undoes. Pressing Enter in the search field, or
 * calling gosearch, opens ProductGFragment with the typed keyword and lid 999. EventBus callbacks
 * store filter values or a cid, or close the fragment.
 */
package com.wy.guandong.fragment;

import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.ShopEvent;
import com.wy.guandong.event.TaocanEvent;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.widget.TitlePopup;
import com.yyydjk.library.DropDownMenu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

import retrofit.RetrofitError;

public class MainProductFragment extends BaseFragment implements
        AdapterView.OnItemClickListener {
	PullToRefreshScrollView scrollview2;
	ColorTrackTabLayout mTab;
    ViewPager mViewPager;

	private List<Product> items = new ArrayList<Product>();
	/**
	 * Category list for the tabs; the pager adapter reads its size and names directly, so it must
	 * change only when initTab rebuilds the pages.
	 */
	private List<Leibie_i> itemsa = new ArrayList<Leibie_i>();
    DropDownMenu mDropDownMenu;
    RelativeLayout p_head;
    EditText etsearch;
    TextView tvtitle;
    String keyword;
    int sid, tid;
    int flagger;
    int flag;
    int uid;
	private int constellationPosition = 0;
	int lid = 0;
    int pkid = 0;
	int cid = 0;
	int mprice;
	int morder;
	int kaiguan;
	String mkey = "";
	String ggfl = "";
    private TitlePopup titlePopup;
	CityProvider_ cityProvider;
	ConfigProvider_ configProvider;
	protected String[] titles;

	/**
	 * Expects etsearch, mTab and mViewPager to be bound before it runs.
	 */
	void init() {
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Returning false lets the key event still reach
                // the text field.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                    keyword = etsearch.getText().toString().trim();
                    startFragment(ProductGFragment_.builder().keyword(keyword).lid(999).build(), false);
                }
                return false;
            }
        });
		intGridView();
		// The check means a second call to init does not register the same subscriber again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

	}

	/**
	 * Ends the scroll view's refresh after a fixed one-second delay on the calling thread's
	 * looper.
	 */
	public void refreshComplete() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				scrollview2.onRefreshComplete();
			}
		}, 1000);// 推迟1秒处理该方法。
	}

	void intGridView() {
		getDatas2();

	}
	void gosearch(){
        keyword = etsearch.getText().toString().trim();
        startFragment(ProductGFragment_.builder().keyword(keyword).lid(999).build(), false);
	}

    protected void getDatas2() {
		getCourseAsync2();
	}

	/**
	 * 获取列表
	 * */
	void getCourseAsync2() {
		// The user id comes from the login singleton and is the only parameter sent to the
		// category query.
		int userid = LoginProvider.getInstance().getUserId();
        try {

            // A RetrofitError is caught and forwarded, and the handler then drops it.
            ApiResponse<Leibie_i> ar = api.getingclass2(userid);
			showGetCourseResultInUi2(ar, null);
		} catch (RetrofitError e) {

			showGetCourseResultInUi2(null, e);
		}

	}

	/**
	 * Tabs are rebuilt only when there is no error, the response reports success, and mTab is
	 * still bound. In every other case the existing tabs stay, and with no error ar is assumed
	 * non-null.
	 */
	void showGetCourseResultInUi2(ApiResponse<Leibie_i> ar, RetrofitError e) {
		if (e == null) {
			if (ar.isSuccess() && mTab != null) {
				itemsa.clear();
				itemsa.addAll(ar.getResults());
                initTab();
			}
		}

	}
    void tvxx(){
        startFragment(MemberFragment_.builder().build(), false);
    }
    void tvsc(){
        startFragment(ShopCartFragment_.builder().build(), false);
    }


	@Override
	public void onDestroy() {
		// Pairs with the registration in init; it happens in onDestroy, so events keep arriving
		// while the view is torn down and recreated.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
    /**
     * Only stores the values and triggers no reload here.
     */
    public void onEventMainThread(CateEvent event) {
        mkey=event.getMkey();
        mprice=event.getMprice();
        morder=event.getMorder();
    }
    public void onEventMainThread(ShopEvent event) {
        Toast.makeText(getActivity(),"刷新",Toast.LENGTH_SHORT).show();
        // Stores the event's cid; the pages built by initTab are keyed by category id, not by this
        // field.
        cid=event.getMcid();
    }
    /**
     * Builds one page per category. For example, categories [A id 12, B id 7] give two pages: cid
     * 12 with lid 0, and cid 7 with lid 1, each with shiid 0, ztype 1 and the category name as
     * classname.
     */
    protected void initTab() {
        mTab.setTabPaddingLeftAndRight(20,20);
        final List<Fragment> fragments = new ArrayList<Fragment>();
        for (int i = 0; i < itemsa.size(); i++) {
            Log.d("ad2dsc", itemsa.get(i).getId()+"and3");

            int m = cid;
            int s = itemsa.get(i).getId();

            fragments.add(ProductGFragment_.builder().cid(itemsa.get(i).getId()).shiid(0).lid(i).mingzi("").ztype(1).classname(itemsa.get(i).getName()).build());
        }
        // Pages come from the fixed fragments list while the count comes from itemsa, so the two
        // match only while itemsa is unchanged since this call.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return itemsa.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {

                return (itemsa.get(position)).getName();
            }
        });
        // The page-change listener only logs scroll, selection and state changes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("ViewPager", "onPageScrolled————>    position：" + position +
                        "    positionOffest：" + positionOffset +
                        "    positionOffsetPixels：" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("ViewPager","onPagerSelected————>    position："+position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("ViewPager","onPageScrollStateChanged————>    state："+state);
            }
        });
        // Called after the adapter is set, so the tabs take their titles from getPageTitle.
        mTab.setupWithViewPager(mViewPager);
        // Setting the limit to the page count keeps every page alive, so no page is destroyed when
        // it scrolls off screen.
        mViewPager.setOffscreenPageLimit(itemsa.size());


    }
    public void onEventMainThread(TaocanEvent event) {
        finish();
    }
	void back() {
		finish();
	}
	void goproduct(int lid) {
		startFragment(ProductFragment_.builder().build(), false);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is read through the clicked view's adapter, and a null item opens nothing.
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
