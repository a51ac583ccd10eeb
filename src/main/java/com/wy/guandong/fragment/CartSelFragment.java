/*
 * Builds a shop-grouped view of the cart. It reads up to 100 recent ShopCart rows from the
 * ShopCartDao singleton, collapses them to one parent row per distinct objectId, and lists each
 * shop's items as that parent's children in an ExpandableListView. Loading runs once when the
 * views are ready, through getEnqueue and then showResultInUi. The adapter shares fatherList and
 * childList with the fragment.
 */
package com.wy.guandong.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

import com.google.gson.Gson;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.AllAdpter;
import com.wy.guandong.bean.SCart;
import com.wy.guandong.dao.ShopCart;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.provider.CityProvider_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
@EFragment(R.layout.frag_selcart_list)
public class CartSelFragment extends BaseFragment implements OnChildClickListener {
	/**
	 * Created lazily by setAdpter and dropped in onDestroyView, so each new view gets its own
	 * adapter.
	 */
	private AllAdpter adpter;

	private ShopCartDao shopcartDao;
	// 数据
	List<ShopCart> arcs;
	List<ShopCart> ars;

	@ViewById
	ExpandableListView listView;

	CityProvider_ cityProvider;

	/**
	 * Replaced wholesale by each DAO read in getEnqueue; it is the input that showResultInUi
	 * groups.
	 */
	private List<ShopCart> shopcarts = new ArrayList<ShopCart>();
	private List<ShopCart> scarts = new ArrayList<ShopCart>();
	/**
	 * Distinct shops in first-seen order, one SCart per objectId.
	 */
	private List<SCart> shops = new ArrayList<SCart>();

	private List<ShopCart> list;

	/**
	 * Parent rows; index i of childList holds the items belonging to fatherList entry i.
	 */
	private ArrayList<ShopCart> fatherList = new ArrayList<ShopCart>();
	private List<List<ShopCart>> childList = new ArrayList<List<ShopCart>>();

	String ctitlearray = "";
	String ccidarray = "";

	@AfterViews
	void init() {

		getEnqueue();
		app = (MyApplication) getActivity().getApplication();
		listView.setOnChildClickListener(this);

	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();
		// Without this reset, setAdpter would skip attaching an adapter to the new ListView when
		// the view is recreated.
		adpter = null;

	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	/**
	 * The adapter is created and attached only once per view and shares fatherList and childList, so those
	 * lists must be changed in place, never replaced.
	 */
	private void setAdpter() {
		if (adpter == null) {
			adpter = new AllAdpter(this.fatherList, childList, getActivity());
			listView.setAdapter(adpter);
		}
	}

	@Override
	protected String getAnalyticsName() {
		return null;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			final int groupPosition, final int childPosition, long id) {
		// Returning false leaves child clicks unconsumed, so the list's default handling still
		// runs.
		return false;
	}

	void getEnqueue() {

		shopcartDao = ShopCartDao.getInstance();
		shopcarts.clear();
		// The clear above empties the old list before the reference moves to the DAO result.
		shopcarts = shopcartDao.getLastestCart(100);

		showResultInUi();
	}

	// Groups the cart items by shop: one parent row per shop, its items as children.
	void showResultInUi() {
		Gson gson = new Gson();
		shops.clear();
		fatherList.clear();
		childList.clear();
		for (int i = 0; i < shopcarts.size(); i++) {
			SCart car = new SCart();

			car.setId(shopcarts.get(i).getObjectId());
			car.setShangname(shopcarts.get(i).getProductMName());
			boolean flag = false;

			// A linear scan keeps a shop only the first time its objectId appears; for example,
			// items with objectIds 3, 7, 3 give shops [3, 7].
			for (SCart cc : shops) {

				if (cc.getId() == car.getId()) {
					flag = true;
				}
			}
			if (!flag) {
				shops.add(car);
			}
		}

		// Continuing 3, 7, 3: fatherList gets rows for 3 and 7, and childList becomes [[item0,
		// item2], [item1]].
		for (SCart c : shops) {
			ShopCart car = new ShopCart();
			car.setProductName(c.getShangname());

			car.setObjectId(c.getId());
			// Parent rows are marked with objectType 5 and carry the shop name in productName.
			car.setObjectType(5);
			fatherList.add(car);

			list = new ArrayList<ShopCart>();
			list.clear();
			for (ShopCart cc : shopcarts) {
				if (cc.getObjectId() == c.getId()) {
					list.add(cc);
				}
			}
			childList.add(list);

		}
		setAdpter();
	}

}
