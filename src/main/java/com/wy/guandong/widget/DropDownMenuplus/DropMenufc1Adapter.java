/*
 * Implements MenuAdapter to supply a dropdown filter menu with five tabs, building a new panel for
 * tab indexes 0 to 4 each time getView is asked: a three-level place list, a JiageViewHeader
 * header, a huxing grid, a multi-choice grid and a sort list. Data arrives through setFilterBean
 * and setSortListData, which must run before the panels are built, because the builders read the
 * cached lists. Each panel's click handler writes the tab index and a display title into the
 * shared FilterUtils singleton, calls that tab's callback interface, and then calls onFilterDone.
 * onFilterDone reads the title back from the singleton and reports it to the OnFilterDoneListener.
 */
package com.wy.guandong.widget.DropDownMenuplus;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.wy.guandong.R;
import com.wy.guandong.bean.Product;
import com.wy.guandong.holder.JiageViewHeader;
import com.wy.guandong.holder.JiageViewHeader_;
import com.wy.guandong.widget.DropDownMenuplus.demobean.AreaBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.CityBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.FilterBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.InstitutionHuxingBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.InstitutionPriceBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.ProvinceBean;
import com.wy.guandong.widget.DropDownMenuplus.filter.FilterTypeBean;
import com.wy.guandong.widget.DropDownMenuplus.filter.adapter.MenuAdapter;
import com.wy.guandong.widget.DropDownMenuplus.filter.adapter.SimpleTextAdapter;
import com.wy.guandong.widget.DropDownMenuplus.filter.interfaces.OnFilterDoneListener;
import com.wy.guandong.widget.DropDownMenuplus.filter.typeview.DoubleGridView;
import com.wy.guandong.widget.DropDownMenuplus.filter.typeview.DoubleListView;
import com.wy.guandong.widget.DropDownMenuplus.filter.typeview.MultiGridView;
import com.wy.guandong.widget.DropDownMenuplus.filter.typeview.SingleGridView;
import com.wy.guandong.widget.DropDownMenuplus.filter.typeview.SingleListView;
import com.wy.guandong.widget.DropDownMenuplus.filter.typeview.ThreeListView;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.CommonUtil;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.DpUtils;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.FilterUtils;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.MLog;
import com.wy.guandong.widget.DropDownMenuplus.filter.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

public class DropMenufc1Adapter implements MenuAdapter {
	/**
	 * Passed unchanged to JiageViewHeader_.build when the tab 1 header is created.
	 */
	int flag;
	/**
	 * Receives the selected province, city and area ids. The shown handlers pass 0 for unselected
	 * levels and always pass 0 for the area id.
	 */
	public interface OnPlaceCallbackListener {
		void onPlaceCallbackListener(int provinceId,int cityId,int areaId);

	}
	public interface OnMultiFilterCallbackListener {
		void onMultiFilterCallbackListener(int objId,int propertyId,int bedId);

	}
	public interface OnPrCallbackListener {
		void onPrCallbackListener(Product product);

	}
	public interface onHuxingCallbackListener {
		void onHuxingCallbackListener(InstitutionHuxingBean item);

	}
	public interface OnPriceCallbackListener {
		void onPriceCallbackListener(InstitutionPriceBean item);

	}
	/**
	 * Receives the sort code from the sort list, 0 to 5, where 0 means no known phrase matched.
	 */
	public interface OnSortCallbackListener {
		void onSortCallbackListener(int pos);
	}

	/**
	 * These listeners are public and also have setters. The click handlers call them without a
	 * null check, so each listener for a tab must be set before the user can click in that tab's
	 * panel.
	 */
	public OnPlaceCallbackListener onPlaceCallbackListener;
	public OnMultiFilterCallbackListener onMultiFilterCallbackListener;
	public OnPrCallbackListener onPrCallbackListener;
	public onHuxingCallbackListener onHuxingCallbackListener;
	public OnPriceCallbackListener onPriceCallbackListener;
	public OnSortCallbackListener onSortCallbackListener;


