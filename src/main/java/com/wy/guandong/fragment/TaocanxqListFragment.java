/*
 * Package detail screen: it shows a banner image and a paged list of items, and lets a logged-in
 * user open a bottom dialog to enter area, bathroom count and extra cost, watch the total update,
 * and submit an order. init parses the price string into a minimum area and base price, sets up
 * the list adapter and starts loading. getCourseAsync fetches a page in the background,
 * showGetCourseResultInUi passes it to the parent's result handling, and onGetDataSuccess fills
 * the list and stores the page's extra text. A shared TextWatcher recomputes ztallprice, which
 * postTaocan sends with that stored text; showResult then closes the dialog and opens the orders
 * screen.
 */
package com.wy.guandong.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Taocanxq;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderTaocanxqItem_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.TaocanProvider_;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

public class TaocanxqListFragment extends RefreshListViewFragment<Taocanxq> implements AdapterView.OnItemClickListener {

    /**
     * Preference store holding the taocan text taken from each loaded page plus a saved flag;
     * postTaocan reads the text back.
     */
    @Pref
    TaocanProvider_ TaocanProvider;
    protected Activity act;
    /**
     * pnum is the minimum area parsed from xprice, and pprice the base price per unit of that
     * area.
     */
    int pnum;
    String xprice;
    String zzprice;
    String zprice;
    Double pprice;
    String price;
    @FragmentArg
    String taocan;
    @FragmentArg
    int Tid;
    private List<Taocanxq> courses = new ArrayList<Taocanxq>();
    private Adapter adapter;
    @ViewById
    ImageView taocanimg;
    String[] chafen;
    String[] cf;
    @FragmentArg
    String keyword;
    @ViewById
    TextView chakan;
    @ViewById
    TextView tvtitle;
    int flagger1 = 0;
    int flagger2 = 0;
    int flagger3 = 0;
    /**
     * 面积
     */
    EditText etremark, etremark2,etremark3;
    TextView tvaddress;
    /**
     * mianji2 holds the area last parsed from the first dialog field; the submit handler compares
     * it against pnum.
     */
    Double mianji2 = 0.0, wsj2 = 0.0, feiyong2 = 0.0;
    int flagger = 0;
    String mName;
    int cid;
    int mid;

    @FragmentArg
    Double  ztprice;

    /**
     * 整体价格
     */
    Double ztallprice;
    /**
     * 租赁价格
     */
    Double rentPrice;
    /**
     * 无水间费用
     */
    Double wsj;
    /**
     * 无水间单价
     */
    @FragmentArg
    String  toilet_price;
    @FragmentArg
    String banner;

    TextView allprice;
    TextView allprice2;
    Button btntopout;


    Dialog bottomDialog;
    private DisplayImageOptions displayImageOptions;
    private ProgressDialog pd;

