/*
 * Shows a list of Xianzhong items fetched from the API above a single-row grid of three fixed
 * Fenqi plans, and submits an order built from what the user picked and typed. init prepares the
 * progress dialog and adapters, clears the application-wide selection list, builds and sizes the
 * plan grid, then starts the load. getDataAsync fetches off the UI thread and hands the reply to
 * showGetDataResult on the UI thread; onGetDataSuccess then refills the list in place. send
 * validates the inputs and flattens the selections and stored vehicle details into pipe-delimited
 * strings. postOrdersche posts them in the background, and showResult closes the dialog and opens
 * the finish screen on success.
 */
package com.wy.guandong.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Fenqi;
import com.wy.guandong.bean.OrdersPinglun;
import com.wy.guandong.bean.Xianzhong;
import com.wy.guandong.holder.HolderFenqiItem_;
import com.wy.guandong.holder.HolderXianzhongItem_;
import com.wy.guandong.provider.CheliangProvider_;
import com.wy.guandong.provider.LoginProvider;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_toubaoxiangqing2)
public class ChexianOrderTwoFragment extends RefreshFragment<Xianzhong> implements  AdapterView.OnItemClickListener {
    /**
     * Read from the fragment arguments, or left at 0 if none is given, and sent unchanged with the
     * order as the last two API parameters.
     */
    @FragmentArg
    int chexianid;
    @FragmentArg
    int ttype;
    @ViewById
    ListView all;
    @ViewById
    GridView grid;
    /**
     * Preference-backed vehicle fields that send copies into the order's content text.
     */
    @Pref
    CheliangProvider_ CheliangProvider;

    @ViewById(R.id.et_mobile)
    EditText etmobile;
    @ViewById(R.id.et_uname)
    EditText etuname;
    @ViewById(R.id.et_tbriqi)
    EditText ettbriqi;
    @ViewById(R.id.tv_zprice)
    TextView tvzprice;
    /**
     * Set in init; its getXianzhongs list and getChecked value hold the user's coverage picks and
     * plan choice that send reads.
     */
    MyApplication app;
    private Adapter adapter;
    private Adapter2 adapter2;
    /**
     * Backing list shared with adapter; onGetDataSuccess changes it in place so the adapter's
     * reference stays valid.
     */
    private List<Xianzhong> xianzhongs = new ArrayList<>();
    List<Fenqi> fenqiList;
    private ProgressDialog pd;
    public static  double age;
    @AfterViews
    void init(){
        pd = new ProgressDialog(getActivity());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        adapter = new Adapter(getContext(), xianzhongs, null);
        all.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        all.setOnItemClickListener(this);
        app = (MyApplication)getActivity().getApplication();
        // Empties the shared selection so picks left from an earlier visit are not summed into
        // this order.
        app.getXianzhongs().clear();
        // setFenqi must run before setGridView, which sizes the grid from fenqiList.size().
        setFenqi();
        setGridView();

        getDatas();

    }