	private final Context mContext;
	/**
	 * Determines the tab count and titles, so it should have at least five entries if getView is
	 * to be asked for every panel.
	 */
	private String         [] titles;
	private FilterBean filterBean;
	/**
	 * Cached by setFilterBean. createThreeListView reads element 0, so the list must be non-null
	 * and non-empty before tab 0 is built.
	 */
	private List<ProvinceBean>              provinceBeanList;
	private List<InstitutionPriceBean>      priceListData;
	private List<InstitutionHuxingBean>      huxingListData;

	private OnFilterDoneListener onFilterDoneListener;

	private List<String> sortListData;

	/**
	 * Only stores its arguments. The panel data comes later, through setFilterBean and
	 * setSortListData.
	 */
	public DropMenufc1Adapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener, int flag) {
		this.mContext = context;
		this.titles = titles;
		this.onFilterDoneListener = onFilterDoneListener;
		this.flag = flag;
	}

	//tab 的数量
	@Override
	public int getMenuCount() {
		return titles.length;
	}

	//tab 显示的标题
	@Override
	public String getMenuTitle(int position) {
		return titles[position];
	}

	//tab 对应的下拉菜单底部边距
	@Override
	public int getBottomMargin(int position) {
		// The multi-choice grid on tab 3 fills down to the bottom edge. Every other tab keeps a
		// 140dp margin, converted to pixels for the current screen density.
		if (position==3) {
			return 0;
		}
		return DpUtils.dpToPx(mContext, 140);
	}

	/**
	 * The child already in the container is kept only for positions outside 0 to 4. For such a
	 * position, ViewGroup.getChildAt returns null when the index is out of range. For 0 to 4 a
	 * fresh panel is built on every call.
	 */
	@Override
	public View getView(int position, FrameLayout parentContainer) {
		View view = parentContainer.getChildAt(position);
		switch (position) {
		case 0:
			view = createThreeListView();
			break;
		case 1:
			view = createHeadView();

			break;
		case 2:
			view = createSingleGridView2();

			break;

		case 3:
			view = createMutiGrid();

			break;

		case 4:
			view = createSingleListView();
			break;
			}
		return view;
	}


	/**
	 * Caches the province, price and huxing lists from the bean so the panel builders can read
	 * them. The bean must be non-null.
	 */
	public void setFilterBean(FilterBean filterBean) {
		this.filterBean = filterBean;
		provinceBeanList = this.filterBean.getProvince();
		priceListData = this.filterBean.getPrice();
		huxingListData = this.filterBean.getHuxing();
	}
	/**
	 * Feeds the sort panel built for tab 4. It is read only when that panel is created, so a later
	 * call does not change a panel that already exists.
	 */
	public void setSortListData(List<String> sortListData) {
		this.sortListData = sortListData;
	}

	public void setOnPlaceCallbackListener(OnPlaceCallbackListener onPlaceCallbackListener){
		this.onPlaceCallbackListener = onPlaceCallbackListener;
	}
	public void setOnMultiFilterCallbackListener(OnMultiFilterCallbackListener onMultiFilterCallbackListener){
		this.onMultiFilterCallbackListener = onMultiFilterCallbackListener;
	}
	public void setOnPrCallbackListener(OnPrCallbackListener onPrCallbackListener){
		this.onPrCallbackListener = onPrCallbackListener;
	}
	public void setOnPriceCallbackListener(OnPriceCallbackListener onPriceCallbackListener){
		this.onPriceCallbackListener = onPriceCallbackListener;
	}
	public void setOnSortCallbackListener(OnSortCallbackListener onSortCallbackListener){
		this.onSortCallbackListener = onSortCallbackListener;
	}
	public void setOnHuxingCallbackListener(onHuxingCallbackListener onHuxingCallbackListener){
		this.onHuxingCallbackListener = onHuxingCallbackListener;
	}
	/**
	 * Builds the place picker. It pre-selects the first province and shows that province's cities,
	 * and its click handlers turn the selection into ids and a tab title.
	 */
	private View createThreeListView() {

		final ThreeListView          mThreeListView = new ThreeListView(mContext);
		// Rows get 10dp padding on all sides. The city adapter also paints its rows white, while
		// the first two list views get the b_c_fafafa background below.
		final SimpleTextAdapter<ProvinceBean> mFirstAdapter = new SimpleTextAdapter<ProvinceBean>(null, mContext) {

			@Override
			public String provideText(ProvinceBean provinceBean) {
				return provinceBean.getName();
			}

			@Override
			protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
				checkedTextView.setPadding(DpUtils.dpToPx(mContext, 10), DpUtils.dpToPx(mContext, 10), DpUtils.dpToPx(mContext, 10), DpUtils.dpToPx(mContext, 10));
			}
		};
		final SimpleTextAdapter<CityBean>  mSecondAdapter  = new SimpleTextAdapter<CityBean>(null, mContext) {
			@Override
			public String provideText(CityBean cityBean) {
				return cityBean.getName();
			}

			@Override
			protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
				checkedTextView.setPadding(DpUtils.dpToPx(mContext, 10), DpUtils.dpToPx(mContext, 10), DpUtils.dpToPx(mContext, 10), DpUtils.dpToPx(mContext, 10));
				checkedTextView.setBackgroundResource(android.R.color.white);
			}
		};

		mThreeListView
		.firstAdapter(mFirstAdapter)
		.secondAdapter(mSecondAdapter)
		.onFirstListItemClickListener(new ThreeListView.OnFirstListItemClickListener<ProvinceBean, CityBean, AreaBean>() {

			@Override
			public List<CityBean> onFistListItemClick(ProvinceBean itemBean, int position) {
				// The returned child list goes back to ThreeListView for the second column. The
				// third column is hidden again on every first-level click.
				List<CityBean> child = itemBean.getChild();
				mThreeListView.getThirdListView().setVisibility(View.INVISIBLE);
				mThreeListView.getSecondListView().setVisibility(View.VISIBLE);
				// These three checks are not exclusive. For example, an item with id 0 and no
				// children passes both the empty-child check and the id check, so the place
				// callback and onFilterDone each fire twice.
				if (position == -1) {
					FilterUtils.instance().position = 0;
					FilterUtils.instance().positionTitle = "区域";
					onPlaceCallbackListener.onPlaceCallbackListener(0,0, 0);
					onFilterDone(0);
				}
				// A province without cities is a complete choice: its id is reported with city and
				// area 0, and its name becomes the tab title.
				if (CommonUtil.isEmpty(child)) {

					//没有2级菜单时
					FilterUtils.instance().ThreeListfirst = itemBean.getName();
					FilterUtils.instance().position = 0;
					FilterUtils.instance().positionTitle = itemBean.getName();
					//回调接口给外部具体实现
					onPlaceCallbackListener.onPlaceCallbackListener(itemBean.getId(), 0,0);
					onFilterDone(0);
				}
				// Id 0 is treated as the whole-city entry. It reports all zeros, hides both lower
				// columns, and here calls onFilterDone before the place callback.
				if (itemBean.getId() == 0) {
					//选择全市时
					FilterUtils.instance().ThreeListfirst = itemBean.getName();
					FilterUtils.instance().position = 0;
					FilterUtils.instance().positionTitle = "全市";
					//回调接口给外部具体实现
					onFilterDone(0);
					onPlaceCallbackListener.onPlaceCallbackListener(0,0, 0);
					mThreeListView.getSecondListView().setVisibility(View.INVISIBLE);
					mThreeListView.getThirdListView().setVisibility(View.INVISIBLE);
				}
				return child;
			}
		})
		.onSecondListItemClickListener(new ThreeListView.OnSecondListItemClickListener<ProvinceBean, CityBean, AreaBean>() {

			@Override
			public List<AreaBean> onSecondListItemClick(ProvinceBean firstBean, CityBean secondBean, int position) {
				// Nothing is recorded when the city's child list is null, and null is returned. A
				// non-null but empty list still makes the third column visible.
				List<AreaBean> child = secondBean.getChild();
				System.out.println(secondBean.getChild());
				if (secondBean.getChild()!=null) {
					if (!CommonUtil.isEmpty(child)) {
						Log.d("kkk0001111111", "123"+ (secondBean.getChild().get(0)).getName());
					}
					mThreeListView.getThirdListView().setVisibility(View.VISIBLE);
					// The names set here are overwritten by either branch below, because the id
					// check always runs afterwards.
					if (CommonUtil.isEmpty(child)) {
						//没有3级菜单时
						FilterUtils.instance().ThreeListfirst = firstBean.getName();
						FilterUtils.instance().ThreeListsecond = secondBean.getName();
						FilterUtils.instance().position = 0;
						FilterUtils.instance().positionTitle = secondBean.getName();
					}
					// City id 0 selects the whole province, so the province name becomes the title
					// and only the province id is reported. Any other id reports both ids and uses
					// the city name.
					if (secondBean.getId()==0) {
						Log.d("kkk0001111111", "123"+secondBean.getName());
						FilterUtils.instance().ThreeListfirst = firstBean.getName();
						FilterUtils.instance().ThreeListsecond = secondBean.getName();
						FilterUtils.instance().position = 0;
						FilterUtils.instance().positionTitle = firstBean.getName();
						//回调接口给外部具体实现
						onFilterDone(0);
						onPlaceCallbackListener.onPlaceCallbackListener(firstBean.getId(),0, 0);
					}else {
						Log.d("kkk0001111111", "123"+secondBean.getName());
						FilterUtils.instance().ThreeListfirst = firstBean.getName();
						FilterUtils.instance().ThreeListsecond = secondBean.getName();
						FilterUtils.instance().position = 0;
						FilterUtils.instance().positionTitle = secondBean.getName();
						//回调接口给外部具体实现
						onFilterDone(0);
						onPlaceCallbackListener.onPlaceCallbackListener(firstBean.getId(),secondBean.getId(), 0);
					}

				}
				return child;
			}
		});
		// Index 0 pre-selects the first row of each column. This matches the initial second
		// column, which shows the children of element 0.
		mThreeListView.setFirstList(provinceBeanList, 0);
		mThreeListView.setSecondList(provinceBeanList.get(0).getChild(), 0);
		mThreeListView.getFirstListView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.b_c_fafafa));
		mThreeListView.getSecondListView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.b_c_fafafa));
		return mThreeListView;
	}

	/**
	 * Builds the multi-choice grid. Filter data and the done listener are set before build(), and
	 * the confirm handler is attached to the built view.
	 */
	private View createMutiGrid() {

		MultiGridView  mGridView        = new MultiGridView(mContext);

		mGridView
				.setFilterBean(filterBean)
                .setOnFilterDoneListener(onFilterDoneListener)
				.build()
				.setOnMultiGridViewClick(new MultiGridView.OnMultiGridViewCallbackListener() {
					@Override
					public void onSureClickListener(int objId, int propertyId, int bedId) {

						Log.d("cccc", objId + "="+propertyId+"="+bedId);
						// Counts how many of the three ids are positive. For example, objId 3,
						// propertyId 0 and bedId 5 give 2, so the title becomes "更多(2)". When all
						// three are 0 or less, the plain "更多" is used.
						int i = 0;
						if (objId>0){
							i = i+1;
						}
						if (propertyId>0){
							i = i+1;
						}
						if (bedId>0){
							i = i+1;
						}
						FilterUtils.instance().position = 3;
						if (i>0) {
							FilterUtils.instance().positionTitle = "更多("+i+")";
						}else {
							FilterUtils.instance().positionTitle = "更多";
						}
						// The caller receives the raw ids, including zero or negative values.
						// onFilterDone comes after the callback, so tab 3 is updated last.
						onMultiFilterCallbackListener.onMultiFilterCallbackListener(objId, propertyId, bedId);
						onFilterDone(3);
					}
				});
		return mGridView;
	}
	/**
	 * Builds the tab 1 header from the generated JiageViewHeader_ factory. The adapter's flag
	 * decides which variant is built.
	 */
	private View createHeadView() {

		JiageViewHeader header = JiageViewHeader_.build(mContext, flag);
		header.onSingleGridViewClick(new JiageViewHeader.OnSingleGridViewClickListener() {
                    @Override
                    public void onSingleGridViewCallback(Product item) {
						Log.d("xxxx", item.getId() + item.getTitle());
						// The product callback runs before the title is worked out, so the
						// external listener sees the item before the tab label changes.
						onPrCallbackListener.onPrCallbackListener(item);

                        FilterUtils.instance().position = 1;
                        FilterUtils.instance().positionTitle = item.getTitle();
                        // This overrides the assignment above. A non-empty title is kept, and a
                        // null or empty one falls back to "价格".
                        if (item != null && item.getTitle()!= null && !item.getTitle().equals("") ) {
                            FilterUtils.instance().positionTitle = item.getTitle();
                        }else {
                            FilterUtils.instance().positionTitle ="价格";
                        }

						onFilterDone(1);
                    }
                });
		return header;

	}
	/**
	 * Builds a single-choice grid over the cached price list with centred, vertically padded
	 * cells. Its clicks report through the price callback and use tab index 2.
	 */
	private View createSingleGridView() {

		SingleGridView mHandGridView = new SingleGridView(mContext)
		.adapter(new SimpleTextAdapter<InstitutionPriceBean>(null, mContext) {
			@Override
			public String provideText(InstitutionPriceBean s) {
				// provideText runs each time a cell's text is needed, not only on a click, so this
				// log fires during rendering too.
				MLog.d("createSingleGridView--item点击" + s.getName());
				return s.getName();
			}

			@Override
			protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
				checkedTextView.setPadding(0, DpUtils.dpToPx(context, 10), 0, DpUtils.dpToPx(context, 10));
				checkedTextView.setGravity(Gravity.CENTER);
				checkedTextView.setBackgroundResource(R.drawable.filter_btn_reset_style);
			}
		})
		.onSingleGridViewClick(new SingleGridView.OnSingleGridViewClickListener<InstitutionPriceBean>() {
			@Override
			public void onSingleGridViewCallback(InstitutionPriceBean item) {
				Log.d("xxxx22", item.getId() + item.getName());
				onPriceCallbackListener.onPriceCallbackListener(item);
				// Shares tab index 2 with the huxing grid, so a choice here is reported as tab 2
				// and replaces that tab's title.
				FilterUtils.instance().position = 2;
				FilterUtils.instance().positionTitle = item.getName();
				onFilterDone(2);
			}
		});
		// Index 0 pre-selects the first price entry.
		mHandGridView.setList(priceListData,0);
		return mHandGridView;
	}
	/**
	 * Builds the tab 2 grid over the cached huxing list. A click forwards the item and then sets
	 * the tab title to the item's name.
	 */
	private View createSingleGridView2() {

		SingleGridView mGridView2 = new SingleGridView(mContext)
				.adapter(new SimpleTextAdapter<InstitutionHuxingBean>(null, mContext) {
					@Override
					public String provideText(InstitutionHuxingBean s) {
						MLog.d("createSingleGridView2--item点击" + s.getName());
						return s.getName();
					}

					@Override
					protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
						checkedTextView.setPadding(0, DpUtils.dpToPx(context, 10), 0, DpUtils.dpToPx(context, 10));
						checkedTextView.setGravity(Gravity.CENTER);
						checkedTextView.setBackgroundResource(R.drawable.filter_btn_reset_style);
					}
				})
                .onSingleGridViewClick(new SingleGridView.OnSingleGridViewClickListener<InstitutionHuxingBean>() {
					@Override
					public void onSingleGridViewCallback(InstitutionHuxingBean item) {
						onHuxingCallbackListener.onHuxingCallbackListener(item);
						FilterUtils.instance().position = 2;
						// An empty name falls back to the default title "户型". The name must be
						// non-null, because equals is called on it directly.
						if (!item.getName().equals( "")){
							FilterUtils.instance().positionTitle = item.getName();
						}else {
							FilterUtils.instance().positionTitle ="户型";

						}

						onFilterDone(2);

					}
				});
		// Index 0 pre-selects the first huxing entry. The list comes from setFilterBean, so that
		// call must happen first.
		mGridView2.setList(huxingListData,0);
		return mGridView2;
	}

	/**
	 * Builds the sort list from sortListData, with rows padded 15dp everywhere except on the
	 * right.
	 */
	private View createSingleListView() {
		SingleListView mSingleListView   = new SingleListView(mContext)
		.setSingleListAdapter(new SimpleTextAdapter<String>(null, mContext) {
			@Override
			protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
				int padding = DpUtils.dpToPx(mContext, 15);
				checkedTextView.setPadding(padding, padding, 0, padding);
			}

			@Override
			public String provideText(String string) {
				return string;
			}
		})
		.onSingleListClick(new SingleListView.OnSingleListClickListener<String>() {

			@Override
			public void onSingleListCallback(String item) {

				// Matching uses contains, and the first matching branch wins, so each pair of
				// phrases shares one code. For example, an item containing "总价 从低到高" yields 4,
				// while text matching no phrase keeps 0.
				int sortType = 0;
				if (item.contains("单价 从高到低") || item.contains("发布 时间顺序")) {

					sortType = 1;
				} else if (item.contains("单价 从低到高") || item.contains("发布 时间倒序")) {

					sortType = 2;
				} else if (item.contains("总价 从高到低") || item.contains("租金 从高到低")) {

					sortType = 3;
				} else if (item.contains("总价 从低到高") || item.contains("租金 从低到高")) {

					sortType = 4;
				} else if (item.contains("最新发布")) {

					sortType = 5;
				}
				// The whole item text becomes the tab 4 title, whichever code was chosen.
				FilterUtils.instance().position = 4;
				FilterUtils.instance().positionTitle = item;
				// The listener gets only the numeric code. The text itself reaches the menu
				// through onFilterDone.
				onSortCallbackListener.onSortCallbackListener(sortType);
				onFilterDone(4);
			}
		});
		mSingleListView.setList(sortListData,0);
		return mSingleListView;
	}
	/**
	 * Reports a finished selection to the menu listener. The title is read from FilterUtils, so
	 * every caller must set positionTitle before calling.
	 */
	private void onFilterDone(int tabPosition) {
		if (onFilterDoneListener!=null){
            if (tabPosition==0){
				// Each branch from 0 to 4 forwards the same tab index with the current title and
				// an empty third argument.
				onFilterDoneListener.onFilterDone(0,FilterUtils.instance().positionTitle,
						"");

			}else if (tabPosition==1){
				onFilterDoneListener.onFilterDone(1,FilterUtils.instance().positionTitle,
						"");
            }else if (tabPosition==2){
                onFilterDoneListener.onFilterDone(2,FilterUtils.instance().positionTitle,
                        "");
            }else if (tabPosition==3){
                onFilterDoneListener.onFilterDone(3,FilterUtils.instance().positionTitle,
                        "");
            }else if (tabPosition==4){
                onFilterDoneListener.onFilterDone(4,FilterUtils.instance().positionTitle,
                        "");
            }else{
				// Any other index is still forwarded, but the literal "代码错误" replaces the title.
				onFilterDoneListener.onFilterDone(tabPosition,"代码错误",
						"");
			}
		}else {
			// Without a listener the selection is only logged, and the menu title is not updated.
			MLog.e("DropMenuAdapter中设置的监听不起作用--onFilterDoneListener==null");
        }
	}
	 /**
	  * Builds a two-part grid from generated strings. The top part holds 10 items with suffixes 0
	  * to 9, and the bottom part holds 11 items with suffixes 9 to 19.
	  */
	 private View createDoubleGrid() {
		   List<String> mDateList = new ArrayList<>();
		   for (int i = 0; i < 10; i++) {
		    mDateList.add("3top" + i);
		   }
		   List<String> mWeekList = new ArrayList<>();
		   // Starts at 9, so the suffix 9 appears in both the top and bottom lists.
		   for (int i = 9; i < 20; i++) {
		    mWeekList.add("3top" + i);
		   }
		   DoubleGridView doubleGridView = new DoubleGridView(mContext)
		     .setmTopGridData(mDateList)
		     .setmBottomGridList(mWeekList)
		     .setOnFilterDoneListener(onFilterDoneListener);
		   return doubleGridView.build();
		  }

		  /**
		   * Builds a two-column list from initLeftList. A left item without children is a final
		   * choice; otherwise its children fill the right column, and a right click records both
		   * names.
		   */
		  private View createDoubleListView() {

		   SimpleTextAdapter<FilterTypeBean> mLeftAdapter   = new SimpleTextAdapter<FilterTypeBean>(null, mContext) {
		    @Override
		    public String provideText(FilterTypeBean filterType) {
				return filterType.desc;
			   }

		    @Override
		    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
				   checkedTextView.setPadding(DpUtils.dpToPx(mContext, 44), DpUtils.dpToPx(mContext, 15), 0, DpUtils.dpToPx(mContext, 15));
			   }
		  };

		   SimpleTextAdapter<String> mRightAdapter = new SimpleTextAdapter<String>(null, mContext) {
		    @Override protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
				   checkedTextView.setPadding(DpUtils.dpToPx(mContext, 30), DpUtils.dpToPx(mContext, 15), 0, DpUtils.dpToPx(mContext, 15));
				   checkedTextView.setBackgroundResource(android.R.color.white);
		    }

			   @Override
			   public String provideText(String s) {
				   return s;
			   }
		  };

		   DoubleListView mDoubleListView  = new DoubleListView(mContext)
		     .leftAdapter(mLeftAdapter)  // 区域tab的左侧listview的设配器
		     .rightAdapter(mRightAdapter)  //  区域tab的右侧listview的设配器
		     .onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<FilterTypeBean, String>() {
				@Override
				public List<String> provideRightList(FilterTypeBean item, int position) {
					List<String> child = item.child;
					// An empty child list ends the choice at the left column. The name is stored
					// as the title, a toast is shown, and the selection is reported through
					// onFilterDone(0).
					if (CommonUtil.isEmpty(child)) {
						//没有2级菜单时
						FilterUtils.instance().doubleListLeft =  item.desc;
						FilterUtils.instance().doubleListRight = "";
						FilterUtils.instance().position = 1;
						FilterUtils.instance().positionTitle = item.desc;
						MLog.ToastShort(mContext, "item响应");
						// FilterUtils.position is set to 1, but tab 0 is reported, so the menu
						// updates its first tab.
						onFilterDone(0);
					}
					return child;
				}
			})
		     .onRightItemClickListener(new DoubleListView.OnRightItemClickListener<FilterTypeBean, String>() {
				@Override public void onRightItemClick(FilterTypeBean leftItem, String rightItem) {
					FilterUtils.instance().doubleListLeft = leftItem.desc;
					FilterUtils.instance().doubleListRight = rightItem;
					FilterUtils.instance().position = 1;
					FilterUtils.instance().positionTitle = rightItem;
					MLog.ToastShort(mContext, "item响应");
					onFilterDone(0);
				}
			});
		   // The right column starts from element 1's children, so initLeftList must return at
		   // least two entries.
		   List<FilterTypeBean> leftList = initLeftList();
		   // Left row 1 is pre-selected, and the right list is passed -1 as its selection index.
		   mDoubleListView.setLeftList(leftList, 1);
		   mDoubleListView.setRightList(leftList.get(1).child, -1);
		   mDoubleListView.getLeftListView()
		     .setBackgroundColor(ContextCompat.getColor(mContext, R.color.b_c_fafafa));
		   return mDoubleListView;

  }
		/**
		 * Returns three fixed entries with 4, 23 and 3 children. Each child is the parent's prefix
		 * plus a counter.
		 */
		private List<FilterTypeBean> initLeftList() {
			List<FilterTypeBean> mLeftList = new ArrayList<>();
			FilterTypeBean       bean;
		   bean = new FilterTypeBean();
			bean.desc = "北京";
			List<String> strings = new ArrayList<>();
			// Counts from 4 to 7, so the first entry gets exactly four children, suffixed 4 to 7.
			for (int i = 4; i< 8;i++) {
				strings.add("北京市区"+i);
			}
			bean.child = strings;
		   mLeftList.add(bean);

		   bean = new FilterTypeBean();
			bean.desc = "山东";
			List<String> strings2 = new ArrayList<>();
			for (int i = 0; i< 23;i++) {
				strings2.add("山东各市"+i);
			}
			bean.child = strings2;
		   mLeftList.add(bean);

		   bean = new FilterTypeBean();
		   bean.desc = "12";
			List<String> strings3 = new ArrayList<>();
			for (int i = 0; i< 3;i++) {
				strings3.add("12"+i);
			}
			bean.child = strings3;
		   mLeftList.add(bean);

		   return mLeftList;
		  }

}
