/*
 * A LinearLayout header that loads a product list for the logged-in user into a three-column grid
 * and reports each choice to one registered callback. Tapping a cell forwards that Product. The
 * save button forwards a new Product whose two biaoqian fields hold the typed min and max text.
 * The reset button forwards fixed bounds "0" and "10000000". lv5, ettitle1 and ettitle2 are
 * assigned by the subclass after inflation, before init() runs. getCourseAsync3 fetches the list
 * and hands either the response or the RetrofitError to showGetCourseResultInUi3, which refills
 * items3, the list the adapter reads.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Section;
import com.wy.guandong.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class JiageViewHeader extends LinearLayout implements AdapterView.OnItemClickListener {
    private Context                                    c;
    private Context                                    context;
    private Activity                                   act;
    /**
     * Receives the Product picked by a grid tap, save or reset. Only one listener is held, and
     * onSingleGridViewClick replaces it.
     */
    public interface OnSingleGridViewClickListener {
        void onSingleGridViewCallback(Product product);
    }
    /**
     * Shared by reference with adapters3, so it is cleared and refilled in place, and
     * notifyDataSetChanged makes the grid show the new contents.
     */
    private List<Product>                              items3      = new ArrayList<>();
    private ApiService                                 api;
    private Adapter3                                   adapters3;
    private DisplayImageOptions                        displayImageOptions;
    GridView                                           lv5;
    EditText ettitle1;
    EditText ettitle2;
    Product                product;
    private ProgressDialog                             pd;
    private List<Section>                              sections;
    /**
     * Passed unchanged as the third argument of getJiage, after the fixed 11 and the user id.
     */
    private int         flag;
    private OnSingleGridViewClickListener mOnSingleGridViewClickListener;

    public JiageViewHeader(Context context,int flag) {
        super(context);
        this.context = context;
        c = context;
        this.flag=flag;
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        act = (Activity) context;
        api = ApiClient.getInstance().getService();

    }

    /**
     * The typed text is read only for logging; the listener always gets the fixed range "0" to
     * "10000000".
     */
    void btnReset() {
        Product product =new Product();
        Log.d("xxxx00","0000");
        String minPrice = ettitle1.getText().toString();
        String maxPrice = ettitle2.getText().toString();

        product.setBiaoqian(0+"");
        product.setBiaoqian2(10000000 + "");
        Log.d("xxxx00", "kkk" + minPrice);
        Log.d("xxxx00", "kkk2" + maxPrice);
        // onSingleGridViewClick must have been called before any button or cell click, since the
        // listener is dereferenced without a check.
        mOnSingleGridViewClickListener.onSingleGridViewCallback(product);
    }
    /**
     * The raw EditText strings are passed without parsing, so empty or non-numeric input reaches
     * the listener exactly as typed.
     */
    void btnSave() {
        Product product =new Product();
        Log.d("xxxx00","0000");
        String minPrice = ettitle1.getText().toString();
        String maxPrice = ettitle2.getText().toString();

        product.setBiaoqian(minPrice);
        product.setBiaoqian2(maxPrice);
        Log.d("xxxx00", "kkk" + minPrice);
        Log.d("xxxx00", "kkk2" + maxPrice);
        mOnSingleGridViewClickListener.onSingleGridViewCallback(product);
    }
    void init() {

        intListView3();
    }

    /**
     * The adapter is attached before the fetch starts, so the refresh in showGetCourseResultInUi3
     * updates a grid that is already wired. setOnItemClickListener(this) routes taps to
     * onItemClick.
     */
    void intListView3() {
        adapters3 = new Adapter3(act, items3, null);
        lv5.setAdapter(adapters3);
        lv5.setNumColumns(3);
        lv5.setOnItemClickListener(this);
        getDatas3();
    }
    public void onSingleGridViewClick(OnSingleGridViewClickListener onItemClickListener){
        this.mOnSingleGridViewClickListener=onItemClickListener;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Product item3 = (Product) adapterView.getAdapter().getItem(position);

        Log.d("ccc01",item3.getTitle());
        mOnSingleGridViewClickListener.onSingleGridViewCallback(item3);
    }




    /**
     * Adapter over items3 that renders each cell with a HolderJiageViewItem_ built for the current
     * context; intListView3 passes null as extra.
     */
    private class Adapter3 extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter3(Context context, List<Product> items, Object extra) {
            super(context, items, extra);
        }


        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderJiageViewItem_.build(getContext());
        }
    }

    protected void getDatas3() {
        getCourseAsync3();
    }

    /**
     * This is a blocking network call, so it has to run off the main thread, which the subclass
     * override arranges.
     */
    void getCourseAsync3() {
        ApiResponse<Product> ar = null;
        try {
            int user_id = LoginProvider.getInstance().getUserId();
            ar = api.getJiage(11, user_id,flag);
            showGetCourseResultInUi3(ar, null);
        } catch (RetrofitError e) {

            showGetCourseResultInUi3(null, e);
        }
    }

    void showGetCourseResultInUi3(ApiResponse<Product> ar, RetrofitError e) {

        // Clearing before the null check means a failed request leaves the grid empty rather than
        // showing the previous items.
        items3.clear();
        try {
            // ar is null when the request failed
            if (ar != null) {
                items3.addAll(ar.getResults());
            }
            adapters3.notifyDataSetChanged();
        } catch (RetrofitError error) {

        }
    }




}