    @AfterViews
    void init() {

        displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap. expansion_loading).build();
        ImageLoader.getInstance().displayImage("http://img.shop.example/uppic/"+banner, taocanimg, displayImageOptions);
        pd = new ProgressDialog(getActivity());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);

        tvtitle.setText(mName);

        // xprice is split as area-part ":" price; for example "100平:5000" gives chafen
        // ["100平","5000"], cf[0] "100", pnum 100 and zzprice "5000". A string without ":" makes
        // chafen[1] throw.
        chafen = xprice.split(":");
        System.out.println(Arrays.toString(chafen));
        cf = chafen[0].split("平");
        pnum = Integer.parseInt(cf[0]);

        zprice = "0";

        zzprice = chafen[1];

        // Double divided by int, so the result is fractional: 5000 / 100 gives 50.0; pnum 0 would
        // give Infinity.
        pprice= Double.parseDouble(zzprice) / pnum;

        ztprice = Double.parseDouble(zzprice);
        ztallprice = ztprice;

        allprice.setText("总价:" + zzprice + "/" + pnum+"平");

        // Resets the stored taocan text to empty before the first page loads; onGetDataSuccess
        // fills it again.
        TaocanProvider.edit().taocan().put("").saved().put(true).apply();
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        getDatas();

        // 注册事件

        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CateEvent eventBus) {
        page = 1;
        getDatas();
    }

    @Click
    void back() {
        finish();
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    @Override
    protected void onGetDataSuccess(List<Taocanxq> datas, boolean isLastPage, String[] ary) {

        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the list, while later pages append to it.
        if (page == 1) {
            courses.clear();
        }
        // Each page overwrites the stored text with ary[0], so postTaocan sends the value from the
        // last page loaded; an empty ary throws here.
        TaocanProvider.edit().taocan().put(ary[0]).saved().put(true).apply();
        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }





    @Background
    void getCourseAsync() {
        // Only RetrofitError is caught; on failure resp stays null and err is set, and both go to
        // the UI handler.
        RetrofitError err = null;
        ApiResponse<Taocanxq> resp = null;
        try {

            resp = api.getTaocanxq(page, pageSize, LoginProvider.getInstance().getUserId(), Tid, price, mid);

        } catch (RetrofitError e) {
            err = e;
        }
        showGetCourseResultInUi(resp, err);
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Taocanxq> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Click(R.id.chakan)
    void cha_kan() {
        startFragment(WebAdFragment_.builder().url("http://img.shop.example/api/baihe.php?act=adview&id=9").build(), true);
    }


    /**
     * 立即订套餐
     */
    @Click
    void doorder() {
        // Users who are not logged in are sent to the login screen and get no dialog.
        if (!LoginProvider.getInstance().isLogin()) {
            startFragment(LoginFrament_.builder().build(), false);
        } else {
            bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
            bottomDialog.setCanceledOnTouchOutside(true);

            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_content_normal2, null);
            etremark = (EditText) contentView.findViewById(R.id.et_remark);
            etremark2 = (EditText) contentView.findViewById(R.id.et_remark2);
            etremark3 = (EditText) contentView.findViewById(R.id.et_remark3);
            tvaddress = (TextView) contentView.findViewById(R.id.tv_address);
            allprice2 =(TextView) contentView.findViewById(R.id.all_price2);

            final TextView bttouzi = (TextView) contentView.findViewById(R.id.bt_touzi);

            // The dialog opens with the current total and the area field prefilled with pnum, and
            // mianji2 is set to match so an immediate submit passes the minimum-area check.
            allprice2.setText("总价:" + ztallprice);

            etremark.setText("" + pnum);
            mianji2 = Double.parseDouble(String.valueOf(pnum));

            // Watchers are attached after the prefill, so setting the area text does not trigger a
            // recompute.
            etremark.addTextChangedListener(textWatcher);
            etremark2.addTextChangedListener(textWatcher);
            etremark3.addTextChangedListener(textWatcher);
            etremark3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                }
            });


            contentView.findViewById(R.id.bt_touzi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Requesting focus on the button moves focus off the fields before their text
                    // is read.
                    bttouzi.requestFocus();

                String remard = etremark.getText().toString();
                String remard2 = etremark2.getText().toString();
                String remard3 = etremark3.getText().toString();
                // The minimum-area check comes first, so an empty area field (parsed as 0) shows
                // the minimum-area message rather than the empty-field one.
                if(mianji2<pnum){
                    Toast.makeText(getActivity(),"小于最低面积！", Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.isEmpty(remard)) {
                    Toast.makeText(getActivity(), "请输入实际面积！", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(remard2)) {
                    Toast.makeText(getActivity(), "请输入卫生间数量！", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(remard3)) {
                    Toast.makeText(getActivity(), "请输入拆改费用！", Toast.LENGTH_SHORT).show();
                } else {
                    pd.setMessage("正在添加资料，请稍等...");
                    pd.show();

                    // The progress dialog is shown before the background submit; showResult
                    // dismisses it on success and on failure.
                    postTaocan(remard, remard2, remard3);
                }
                }
            });

            bottomDialog.setContentView(contentView);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            // The dialog content is stretched to the full screen width and then anchored to the
            // bottom.
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);

            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            bottomDialog.show();

        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


        }



        // This watcher is shared by all three fields and recomputes the total from all of them on
        // any edit. Empty fields, and a lone "." that is not a number yet, count as 0.
        @Override
        public void afterTextChanged(Editable editable) {


            System.out.println("-3-afterTextChanged-->");
            String remard = etremark.getText().toString();
            Double minimum = num(remard);
            mianji2 = minimum;

            //租赁价格查询
            if(minimum<= pnum) {
                rentPrice = Double.parseDouble(zzprice);
            }
            else if(minimum> pnum){
                // Area above the minimum is charged at pprice per unit; with pnum 100, zzprice
                // "5000", pprice 50.0 and area 120, rentPrice is 50.0*20+5000 = 6000.0.
                rentPrice =  ( pprice *(minimum- pnum) )+Double.parseDouble(zzprice);
            }
            // Only the rent part is rounded to a whole number; the bathroom and extra costs are
            // added unrounded.
            int rz= (int) Math.round(rentPrice);

            //无水间查询
            String remard2 = etremark2.getText().toString();
            // The first bathroom is included; with 3 bathrooms and toilet_price "200", wsj is
            // (3-1)*200 = 400.0.
            if (num(remard2)<=1) {
                wsj = 0.0;

            } else if (num(remard2) > 1) {
                wsj = (num(remard2)-1)*Double.parseDouble(toilet_price);

            }

            //费用差查询
            String remard3 = etremark3.getText().toString();
            Double feiyong = 0.0;
            feiyong = num(remard3);


            // Continuing the example with an extra cost of 300: 6000 + 400.0 + 300.0 gives 6700.0,
            // shown as the total.
            ztallprice = (rz+wsj+feiyong);
            Log.d("价格:",ztallprice+"");
            allprice2.setText("总价:" + ztallprice);

        }

        private double num(String text) {
            try {
                return TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    };


        String taocanNews;


        /**
         * 提交资料
         */
        @Background
    void postTaocan(String remard, String remard2,String remard3) {

            // getUser() is reached only from the dialog, which doorder opens for logged-in users
            // alone.
            int uid = LoginProvider.getInstance().getUser().getId();
            taocanNews = TaocanProvider.taocan().get();
        RetrofitError err = null;
        ApiResponse<Common> resp = null;

        try {

            // The total is sent as the string form of ztallprice, for example "6700.0".
            resp = api.postTc(uid, remard,remard2,remard3,taocanNews,""+ztallprice, mid, Tid);


        } catch (RetrofitError e) {
            err = e;
        }
        showResult(resp, err);
    }

    @UiThread
    void showResult(ApiResponse<Common> ar, RetrofitError e) {
        pd.dismiss();
        // An error, a missing response or an unsuccessful response all leave the bottom dialog
        // open, so the user can submit again.
        if (e != null || ar == null || !ar.isSuccess()) {
            Toast.makeText(getActivity(), "提交失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        bottomDialog.dismiss();
            Toast.makeText(getActivity(), "提交成功！稍后工作人员联系您", Toast.LENGTH_SHORT).show();
        showSuccess();
    }

    @UiThread
    void showSuccess() {
            // This screen is closed before the orders screen is opened.
            finish();
            startFragment(TaocanOrdersManagerFragment_.builder().build(), false);

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Taocanxq item = (Taocanxq) adapterView.getAdapter().getItem(i);
    }

    private class Adapter extends MyBaseAdapter<Taocanxq, MyBaseAdapterHolder<Taocanxq>> {

        public Adapter(Context context, List<Taocanxq> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Taocanxq> getHolder() {
            // Each list row is built by HolderTaocanxqItem_.
            return HolderTaocanxqItem_.build(getContext());
        }
    }


    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

}