    private void setFenqi() {
        fenqiList = new ArrayList<>();
        Fenqi fenqi = new Fenqi();
        fenqi.setId(1);
        fenqi.setTitle("分三期");
        fenqiList.add(fenqi);

        Fenqi fenqi1 =new Fenqi();
        fenqi1.setId(2);
        fenqi1.setTitle("分六期");
        fenqiList.add(fenqi1);

        Fenqi fenqi2 =new Fenqi();
        fenqi2.setId(3);
        fenqi2.setTitle("分十二期");
        fenqiList.add(fenqi2);
    }
    /**
     * Lays the plans out as one horizontal row: one column per plan, 100dp wide in a 104dp slot.
     * With 3 plans at density 2.0 the grid is 3*104*2 = 624px and each column 200px; 3*200 + 2*5
     * spacing = 610px, so all fit.
     */
    private void setGridView(){
        int size = fenqiList.size();
        int length = 104;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density  = dm.density;
        int gridviewWidth = (int) (size * (length) * density);
        int itemWidth = (int) (100 * density);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);
        grid.setLayoutParams(param);
        grid.setColumnWidth(itemWidth);
        grid.setHorizontalSpacing(5);
        grid.setStretchMode(GridView.NO_STRETCH);
        grid.setNumColumns(size);
        // A new adapter2 is made on every call, so any later notify must follow this call.
        adapter2 = new Adapter2(getContext(), fenqiList, null);
        grid.setAdapter(adapter2);
    }


    @Click(R.id.btn_top_out)
    void back() {
        if (getActivity() instanceof ActMain) {
            ((ActMain) getActivity()).popFragment();
        }
    }
    /**
     * Checks run in a fixed order and the first failure shows its toast and returns: a total above
     * zero, then phone, name and date, then a plan id above zero.
     */
    @Click
    void send() {
        int fenqiId = app.getChecked();
        double price = 0;
        // Adds the price of every entry in the shared selection, duplicates included, so an empty
        // selection gives 0 and is rejected below.
        for (Xianzhong xz: app.getXianzhongs()){
            price += xz.getPrice();
        }
        String mobile = etmobile.getText().toString();
        String uname = etuname.getText().toString();
        String tbriqi = ettbriqi.getText().toString();
        if(price <= 0){
            Toast.makeText(getActivity(), "请选择险种！", Toast.LENGTH_SHORT).show();
            return;
        }else if(mobile.equals("")){
            Toast.makeText(getActivity(), "请输入联系电话！", Toast.LENGTH_SHORT).show();
            return;
        }else if(uname.equals("")){
            Toast.makeText(getActivity(), "请输入联系人！", Toast.LENGTH_SHORT).show();
            return;
        }else if(tbriqi.equals("")){
            Toast.makeText(getActivity(), "请输入投保时间！", Toast.LENGTH_SHORT).show();
            return;
        }else if (fenqiId <= 0){
            Toast.makeText(getActivity(), "请选择分期！", Toast.LENGTH_SHORT).show();
            return;
        }
        pd.setMessage("正在提交信息，请稍等...");
        pd.show();
        String content = "";
        // The vehicle block is added only when an owner is stored; each field becomes
        // "label:value|".
        if (!CheliangProvider.owner().get().equals("")) {
            content+="车主信息:" + CheliangProvider.owner().get().toString() + "|";
            content+="车牌号:" +CheliangProvider.chehao().get().toString()+ "|";
            content+="品牌型号:" +CheliangProvider.model().get().toString() + "|";
            content+="车辆识别代号:" +CheliangProvider.chesbdh().get().toString() + "|";
            content+="发动机号码:" +CheliangProvider.enginenum().get().toString() + "|";
        }
        String xzContent = "";
        // Lists each id once by searching for its "序号:id," prefix. The trailing comma keeps id 1
        // from matching id 11. For ids 3, 5, 3 the output has two segments.
        for (Xianzhong xz: app.getXianzhongs()){
            if(xzContent.contains("序号:"+xz.getId()+",")){
                // already listed, skip the duplicate
            }else {
                xzContent += "序号:"+xz.getId()+",名称:"+xz.getTitle() +",价格:"+xz.getPrice() +"|" ;
            }
        }
        // price+"" turns the double into text, so a total of 150 is sent as "150.0".
        postOrdersche(fenqiId, uname,mobile, tbriqi,
                price+"", content, xzContent);
    }
    /**
     * Keeps the first entry for each id in input order, comparing every item with everything kept
     * so far.
     */
    public static ArrayList<Xianzhong> removeDuplicateWithOrder(ArrayList<Xianzhong> arr) {
        ArrayList<Xianzhong> newlist=new ArrayList<Xianzhong>();
        for(Xianzhong s:arr){
            boolean flag=false;
            for(Xianzhong n:newlist){
                if(n.getId()==s.getId()){
                    flag=true;
                }
            }
            if(flag==false){
                newlist.add(s);
            }
        }
        return newlist;
    }
    /**
     * Runs off the UI thread. A RetrofitError goes to showResult as the second argument. Any other
     * exception, including one from getUser(), is not caught here.
     */
    @Background
    void postOrdersche(int fenqi, String uname,String mobile, String tbriqi, String zprice,
                      String content, String xianzhong) {
        // Needs a logged-in user, because getUser() is dereferenced directly.
        int uid = LoginProvider.getInstance().getUser().getId();
        try {
            ApiResponse<OrdersPinglun> ar = api.postOrdersche(uid, fenqi, uname,mobile, tbriqi,
                        zprice, content, xianzhong, ttype, chexianid);
            showResult(ar, null);
        } catch (RetrofitError e) {
            showResult(null, e);
        }
    }

    /**
     * Dismisses the dialog in every branch. A successful reply must carry at least one result,
     * because the first one is passed to the finish screen.
     */
    @UiThread
    void showResult(ApiResponse<OrdersPinglun> ar, RetrofitError e) {
        pd.dismiss();
        if (e != null) {
            Toast.makeText(getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
        } else if (!ar.isSuccess()) {
            Toast.makeText(getActivity(), "提交失败！ " + ar.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "提交成功！", Toast.LENGTH_SHORT).show();
            OrdersPinglun results = ar.getResults().get(0);
            startFragment(ChexianOrderFinishFragment_.builder().ordersPinglun(results).build(), true);
        }
    }
    /**
     * Refresh hook from RefreshFragment; it only starts the background load.
     */
    @Override
    protected void getDatas() {
        getDataAsync();
    }
    @Background
    void getDataAsync() {
        try {
            ApiResponse<Xianzhong> ar = api.getXianzhong(1);
            showGetDataInUiThread(ar, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }
    @UiThread
    void showGetDataInUiThread(ApiResponse<Xianzhong> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }
    /**
     * Replaces the list contents rather than appending. It then re-runs setGridView, which
     * rebuilds adapter2, before notifying the plan grid.
     */
    @Override
    protected void onGetDataSuccess(List<Xianzhong> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        xianzhongs.clear();
        xianzhongs.addAll(datas);
        adapter.notifyDataSetChanged();
        setGridView();
        adapter2.notifyDataSetChanged();
    }

    @Override
    protected String getAnalyticsName() {
        return "购物车页";
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * List adapter whose rows are bound by HolderXianzhongItem_.
     */
    private class Adapter extends MyBaseAdapter<Xianzhong, MyBaseAdapterHolder<Xianzhong>> {
        public Adapter(Context context, List<Xianzhong> datas, Object extra) {
            super(context, datas, extra);
        }
        @Override
        public MyBaseAdapterHolder<Xianzhong> getHolder() {
            return HolderXianzhongItem_.build(getContext());
        }
    }
    /**
     * Grid adapter whose cells are bound by HolderFenqiItem_.
     */
    private class Adapter2 extends MyBaseAdapter<Fenqi, MyBaseAdapterHolder<Fenqi>> {
        public Adapter2(Context context, List<Fenqi> datas, Object extra) {
            super(context, datas, extra);
        }
        @Override
        public MyBaseAdapterHolder<Fenqi> getHolder()
        {
            return HolderFenqiItem_.build(getContext());
        }
    }
}
