/*
 * Runs a search screen with a text field and two grids of Xiaoxi items, loaded for the current
 * user from api.getSousuo with the values 1 and 2. When the field's editor action fires, the query
 * is saved through setSousuo on a background thread, the keyboard is hidden, a short toast appears
 * and SousuoListFragment_ opens with the field text as its seatch argument. init runs once the
 * views are bound: it attaches an adapter to each grid, starts both fetches and registers for
 * EventBus events. Each fetch hands its result to a main-thread method that refills that grid's
 * list in place, and onDestroy unregisters from EventBus.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Xiaoxi;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderSousuoItem_;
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

@EFragment(R.layout.frag_sousuo)
public class SousuoFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @ViewById(R.id.btn_top_out)
    TextView btntopout;

    @ViewById(R.id.et_search)
    EditText search;

    @ViewById(R.id.lv)
    GridView lv;

    @ViewById(R.id.lv2)
    GridView lv2;

    
    /**
     * courses feeds the first grid (type 1) and courses2 the second (type 2); the show methods
     * clear and refill these same list objects, so each adapter keeps pointing at the list it was
     * built with.
     */
    private List<Xiaoxi> courses = new ArrayList<Xiaoxi>();
    private List<Xiaoxi> courses2 = new ArrayList<Xiaoxi>();
    private Adapter adapter;
    private Adapter adapter2;
    int flag = 1;
    
    /**
     * Filled from the "keyword" and "cid" fragment arguments by SousuoFragment_ before the view
     * exists.
     */
    @FragmentArg
    String keyword;

    @FragmentArg
    int cid;

    @AfterViews
    void init() {
    	
    	intListView();
    	intListView2();
    	search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
    		@Override
    		public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
    		// IME_NULL is the action id reported when Enter comes from a key rather than an editor
    		// action button. The event can be null, so a null event is accepted; otherwise only
    		// ACTION_DOWN is accepted, so a single key press does not search twice on key down and
    		// key up.
    		if (keyCode==EditorInfo.IME_NULL && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)){
     			setSousuo();
    			hintKbTwo();
     			Toast.makeText(getActivity(), "搜索", Toast.LENGTH_SHORT).show();
     			// The text is read here on the main thread, while setSousuo reads the field again
     			// later on its background thread.
     			startFragment(SousuoListFragment_.builder().seatch(String.valueOf(search.getText())).build(), false);
     		}
   		// Returning false lets the field's default Enter handling still run after the search
   		// starts.
   		return false;
    		}
   		});
        EventBus.getDefault().register(this);
    }

	/**
	 * Hides the soft keyboard only when the input method is active and a focused view with a
	 * window token exists, because both are needed to call hideSoftInputFromWindow.
	 */
	private void hintKbTwo() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
		getActivity().INPUT_METHOD_SERVICE);
		if (imm.isActive() && getActivity().getCurrentFocus() != null) {
		if (getActivity().getCurrentFocus().getWindowToken() != null)
			{
				imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
		InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
 }
	
    /**
     * The adapter is attached before the fetch starts, so the result always has an adapter to
     * notify.
     */
    void intListView() {
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
    }
    
    void intListView2() {
        adapter2 = new Adapter(getActivity(), courses2, null);
        lv2.setAdapter(adapter2);
        lv2.setOnItemClickListener(this);
        getDatas2();
    }

    
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    
    /**
     * A CateEvent reloads only the first grid; the second grid keeps what it loaded at init.
     */
    public void onEventMainThread(CateEvent event) {
        getDatas();
    }

    protected void getDatas() {
        getCourseAsync();
    }
    
    protected void getDatas2() {
        getCourseAsync2();
    }

    @Click(R.id.btn_top_out)
    void back(){
    	finish();
    }
    
    /**
     * Saves the query for the current user. An empty field sends nothing, and a RetrofitError is
     * not caught here.
     */
    @Background
    void setSousuo() {
        int userId = LoginProvider.getInstance().getUserId();
        if(search.getText().toString().equals("")){
        } else {
        api.setSousuo(userId,String.valueOf(search.getText()));}
	}

    /**
     * On a RetrofitError, null is passed on, so the UI method returns early and the grid keeps its
     * previous items.
     */
    @Background
    void getCourseAsync() {
        int userId = LoginProvider.getInstance().getUserId();
        try {
            showGetCourseResultInUi(api.getSousuo(userId,1), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }

    }
    
    @Background
    void getCourseAsync2() {
        int userId = LoginProvider.getInstance().getUserId();
        try {
            showGetCourseResultInUi2(api.getSousuo(userId,2), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi2(null, e);
        }

    }
    
    /**
     * The error argument is ignored. A non-null response replaces the whole list, for example 3
     * old items and 5 results leave 5.
     */
    @UiThread
    void showGetCourseResultInUi(ApiResponse<Xiaoxi> ar, RetrofitError e) {
        if (ar == null) {
            return;
        }
        courses.clear();
        courses.addAll(ar.getResults());
        adapter.notifyDataSetChanged();

    }
    
    @UiThread
    void showGetCourseResultInUi2(ApiResponse<Xiaoxi> ar, RetrofitError e) {
        if (ar == null) {
            return;
        }
        courses2.clear();
        courses2.addAll(ar.getResults());
        adapter2.notifyDataSetChanged();

    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    /**
     * Builds each grid cell with HolderSousuoItem_, using the list passed in at construction.
     */
    private class Adapter extends MyBaseAdapter<Xiaoxi, MyBaseAdapterHolder<Xiaoxi>> {

        public Adapter(Context context, List<Xiaoxi> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Xiaoxi> getHolder() {
            return HolderSousuoItem_.build(getContext());
        }

    } // end inner class

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
