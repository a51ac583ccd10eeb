/*
 * Shows a product list grouped by subcategory, with a horizontal strip of top-level categories
 * (lv4 inside hx, mirrored by the grid lv5), a left subcategory list (lvv) and a cart bar. Loading
 * runs as a chain: init calls intGridView, which starts the top-level request. That result picks
 * classid and triggers the subcategory request, and that result triggers the product request.
 * onGetDataSuccess then puts a header row before each subcategory's products and records where
 * each group starts in showTitle. Scrolling keeps the left highlight in step with the group at the
 * top, and resting at either end of the list moves to the neighbouring top-level category. Cart
 * rows live in ShopCartDao: goshop writes them and calculate recomputes totals and the badge,
 * triggered by EventBus events and visibility changes.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.SCart;
import com.wy.guandong.dao.ShopCart;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.event.Cate2Event;
import com.wy.guandong.event.Cate3Event;
import com.wy.guandong.event.Cate5Event;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.CityEvent;
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.holder.HolderSing2LeibieItem_;
import com.wy.guandong.holder.HolderSingLeibieItem_;
import com.wy.guandong.holder.NewLeibieItem_;
import com.wy.guandong.holder.NewMainSingItem_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.UserPrefsProvider_;
import com.wy.guandong.util.StringUtils;
import com.wy.guandong.widget.ActionItem;
import com.wy.guandong.widget.MyButton;
import com.wy.guandong.widget.TitlePopup;
import com.wy.guandong.widget.XCFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

public class NewSingFragment extends RefreshListViewFragment2<Product> {
  /**
   * Rows given to the product adapter: one header Product per subcategory, each followed by that
   * subcategory's products.
   */
  private List<Product> courses = new ArrayList<>();
  private List<Leibie_i> items3 = new ArrayList<>();
  /**
   * Index in items4 of the highlighted top-level category, set by goscroll and RefreshScroll.
   */
  int selectx = 0;
  @ViewById
  XCFlowLayout mFlowLayout, mFlowLayout2;

  @ViewById
  GridView lv4;
  @ViewById
  GridView lv5;
  @ViewById
  HorizontalScrollView hx;

  private Adapter4 adapter4;
  private Adapter5 adapter5;


  /**
   * Top-level categories; adapter4 and adapter5 share this list, so a mid change shows in both
   * grids.
   */
  private List<Leibie_i> items4 = new ArrayList<>();
  private Adapter adapter;
  private Adapter2 adapter2;
  /**
   * Subcategories of classid, listed by adapter2; their order also sets the order of groups in
   * courses.
   */
  private List<Leibie_i> items = new ArrayList<>();
  @ViewById
  MyButton btntopout;
  @ViewById
  LinearLayout llcart;

  @ViewById
  ColorTrackTabLayout mTab;

  ViewPager mViewPager;

  @ViewById
  RelativeLayout p_head;


  @ViewById
  FrameLayout fltongyi, fltongyi2;
  @ViewById
  TextView tttitle, tvcate;

  @ViewById
  BGABadgeImageView cart01view;
  @ViewById
  PullToRefreshListView lvv;
  protected PullToRefreshListView prlv;
  private DisplayImageOptions displayImageOptions;

  private ShopCartDao shopcartDao;

  List<ShopCart> listcart;


  @ViewById
  TextView etsearch;
  @ViewById
  TextView cart04;
  @ViewById
  ImageView tvimgnei;
  @ViewById
  TextView tvtitlenei, tvpricenei;


  /**
   * Rebuilds courses from items and this call's datas. Products whose sid matches no subcategory
   * in items are not shown.
   */
  @Override
  protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
    super.onGetDataSuccess(datas, isLastPage, ary);
    if (page == 1) {
      courses.clear();
    }
    courses.addAll(datas);
    courses.clear();

    for (int i = 0; i < items.size(); i++) {
      // Header row: the subcategory name as title, pid 555 and the subcategory id as sid, so it
      // shares sid with its products.
      Product product = new Product();
      product.setTitle("" + items.get(i).getName());
      product.setPid(555);
      product.setSid(items.get(i).getId());
      courses.add(product);
      for (int j = 0; j < datas.size(); j++) {
        if (items.get(i).getId() == datas.get(j).getSid()) {

          courses.add(datas.get(j));
        }
      }
    }
    // Records the first row of each group: index 0 and every index whose sid differs from the row
    // before. Example: items A(id 7), B(id 9) and products with sid 7, 7, 9 give courses [hdrA, p,
    // p, hdrB, p] and showTitle [0, 3]. With distinct subcategory ids, showTitle.get(i) is the
    // header of items.get(i).
    showTitle = new ArrayList<Integer>();
    for (int j = 0; j < courses.size(); j++) {
      if (j == 0) {
        showTitle.add(j);
        System.out.println(j + "dd");
      } else if (courses.get(j).getSid() != courses.get(j - 1).getSid()) {
        showTitle.add(j);
        System.out.println(j + "dd");
      }
    }
    adapter.notifyDataSetChanged();
    lv.setSelection(1);
  }


  void gom() {
    startFragment(PszFragment_.builder().flag(1).build(), false);
  }

  /**
   * flag 1 hides btntopout, and flag is sent with both category requests.
   */
  int uid = 0, flag = 0;

  @ViewById
  Button bttouzi2;


  UserPrefsProvider_ userPrefsProvider;
  CityProvider_ cityProvider;

  String title;
  @ViewById
  TextView tvtitle;

  String keyword;

  /**
   * Index in items of the group whose header last reached the top; onScroll compares against it so
   * the highlight changes only on a new group.
   */
  private int currentItem;

  int classid2 = 0;
  /**
   * Sent as the parent id of the top-level category request and as a product query parameter.
   */
  int cid = 0;
  /**
   * Selected top-level category id; 0 means none yet, so showGetCourseResultInUi4 then selects the
   * first entry.
   */
  int classid = 0;
  /**
   * Scratch flag used by calculate while building each shop's header row.
   */
  int qxid = 0;

  /**
   * Runs after the views are bound: sets up the popup, product adapter and scroll listener, picks
   * the city, starts the load chain through intGridView, then computes cart totals and registers
   * for EventBus.
   */
  @AfterViews
  void init() {
    tvtitle.setText(title);
    cart01view.showCirclePointBadge();
    // Placeholder badge text; calculate at the end of init replaces it with the selected count.
    cart01view.showTextBadge("1");
    if (flag == 1) {
      btntopout.setVisibility(View.GONE);
    } else {
      btntopout.setVisibility(View.VISIBLE);
    }
    titlePopup = new TitlePopup(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Any popup item reloads page 1 of products; the chosen item and position are not used.
    titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
      @Override
      public void onItemClick(ActionItem item, int position) {
        page = 1;
        getDatas(1);
      }
    });

    adapter = new Adapter(getActivity(), courses, null);
    lv.setAdapter(adapter);

    lv.setOnScrollListener(new AbsListView.OnScrollListener() {
      // Remembered so onScroll can ignore callbacks that arrive while the list is idle.
      private int scrollState;

      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;

        // Resting at the bottom moves to the top-level category after classid, resting at the top
        // moves to the one before. Example: items4 ids [3, 5, 8] and classid 5 give
        // RefreshScroll(8) at the bottom and RefreshScroll(3) at the top. At the last or first
        // entry nothing happens.
        if (isListViewReachBottomEdge(view)) {
          int cid2 = classid2;
          int cid = classid;
          for (int i = 0; i < items4.size(); i++) {
            if (items4.get(i).getId() == cid) {
              if (i < items4.size() - 1) {
                int k = items4.get(i + 1).getId();
                Log.d("tttt000", "" + k);
                RefreshScroll(k);
              }
            }
          }
        } else if (isListViewReachTopEdge(view)) {
          int cid2 = classid2;
          int cid = classid;
          for (int i = 0; i < items4.size(); i++) {
            if (items4.get(i).getId() == cid) {
              if (i > 0) {
                int k = items4.get(i - 1).getId();
                Log.d("tttt000", "" + k);
                RefreshScroll(k);
              }
            }
          }
        }
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
          int totalItemCount) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
          return;
        }

        Log.d("jiejie",
            "onScroll  firstVisibleItem" + firstVisibleItem +
                "  visibleItemCount" + visibleItemCount +
                "  totalItemCount" + totalItemCount);
        // 滚动到某个分类标题时，同步更新当前分类标题和左侧选中项
        int position = showTitle.indexOf(firstVisibleItem);

        System.out.println(position + "dd" + firstVisibleItem);

        try {

          // position is -1 unless the top row is exactly a header, so the highlight, title and
          // adapter2 selection update only when a group's header reaches the top. Every mid is set
          // to 999, then the matching one to its index.
          if ((currentItem != position) && (position >= 0)) {
            currentItem = position;
            tttitle.setText(items.get(position).getName());

            Log.d("tttttttttttttt", "currentItem=" + currentItem);
            for (int i = 0; i < items.size(); i++) {
              items.get(i).setMid(999);
            }
            items.get(position).setMid(currentItem);
            adapter2.setSelectItem(currentItem);
            adapter2.notifyDataSetInvalidated();
          }
        } catch (Exception e) {
        }
      }
    });

    // Uses the stored city when it is set and not empty, otherwise a fixed default city name.
    if (cityProvider.city().get() != null && !cityProvider.city().get().equals("")) {
      city = cityProvider.city().get() + "" + "";
    } else {
      city = "松原";
    }
    // The product adapter already exists when this chain can deliver products, because the chain's
    // results arrive later on the UI thread.
    intGridView();
    count.setText("1");
    calculate();
    // EventBus throws if the same subscriber registers twice, so registration is skipped when init
    // runs again.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  /**
   * Pull-to-refresh reloads page 1 for the current classid.
   */
  @Override
  public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    Log.d("ceshiyixia", "123");
    page = 1;
    getDatas(1);
  }

  /**
   * True only when the last adapter row is visible and its bottom lies inside the list's height.
   * The child index is last visible minus first visible, because getChildAt counts only attached
   * children. Example: first 10, last 14, count 15 checks child 4.
   */
  public boolean isListViewReachBottomEdge(final AbsListView listView) {

    boolean result = false;

    if (listView.getLastVisiblePosition() == (listView.getCount() - 1)) {

      final View bottomChildView = listView.getChildAt(listView.getLastVisiblePosition() -
          listView.getFirstVisiblePosition());

      result = (listView.getHeight() >= bottomChildView.getBottom());
    }
    return result;
  }

  /**
   * True when row 0 is visible and its top sits exactly at 0, meaning the list is not scrolled at
   * all.
   */
  public boolean isListViewReachTopEdge(final AbsListView listView) {

    boolean result = false;

    if (listView.getFirstVisiblePosition() == 0) {

      final View bottomChildView = listView.getChildAt(0);

      result = (bottomChildView.getTop() == 0);
    }
    return result;
  }

  /**
   * EventBus 2 delivers onEventMainThread methods on the main thread; after a login the totals and
   * product rows are refreshed.
   */
  public void onEventMainThread(LoginEvent event) {
    calculate();
    adapter.notifyDataSetChanged();
  }


  /**
   * A null response (request failed) leaves the strip as it is, and the chain stops here.
   */
  @UiThread
  void showGetCourseResultInUi4(ApiResponse<Leibie_i> response, RetrofitError error) {
    if (response == null) {
      return;
    }
    items4.clear();
    items4.addAll(response.getResults());
    int j = 0;
    // The strip is one row wide enough for every category: itemWidth is a sixth of the screen
    // minus 10, and each slot takes itemWidth + 4. Example: a 1080px screen gives itemWidth 170,
    // and 12 categories give 2088px. The count comes from response.getCount(), not items4.size().
    int length = response.getCount();
    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

    int screenWidth = wm.getDefaultDisplay().getWidth();
    int itemWidth = screenWidth / 6 - 10;
    int gridviewWidth = length * (itemWidth + 4); // 求出GridView总的控件宽度
    DisplayMetrics dm = new DisplayMetrics();

    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    float density = dm.density;

    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
    lv4.setLayoutParams(params);

    // Marks the selection with mid = id and sets 0 on the rest. With classid 0, the first entry is
    // selected and classid takes its id. Otherwise the entry equal to classid is marked and j
    // becomes its index. If classid is not in the list, nothing is marked and j stays 0.
    for (int i = 0; i < items4.size(); i++) {
      if (i == 0 && classid == 0) {
        items4.get(i).setMid(items4.get(i).getId());
        classid = items4.get(i).getId();
      } else if (classid != 0 && (classid == items4.get(i).getId())) {
        items4.get(i).setMid(classid);
        j = i;
      } else {
        items4.get(i).setMid(0);
      }
    }
    adapter4.notifyDataSetChanged();
    goscroll(j);
    adapter5.notifyDataSetChanged();

    // Must follow the loop above, because the subcategory request reads the classid chosen there.
    getDatas2();
  }

  /**
   * Scrolls so the selected item sits about third from the left: no offset for indexes 0 to 2,
   * otherwise (j - 2) * itemWidth. Example: j 5 with itemWidth 170 gives 510. smoothScrollBy adds
   * this offset to the current scroll position.
   */
  void goscroll(int j) {
    int i = j;
    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

    int screenWidth = wm.getDefaultDisplay().getWidth();
    int itemWidth = screenWidth / 6 - 10;
    int len = i < 3 ? 0 : (i - 2) * itemWidth;

    hx.smoothScrollBy(len, 0);
    selectx = i;
    adapter4.notifyDataSetChanged();


  }


  /**
   * Runs off the main thread; a RetrofitError is passed on as a null response, which ends the
   * chain.
   */
  @Background
  void getCourseAsync4() {
    try {
      ApiResponse<Leibie_i> response = api.getingclasscxg(flag, cid);
      showGetCourseResultInUi4(response, null);
    } catch (RetrofitError error) {
      showGetCourseResultInUi4(null, error);
    }
  }


  /**
   * lv4's column width matches the slot width used in showGetCourseResultInUi4, and lv5 shows the
   * same items4 list in five columns.
   */
  void intGridView() {

    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

    int screenWidth = wm.getDefaultDisplay().getWidth();
    int itemWidth = screenWidth / 6 - 10;

    adapter4 = new Adapter4(getActivity(), items4, null);
    lv4.setAdapter(adapter4);
    lv4.setColumnWidth(itemWidth);
    adapter5 = new Adapter5(getActivity(), items4, null);
    lv5.setAdapter(adapter5);
    lv5.setNumColumns(5);

    // adapter2 is created after this call starts the request; this is fine, because the result is
    // posted to the UI thread and can only run after this method returns.
    getDatas4();

    adapter2 = new Adapter2(getActivity(), items, null);
    lvv.setAdapter(adapter2);
  }


  protected void getDatas4() {

    getCourseAsync4();
  }

  protected void getDatas2() {

    Log.d("mmmmmmm222222==", "kkkkkkkkkkkkkk333");
    getCourseAsync2();
  }

  /**
   * Same endpoint as getCourseAsync4, but with classid as the parent, which returns the
   * subcategories of the selected category.
   */
  @Background
  void getCourseAsync2() {
    try {
      ApiResponse<Leibie_i> response = api.getingclasscxg(flag, classid);
      showGetCourseResultInUi2(response, null);
    } catch (RetrofitError error) {
      showGetCourseResultInUi2(null, error);
    }
  }

  /**
   * Replaces the subcategories, titles the list after the first one, then requests products.
   * Grouping in onGetDataSuccess needs items filled before products arrive.
   */
  @UiThread
  void showGetCourseResultInUi2(ApiResponse<Leibie_i> response, RetrofitError error) {
    if (response == null) {
      return;
    }
    items.clear();
    items.addAll(response.getResults());
    adapter2.notifyDataSetChanged();
    if (items.size() > 0) {
      tttitle.setText(items.get(0).getName());
    }
    getDatas(1);
  }

  /**
   * Runs on both hiding and showing, so the cart totals are current whenever visibility toggles.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {

    calculate();
    adapter2.notifyDataSetChanged();
  }

  @Override
  public void onDestroy() {
    // Balances the registration done in init.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Click
  void etse() {
    // Opens the search page with the current keyword and lid 999.
    startFragment(ProductGFragment_.builder().keyword(keyword).lid(999).build(),
        false);
  }

  @Click
  void qb() {
    // fltongyi is the overlay that ivcha, fl and RefreshScroll hide again.
    fltongyi.setVisibility(View.VISIBLE);
  }

  @Click
  void ivcha() {
    fltongyi.setVisibility(View.GONE);
  }

  @Click
  void ivcha2() {
    fltongyi2.setVisibility(View.GONE);
  }

  @Click
  void back() {
    finish();
  }

  @UiThread
  void fl() {
    fltongyi.setVisibility(View.GONE);
  }

  /**
   * Clears the search keyword and reloads from page 1.
   */
  @UiThread
  void qk() {
    etsearch.setText("");
    keyword = "";
    page = 1;
    getDatas(0);
  }

  /**
   * Replaces the city used by the product query and reloads with the current page value.
   */
  public void onEventMainThread(CityEvent event) {
    city = event.getMkey();
    getDatas(0);

  }

  /**
   * getMorder is an index into items and showTitle. The row after that group's header is selected,
   * so the group's first product shows. Example: showTitle [0, 3] and morder 1 select row 4.
   */
  public void onEventMainThread(CateEvent event) {

    currentItem = event.getMorder();
    for (int i = 0; i < items.size(); i++) {
      items.get(i).setMid(999);
    }
    items.get(currentItem).setMid(currentItem);
    adapter2.notifyDataSetInvalidated();
    lv.setSelection(showTitle.get(currentItem) + 1);
    tttitle.setText(items.get(currentItem).getName());
  }

  /**
   * The event's getMprice value is used as a top-level category id.
   */
  public void onEventMainThread(Cate2Event event) {

    RefreshScroll(event.getMprice());

  }

  /**
   * Selects top-level category p: marks it, sets classid, scrolls the strip to the absolute offset
   * used in goscroll, hides the overlay and reloads subcategories, which then reload products. If
   * p is not in items4, nothing is marked, classid keeps its old value and the strip scrolls to 0.
   */
  public void RefreshScroll(int p) {
    Log.d("cccccc12345", "" + p);
    lv.setSelection(1);
    int j = 0;
    for (int i = 0; i < items4.size(); i++) {
      if (items4.get(i).getId() == p) {
        items4.get(i).setMid(items4.get(i).getId());
        classid = items4.get(i).getId();
        j = i;
      } else {
        items4.get(i).setMid(0);
      }
    }
    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

    int screenWidth = wm.getDefaultDisplay().getWidth();
    int itemWidth = screenWidth / 6 - 10;
    int len = j < 3 ? 0 : (j - 2) * itemWidth;

    hx.smoothScrollTo(len, 0);
    selectx = j;
    adapter4.notifyDataSetChanged();
    adapter5.notifyDataSetChanged();

    fltongyi.setVisibility(View.GONE);
    getDatas2();
  }

  /**
   * Reloads page 1 of products for the current category.
   */
  public void RefreshLv() {
    page = 1;
    getDatas(0);
  }

  public void Redrawleft(int categoryId) {

  }

  /**
   * Morder 1 is an add-to-cart request. getMprice is a row index into courses and getMkey is the
   * product id as text. The add runs only when the row at that index still holds that id.
   * cartselect 4 sends touzi down the path without attributes. Any other morder only recomputes
   * the totals.
   */
  public void onEventMainThread(Cate3Event event) {
    if (event.getMorder() == 1) {
      product = courses.get(event.getMprice());
      if (product.getId() == Integer.parseInt(event.getMkey())) {

        shopcartDao = ShopCartDao.getInstance();
        cartselect = 4;
        touzi();

      }
    } else {
      calculate();

    }

  }

  /**
   * Start positions of the groups, built in onGetDataSuccess; it is null until the first product
   * load.
   */
  private ArrayList<Integer> showTitle;

  @Override
  protected String getAnalyticsName() {
    return "商品列表页";
  }


  @Override
  protected boolean isHidePlayer() {
    return false;
  }

  private TitlePopup titlePopup;
  Double attrprice;

  private int cartselect = 0;

  private int quantity = 1;


  //商品属性
  String[] attrs;

  /**
   * 初始化标签
   */
  private void initMarksView() {
    // Builds one toggle Button per attrs entry. Each entry is split on commas: part 0 is the
    // label, part 1 is read as a price by touzi, and part 2 is added to the cart id for cartselect
    // 3. A click stores the index and parts, sets mytype to 1, then clears and rebuilds the layout
    // so the highlight moves.
    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
    layoutParams.leftMargin = 5;
    layoutParams.rightMargin = 5;
    layoutParams.topMargin = 5;
    layoutParams.bottomMargin = 5;
    for (int i = 0; i < attrs.length; i++) {

      final String[] attrsx = attrs[i].split(",");
      final Button v = new Button(getActivity());
      v.setPadding(8, 0, 8, 0);
      v.setHeight(25);
      v.setText(attrsx[0]);
      if (i == selectedAttrIndex) {
        v.setBackgroundResource(R.drawable.shapejgk2x);
        v.setTextColor(Color.parseColor("#FFFFFF"));
      } else {
        v.setBackgroundResource(R.drawable.shapejgk);
        v.setTextColor(Color.parseColor("#000000"));
      }
      v.setTag(i);
      v.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          selectedAttrIndex = Integer.parseInt("" + v.getTag());
          finalattrs = attrsx;
          mytype = 1;
          mFlowLayout.removeAllViews();
          initMarksView();
        }
      });
      mFlowLayout.addView(v, layoutParams);
    }
  }

  String city = "";
  int mytype = 0, mytype2 = 0;

  @Override
  protected void onShow() {
    adapter.notifyDataSetChanged();
    super.onShow();
  }

  public void onEventMainThread(Cate5Event event) {
    calculate();
    adapter.notifyDataSetChanged();

  }

  /**
   * Same as initMarksView for the second attribute group, which fills finalattrs2 and mytype2.
   */
  private void initMarksView2() {
    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
    layoutParams.leftMargin = 5;
    layoutParams.rightMargin = 5;
    layoutParams.topMargin = 5;
    layoutParams.bottomMargin = 5;
    for (int i = 0; i < attrs2.length; i++) {

      final String[] attrsx = attrs2[i].split(",");
      final Button v = new Button(getActivity());
      v.setText(attrsx[0]);
      v.setPadding(5, 0, 5, 0);
      v.setHeight(25);
      if (i == selectedAttrIndex2) {
        v.setBackgroundResource(R.drawable.shapejgk2x);
        v.setTextColor(Color.parseColor("#FFFFFF"));
      } else {
        v.setBackgroundResource(R.drawable.shapejgk);
        v.setTextColor(Color.parseColor("#000000"));
      }
      v.setTag(i);
      v.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          selectedAttrIndex2 = Integer.parseInt("" + v.getTag());
          finalattrs2 = attrsx;
          mytype2 = 1;
          mFlowLayout2.removeAllViews();
          initMarksView2();
        }
      });
      mFlowLayout2.addView(v, layoutParams);
    }
  }

  String[] attrs2 = new String[0];
  /**
   * -1 means no attribute is selected yet, so no button starts highlighted.
   */
  int selectedAttrIndex2 = -1;
  int selectedAttrIndex = -1;


  /**
   * quantity is reset to 1, so the stock check compares 1 against getKucun.
   */
  void touzi() {
    bttouzi2.requestFocus();
    quantity = 1;
    String attrname1 = "", attrname2 = "";

    // Attribute paths need the first attribute chosen, and the second one too when finalattrs2 has
    // entries. The price comes from the attribute's price part, or from the product price when
    // that part is empty.
    if (cartselect == 1 || cartselect == 3) {
      if (mytype == 0) {
        Toast.makeText(getActivity(), "请先选择属性", Toast.LENGTH_SHORT).show();
        return;
      } else if (finalattrs2.length != 0 && mytype2 == 0) {
        Toast.makeText(getActivity(), "请先选择尺寸", Toast.LENGTH_SHORT).show();
        return;
      }
      attrname1 = finalattrs[0];

      System.out.println(Arrays.toString(attrs2));
      if (finalattrs2.length != 0) {
        attrname2 = finalattrs2[0];
      }
      if (finalattrs[1].length() != 0) {
        attrprice = Double.parseDouble(finalattrs[1]);
      } else {
        attrprice = product.getPrice();
      }
    } else {
      attrname1 = "";
      attrname2 = "";
    }

    if (quantity > product.getKucun()) {
      Toast.makeText(getActivity(), "库存不足", Toast.LENGTH_SHORT).show();
      return;
    }
    // cartselect 3 stores the product id joined to the attribute's part 2 at the attribute price,
    // and 4 stores the plain id at the product price. Other values add nothing.
    if (cartselect == 3) {
      goshop("" + product.getId() + finalattrs[2], attrprice, quantity, attrname1, attrname2);
    } else if (cartselect == 4) {
      goshop("" + product.getId(), product.getPrice(), quantity, "", "");

    }
    fltongyi2.setVisibility(View.GONE);
  }

  int flagger = 0;

  /**
   * Cart rows are matched by ProductBHID, so the same product with a different attribute suffix
   * becomes a separate row. Only the rows returned by getLastestCart(100) are searched. A match
   * has its count increased (by quantity when flagger is 0, otherwise by 1) and is marked
   * selected with score 1.
   */
  public void goshop(String id, Double price, int quantity, String attrname1, String attrname2) {
    boolean hasgoods = false;
    Log.d("ceshi", "" + quantity);
    for (ShopCart forecast : shopcartDao.getLastestCart(100)) {
      if (forecast.getProductBHID().equals(id)) {
        hasgoods = true;
        cart = forecast;
        if (flagger == 0) {
          cart.setProductNum(cart.getProductNum() + quantity);
        } else {
          cart.setProductNum(cart.getProductNum() + 1);
        }
        cart.setProductScore(1);
      }
    }
    if (hasgoods == false) {


      cart = new ShopCart();
      cart.setProductName(product.getTitle());
      cart.setProductID(product.getId());

      cart.setProductNum(quantity);

      cart.setProductPrice(price);
      cart.setProductPic(product.getPic());
      if (product.getPid() == 1209 || product.getPid() == 1301 || product.getPid() == 1302) {
        cart.setProductTYPE(2);
      } else {
        cart.setProductTYPE(2);
      }
      cart.setProductPrice2(product.getPrice2());
      cart.setProductScore(1);
      //执行运费
      cart.setProductYunfei(product.getYunfei());
      cart.setObjectType(2);
      cart.setObjectId(product.getMid());
      cart.setProductMName(product.getMdname());
      cart.setProductMID(product.getMid());
      cart.setProductBHID(id);
      // The two attribute names are joined with a hyphen when a second one exists, e.g. Red and L
      // give Red-L.
      if (attrname2.length() != 0) {
        cart.setProductSName(attrname1 + "-" + attrname2);
      } else {
        cart.setProductSName(attrname1);
      }
    }

    shopcartDao.save(cart);
    shopcartDao.getLastestCart(100);
    calculate();
    // Resets flagger after every add, so the next existing-row match adds quantity again.
    flagger = 0;

  }


  /**
   * The cart row last found or created by goshop.
   */
  private ShopCart cart;

  @ViewById
  EditText count;
  String[] finalattrs;
  Product product;
  String[] finalattrs2;

  /**
   * Results of calculate; doorder reads totalNum and totalPrice.
   */
  private double totalPrice = 0.0, yunfei = 0.0;
  private double totalNum = 0.0;
  private List<ShopCart> shopcarts = new ArrayList<>();
  /**
   * Flat cart list per shop: a header row (type 5, score 1 only if all of that shop's rows are
   * selected), then the shop's rows, then a footer row (type 6, objectId = shop number starting at
   * 1, price = subtotal of its selected rows).
   */
  private List<ShopCart> scarts = new ArrayList<>();
  /**
   * One entry per distinct objectId, kept in order of first appearance.
   */
  private List<SCart> shops = new ArrayList<>();

  /**
   * Rebuilds the totals from the stored cart. totalPrice, yunfei and selectedCount (the badge) include
   * only selected rows (score 1), while totalNum counts every row. Example: row A at 2.5 x2
   * selected and row B at 4 x1 unselected give totalPrice 5, selectedCount 2 and totalNum 3.
   */
  public void calculate() {
    shopcarts.clear();
    shopcartDao = ShopCartDao.getInstance();

    shopcarts = shopcartDao.getLastestCart(100);
    totalPrice = 0;
    yunfei = 0;
    totalNum = 0;
    scarts.clear();
    shops.clear();
    int selectedCount = 0;
    for (ShopCart shopcart : shopcarts) {
      SCart shop = new SCart();
      shop.setId(shopcart.getObjectId());
      shop.setShangname(shopcart.getProductMName());
      boolean found = false;
      for (SCart shopy : shops) {
        if (shopy.getId() == shop.getId()) {
          found = true;
        }
      }
      if (found == false) {

        shops.add(shop);
      }
      if (shopcart.getProductScore() == 1) {
        totalPrice += shopcart.getProductPrice() * shopcart.getProductNum();
        yunfei += shopcart.getProductYunfei();
        selectedCount += shopcart.getProductNum();
      }
      totalNum += shopcart.getProductNum();
    }


    // Example for qxid: a shop with rows scored 1 and 0 gets header score 0, and a shop whose rows
    // are all scored 1 gets header score 1.
    int j = 0;
    for (SCart shop : shops) {
      j += 1;
      qxid = 1;
      for (ShopCart shopcart : shopcarts) {

        if ((shopcart.getObjectId() == shop.getId()) && (shopcart.getProductScore() == 0)) {
          qxid = 0;
        }
      }
      ShopCart cart = new ShopCart();
      cart.setProductName(shop.getShangname());
      cart.setObjectId(shop.getId());
      cart.setObjectType(5);
      cart.setProductScore(qxid);
      scarts.add(cart);
      double dj = 0;
      for (ShopCart shopcart : shopcarts) {

        if (shopcart.getObjectId() == shop.getId()) {
          scarts.add(shopcart);
          if (shopcart.getProductScore() == 1) {
            dj += (shopcart.getProductPrice()) * (shopcart.getProductNum());
          }
        }
      }
      ShopCart cart2 = new ShopCart();
      cart2.setObjectId(j);
      cart2.setObjectType(6);
      cart2.setProductPrice(dj);
      scarts.add(cart2);


    }

    // The pay bar shows only when something is selected and the selected total is positive.
    if ((selectedCount == 0) || (totalPrice <= 0)) {
      llcart.setVisibility(View.GONE);
    } else {
      llcart.setVisibility(View.VISIBLE);
    }

    // The total is rounded to two decimals before being shown next to the pay label.
    cart04.setText(StringUtils.round(totalPrice, 2) + "    去支付");
    cart01view.showCirclePointBadge();
    cart01view.showTextBadge("" + selectedCount);
  }

  @Click
  void gocart() {
    // Opens the cart page with flagger 1 and selecttype 2.
    startFragment(ShopCartFragment_.builder().flagger(1).selecttype(2).build(), false);

  }


  /**
   * The argument is ignored; getCourseAsync reads the page field, so callers set page before
   * calling.
   */
  @Override
  protected void getDatas(int y) {
    getCourseAsync();
  }

  /**
   * Moves to the next subcategory when classid2 has one after it in items. Otherwise, when
   * classid2 is non-zero, moves to the top-level category after classid. Example: items ids [4, 6]
   * with classid2 4 reloads the list. With classid2 6, the strip advances from classid.
   */
  void getRefresh() {
    int cid2 = classid2;
    int cid = classid;
    boolean b = false;
    for (int k = 0; k < items.size(); k++) {
      if (items.get(k).getId() == cid2) {
        if (k < items.size() - 1) {
          int nextId = items.get(k + 1).getId();
          Redrawleft(nextId);
          RefreshLv();
          b = true;
        }
      }
    }
    if (b == false) {
      if (cid2 != 0) {
        for (int k = 0; k < items4.size(); k++) {
          if (items4.get(k).getId() == cid) {
            if (k < items4.size() - 1) {
              int nextId = items4.get(k + 1).getId();
              RefreshScroll(nextId);
            }
          }
        }
      }
    }
  }

  /**
   * Off the main thread, queries products by page, pageSize, classid, classid2, keyword, cid and
   * city; failures pass a null response with the error.
   */
  @Background
  void getCourseAsync() {
    try {
      ApiResponse<Product> response = api.getNewProduct(page, pageSize, 1, classid, classid2, keyword, 2, cid, city);
      showGetCourseResultInUi(response, null);
    } catch (RetrofitError error) {

      showGetCourseResultInUi(null, error);
    }
  }

  /**
   * Passes the response to the base class on the UI thread.
   */
  @UiThread
  void showGetCourseResultInUi(ApiResponse<Product> response, RetrofitError error) {

    showGetDataResult(response, error);
  }


  /**
   * Recalculates first, so both checks use the stored cart as it is now. An empty cart shows a
   * toast. A signed-in user with no selected total gets another toast, otherwise opens the order
   * page. A signed-out user is sent to login.
   */
  @Click
  void doorder() {
    adapter.notifyDataSetChanged();
    calculate();
    if (totalNum <= 0.0) {
      Toast.makeText(getActivity(), "当前购物车没有任何商品", Toast.LENGTH_SHORT).show();
      return;
    }
    if (LoginProvider.getInstance().isLogin()) {
      if (totalPrice <= 0) {
        Toast.makeText(getActivity(), "未选择任何可结算的商品", Toast.LENGTH_SHORT).show();
      } else {

        //跳转到下单页面

        startFragment(ShopOrderFragment_.builder().type(1).build(), false);
      }
    } else {
      startFragment(LoginFrament_.builder().build(), false);
    }

  }

  /**
   * Product rows; each holder gets cart01view along with the context.
   */
  private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

    public Adapter(Context context, List<Product> courses, Object extra) {
      super(context, courses, extra);
    }

    @Override
    public MyBaseAdapterHolder<Product> getHolder() {
      return NewMainSingItem_.build(getContext(), 1, cart01view);
    }
  }

  /**
   * Left subcategory list; each new holder receives the selectItem index that onScroll sets.
   */
  private class Adapter2 extends MyBaseAdapter<Leibie_i, MyBaseAdapterHolder<Leibie_i>> {

    public Adapter2(Context context, List<Leibie_i> courses, Object extra) {
      super(context, courses, extra);
    }

    @Override
    public MyBaseAdapterHolder<Leibie_i> getHolder() {
      return NewLeibieItem_.build(getContext(), selectItem);
    }

    private int selectItem = 0;


    /**
     * 获取ListView点击的位置
     */
    public int getSelectItem() {
      return selectItem;
    }

    /**
     * 设置ListView的定位
     */
    public void setSelectItem(int selectItem) {
      this.selectItem = selectItem;
    }
  }

  /**
   * Cells of the horizontal strip, built from items4.
   */
  private class Adapter4 extends MyBaseAdapter<Leibie_i, MyBaseAdapterHolder<Leibie_i>> {

    public Adapter4(Context context, List<Leibie_i> courses, Object extra) {
      super(context, courses, extra);
    }

    @Override
    public MyBaseAdapterHolder<Leibie_i> getHolder() {
      return HolderSingLeibieItem_.build(getContext());
    }
  }

  /**
   * Cells of the five-column grid, built from the same items4 list.
   */
  private class Adapter5 extends MyBaseAdapter<Leibie_i, MyBaseAdapterHolder<Leibie_i>> {

    public Adapter5(Context context, List<Leibie_i> courses, Object extra) {
      super(context, courses, extra);
    }

    @Override
    public MyBaseAdapterHolder<Leibie_i> getHolder() {
      return HolderSing2LeibieItem_.build(getContext());
    }
  }


}
