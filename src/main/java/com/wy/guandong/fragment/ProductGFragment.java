/*
 * Shows a paged product list with a keyword search, and adds products to a shopping cart stored
 * through ShopCartDao, with a badge on cart01view showing the selected quantity. init sets the
 * search bar's visibility, attaches the list adapters, asks for the first page and registers for
 * EventBus events. A CateEvent picks a product from courses, goshop saves it as a cart row, and
 * calculate rebuilds the totals and a per-shop cart list. Network results go through the base
 * class's showGetDataResult, while ProductGFragment_ moves the calls onto worker threads and the
 * results back onto the UI thread.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.SCart;
import com.wy.guandong.dao.ShopCart;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderLishiItem_;
import com.wy.guandong.holder.HolderProductGItem_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.widget.DropDownMenuplus.filter.DropDownMenu;
import com.wy.guandong.widget.TitlePopup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProductGFragment extends RefreshListViewFragment<Product> implements AdapterView.OnItemClickListener{
	String keyword;
	int mid;
	int sid;
	int tid;
	String classname;
	int flagger;
	int lid;
	int cid;
	int flag;
    int uid;

	EditText etsearch;
	LinearLayout flsearch;
	TextView tvtitle;
	BGABadgeImageView cart01view;
	LinearLayout mmhead;
	RelativeLayout p_head;
	DropDownMenu dropDown;
    LinearLayout invis;
    FrameLayout flabc;
    CityProvider_ cityProvider;
    ConfigProvider_ configProvider;

	private List<Product> courses = new ArrayList<Product>();
	private int constellationPosition = 0;
	private Adapter adapter;
	private Adapterg adapterg;
	private TitlePopup titlePopup;
	private ShopCart cart;
	private ShopCartDao shopcartDao;
	Product product;
	private DisplayImageOptions displayImageOptions;
	private String[] type_arr;
	private int px;
	private String[] pid_arr;

	private String[] str_arr;
	int shiid = 0;
	int pkid = 0;

	String mingzi = "";
	int ztype = 0;
	private List<Product> itemsg = new ArrayList<Product>();
	private double totalPrice = 0;
	private double yunfei = 0;
    private double totalNum = 0;
    private List<ShopCart> shopcarts=new ArrayList<>();
    private List<ShopCart> scarts = new ArrayList<>();
    private List<SCart> shops = new ArrayList<>();
	@Override
	protected String getAnalyticsName() {
		return "商品列表页";
	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	/**
	 * Runs only after views are bound, because it uses cart01view, flsearch, lv and lvg. The try
	 * block drops the exception raised when keyword was never set, and flsearch then keeps its
	 * layout visibility.
	 */
	void init() {
		calculate();
		try {
			if (!keyword.equals("")) {
				flsearch.setVisibility(View.VISIBLE);
			} else {
				flsearch.setVisibility(View.GONE);
			}

		} catch (Exception e) {
		}

		adapter = new Adapter(getActivity(), courses, null);

		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);

		getDatas();
		adapterg = new ProductGFragment.Adapterg(getActivity(), itemsg, null);
		lvg.setAdapter(adapterg);
		// The check stops a repeated init from registering the same subscriber a second time.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

    /**
     * qxid is a working value for calculate only, reset to 1 for each shop.
     */
    int qxid = 0;

    /**
     * Reloads up to 100 cart rows. Price times quantity, freight and quantity are summed only for
     * rows whose productScore is 1; totalNum counts all rows. For example, one shop with a
     * selected row of 2 at 3.0 and an unselected row of 1 at 5.0 gives totalPrice 6.0, a badge of
     * 2 and totalNum 3.
     */
    public void calculate(){
        shopcarts.clear();
        shopcartDao = ShopCartDao.getInstance();
        shopcarts = shopcartDao.getLastestCart(100l);
        totalPrice = 0;
        yunfei = 0;
        totalNum = 0;
        scarts.clear();
        shops.clear();
        int jinshu = 0;
        // Shops are de-duplicated by objectId in the order first seen, and each keeps the merchant
        // name of its first row.
        for (ShopCart sc:shopcarts){
            SCart s = new SCart();
            s.setId(sc.getObjectId());
            s.setShangname(sc.getProductMName());
            int found=0;
            for (SCart shop : shops){
                if (shop.getId()==s.getId()){
                    found=1;
                }
            }
            if (found==0){
                shops.add(s);
            }
            if (sc.getProductScore() == 1) {
                totalPrice += sc.getProductPrice() * sc.getProductNum();
                yunfei += sc.getProductYunfei();
                jinshu +=sc.getProductNum();
            }
            totalNum += sc.getProductNum();
        }
        // For each shop, scarts gets a type-5 header whose score is 1 only if every row of that
        // shop is selected, then the shop's rows, then a type-6 footer. The footer's objectId is
        // the 1-based shop index and its price is the selected subtotal. In the example above,
        // that is a header with score 0, two rows, and a footer priced 6.0.
        int index = 0;
        for (SCart s:shops){
            index++;
            qxid=1;
            for (ShopCart item:shopcarts){
                if (item.getObjectId()==s.getId()){
                    if (item.getProductScore() == 0){
                        qxid=0;
                    }
                }
            }
            ShopCart sh1 = new ShopCart();
            sh1.setProductName(s.getShangname());
            sh1.setObjectId(s.getId());
            sh1.setObjectType(5);
            sh1.setProductScore(qxid);
            scarts.add(sh1);
            double jiage=0;
            for (ShopCart item:shopcarts){
                if (item.getObjectId()==s.getId()) {
                    scarts.add(item);
                    if (item.getProductScore() == 1) {
                        jiage+= item.getProductPrice() * item.getProductNum();
                    }
                }
            }
            ShopCart sh = new ShopCart();
            sh.setObjectId(index);
            sh.setObjectType(6);
            sh.setProductPrice(jiage);
            scarts.add(sh);
        }
        // badge shows the number of selected items
        cart01view.showCirclePointBadge();
        cart01view.showTextBadge("" + jinshu);
    }

	@Override
	public void onDestroy() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	/**
	 * getMprice is used as an index into courses, so it must be a valid position in the list as
	 * currently loaded. The call adds a quantity of 1.
	 */
	public void onEventMainThread(CateEvent event) {
		product = courses.get(event.getMprice());
		shopcartDao = ShopCartDao.getInstance();
		goshop("" + product.getId(), product.getPrice(), 1, "", "");
		calculate();
	}

	/**
	 * Matches existing rows by productBHID. A match gains n, or 1 when flagger is non-zero, and is
	 * marked selected. Otherwise a new row is built from the product field, which the caller must
	 * set first. After saving, the totals are recomputed and flagger goes back to 0, so only the
	 * first add uses the flagger rule.
	 */
	public void goshop(String bid, Double price, int n, String attrname1, String attrname2) {
		// 对数据库进行操作
		boolean found = false;
		Log.d("ceshi", n + "");
		for (ShopCart cart1 : shopcartDao.getLastestCart(100l)) {
			if (cart1.getProductBHID().equals(bid)) {
				cart = cart1;
				if (flagger == 0) {
					cart.setProductNum(cart.getProductNum() + n);
				} else {
					cart.setProductNum(cart.getProductNum() + 1);
				}

				cart.setProductScore(1);
				found = true;
			}
		}
		if (!found) {
			cart = new ShopCart();
			cart.setProductName(product.getTitle());
			cart.setProductID(product.getId());
			cart.setProductNum(n);
			cart.setProductPrice(price);
			cart.setProductPic(product.getPic());
            if(product.getPid() == 1209||product.getPid() == 1301||product.getPid() == 1302){
                cart.setProductTYPE(2);
            }else{
                cart.setProductTYPE(2);
            }
			cart.setProductPrice2(product.getPrice2());
			cart.setProductScore(1);
			cart.setProductYunfei(product.getYunfei());
			// Type 2 marks real product rows, apart from the type 5 and type 6 rows that calculate
			// builds.
			cart.setObjectType(2);
			cart.setObjectId(product.getMid());
			cart.setProductMName(product.getMdname());
			cart.setProductMID(product.getMid());
			cart.setProductBHID(bid);

			// attrname2 must not be null. For example, "red" and "L" give "red-L", and an empty attrname2
			// leaves just attrname1.
			if (attrname2.length() != 0) {
				cart.setProductSName(attrname1 + "-" + attrname2);
			} else {
				cart.setProductSName(attrname1);
			}
		}
		shopcartDao.save(cart);
		calculate();

		flagger = 0;
	}

	/**
	 * Renders itemsg, the history results, in lvg.
	 */
	private class Adapterg extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

		public Adapterg(Context context, List<Product> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<Product> getHolder() {
			return HolderLishiItem_.build(getContext());
		}
	}

	/**
	 * Renders courses in lv; each row holder gets flag and the badge view, so a row can act on the
	 * cart badge.
	 */
	private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

		public Adapter(Context context, List<Product> datas, Object extra) {
			super(context, datas, extra);
		}

		@Override
		public MyBaseAdapterHolder<Product> getHolder() {
			return HolderProductGItem_.build(getContext(), flag, cart01view);
		}
	}

	GridView lv2;

	/**
	 * Resetting page to 1 makes onGetDataSuccess replace courses instead of appending. An empty
	 * keyword is still searched but is not recorded.
	 */
	void search() {
		keyword = etsearch.getText().toString().trim();
		if (keyword.length() != 0) {
			setLishi(keyword);
		}

		page = 1;
		getDatas();
	}

	void back() {
		finish();
	}

	/**
	 * Page 1 replaces the list; later pages append to it.
	 */
	@Override
	protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
		super.onGetDataSuccess(datas, isLastPage, ary);
		if (page == 1) {
			courses.clear();
		}
		courses.addAll(datas);
		adapter.notifyDataSetChanged();
	}

	AutoScrollViewPager viewPager;
	ArrayList<String> imageIdList = new ArrayList<String>();

	@Override
	protected void getDatas() {
		getCourseAsync();
	}

	/**
	 * A blocking call. Both outcomes go through showGetCourseResultInUi, where exactly one of ar
	 * and e is non-null.
	 */
	void getCourseAsync() {
		try {
			ApiResponse<Product> ar = api.getNewProductG(page, pageSize, 1, keyword, cid,classname);

			showGetCourseResultInUi(ar, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
		}
	}

	void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
		showGetDataResult(ar, e);
	}

	ListView lvg;

	protected void getLishi() {
		getLishiAsync();
	}

	void getLishiAsync() {
		// This local uid hides the uid field that comes from the fragment arguments.
		int uid = LoginProvider.getInstance().getUserId();
		try {
			ApiResponse<Product> ar = api.getLishilist(page, pageSize, uid, keyword, px);

			showGetLishiResultInUi(ar, null);
		} catch (RetrofitError e) {
			showGetLishiResultInUi(null, e);
		}
	}

	/**
	 * Any exception while updating the history list is dropped.
	 */
	void showGetLishiResultInUi(ApiResponse<Product> ar, RetrofitError e) {
		try {
			// When ar is null (network error), the list is emptied and showGetDataResult reports
			// the error.
			itemsg.clear();
			if (ar != null) {
				itemsg.addAll(ar.getResults());
			}
			adapterg.notifyDataSetChanged();
			showGetDataResult(ar, e);
		} catch (Exception e1) {
		}
	}

	void setLishi(String title) {
		int uid = LoginProvider.getInstance().getUserId();
		try {
			ApiResponse<Common> ar = api.setlishi(1, uid, title);
			showItemResult(ar, null);
		} catch (RetrofitError e) {
			showItemResult(null, e);
		}
	}

	/**
	 * On success, shows the server's message; otherwise shows either the server's message or a
	 * network-error text.
	 */
	void showItemResult(ApiResponse<Common> ar, RetrofitError e) {
		if (e == null && ar.isSuccess()) {
			Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
		} else {
			String msg = e == null ? "提交失败：" + ar.getMsg() : "网络连接异常，请重试！";
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * Reads the item through the adapter, so the position maps correctly even with header rows;
	 * opens the detail page with flag 1.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		Product spu = (Product) parent.getAdapter().getItem(pos);
		if (spu != null) {

			startFragment(shangpinDetailFragment_.builder().productId(spu.getId()).flag(1).build(), true);
		}
	}

	/**
	 * Opens the cart screen when the badge is tapped.
	 */
	void tvsc() {
		startFragment(ShopCartFragment_.builder().build(), false);
	}
}
