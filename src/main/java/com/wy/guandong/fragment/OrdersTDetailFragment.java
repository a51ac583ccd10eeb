/*
 * Shows one order's details. init() builds the cancel progress dialog and loads the order by
 * orderId through api.getOrderst. onGetDataSuccess fills the text views, delivery section, refund
 * block, QR image and product list from the first record returned. The cancel button opens a
 * confirmation dialog; confirming hides the button, shows the progress dialog and calls rateAsync.
 * showBankResult then either restores the button with an error toast or shows the server's message
 * and closes the screen. The loaded order is kept in orders, which the cancel request needs.
 */
package com.wy.guandong.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.karics.library.zxing.encode.CodeCreator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.Product;
import com.wy.guandong.holder.HolderOrderdetailItem_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class OrdersTDetailFragment extends RefreshFragment<Orders> {

    TextView tvtitle,orderznum,ordernum,orderstatus,ordersh,orderph,mdname,ordertime;

    TextView peiname,peinum,peifs,pstime,peiaddtime,peibeizhu,tvyunfei,orderaddress,tvfapiao,tvbeizhu,tvyouhuiquan,orderprice,tvtkly,tvtkzt;

    /**
     * Order to load; getDataAsync reads it, so it must be set before init().
     */
    int orderId;

    ListView all;

    LinearLayout tvtk;

    Button tuituan;

    ImageView tgimg;

    /**
     * Record from the last successful load; it stays null until then, and rateAsync reads its id.
     */
    private Orders orders;
    private Adapter adapter2;
    private DisplayImageOptions displayImageOptions;

    View peisong;

    private double totalPrice=0;
    private double zzprice=0;
    private List<Product> products = new ArrayList<>();

    ImageView mdpic;

    void init(){
        // Built once here and shown while a cancel request runs.
        loadingDialog= UIHelper.makeProgressDialog(getActivity(),"正在取消拼团中...");

        getDatas();
    }
    @Override
    protected void getDatas() {
        getDataAsync();
    }

    private ProgressDialog loadingDialog;

    void getDataAsync(){
        ApiResponse<Orders> result=null;
        RetrofitError retError=null;
        try {
            // Blocking request; a RetrofitError leaves result null and is passed on rather than
            // thrown.
            result=api.getOrderst(orderId);
        } catch (RetrofitError e) {
            retError=e;
        }
        showGetDataInUiThread(result, retError);
    }



    void showGetDataInUiThread(ApiResponse<Orders> ar, RetrofitError e){
        showGetDataResult(ar,e);
    }
    @Override
    protected void onGetDataSuccess(List<Orders> datas, boolean isLastPage, String[] ary) {
        // Only the first record is used, so the response must hold the order at index 0.
        orders=datas.get(0);


        // sflag 1 hides the cancel button; any other value shows it.
        if (orders.getSflag()==1){
            tuituan.setVisibility(View.GONE);
        }else {
            tuituan.setVisibility(View.VISIBLE);
        }

        if (orders.getPeisong()==1){
            peisong.setVisibility(View.VISIBLE);
            peiname.setText(orders.getPeiname());
            peiaddtime.setText(orders.getPaddtime());
            peibeizhu.setText(orders.getPbeizhu());
            // pfid picks the label for the delivery info: 1 labels it a tracking number, 2 a phone
            // number, and any other value leaves the label as it was.
            if (orders.getPfid()==1){
                peifs.setText("物流单号");
            }else if (orders.getPfid()==2){
                peifs.setText("联系电话");
            }
            peinum.setText(orders.getPxinxi());
        }else {
            peisong.setVisibility(View.GONE);
        }
        orderaddress.setText(orders.getAddress1()+orders.getAddress2());

        orderaddress.setText(orders.getAddress1()+orders.getAddress2());
            tvtitle.setText(orders.getProducts().get(0).getTitle());

        orderznum.setText(orders.getOrdernum_main());
        ordernum.setText(orders.getOrdernum());
        orderstatus.setText(orders.getOrderstate());
        orderprice.setText(orders.getZpricex()+"");
        ordersh.setText(orders.getUname());
        ordertime.setText(orders.getAddtime());
        orderph.setText(orders.getMobile());
        pstime.setText(orders.getPstime());
        orderaddress.setText(orders.getAddress1()+orders.getAddress2());

        tvyunfei.setText(orders.getYunfei()+"");

        // The refund block is hidden first and shown again only when tkyy is positive, so a reload
        // resets it.
        tvtk.setVisibility(View.GONE);

        if (orders.getFptype()==1){
            tvfapiao.setText("开发票");
        }else {
            tvfapiao.setText("不开发票");
        }
        tvbeizhu.setText(orders.getBeizhu());
        tvyouhuiquan.setText(orders.getYdetail());

        if (orders.getTkyy()>0){
            tvtk.setVisibility(View.VISIBLE);
        }


        // A non-empty hexiaonum shows a QR code of a URL built from the order id; if encoding
        // throws WriterException, the image view stays visible without a new bitmap.
        if (orders.getHexiaonum().length()!=0){
            tgimg.setVisibility(View.VISIBLE);

            try {
                String addr="http://qr.shop.example/mobile/v.php?id="+orders.getId();
                Bitmap qrBitmap = CodeCreator.createQRCode(addr);
                tgimg.setImageBitmap(qrBitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }


        }else {
            tgimg.setVisibility(View.GONE);
        }
        tvtkly.setText(orders.getTkly());
        tvtkzt.setText(orders.getTkyy2());

        mdname.setText(orders.getMdname());
        zzprice=orders.getZprice();

        products.clear();
        // Products are copied into this fragment's list and a fresh adapter is set on each load,
        // so repeated loads do not stack rows.
        products.addAll(orders.getProducts());
        adapter2=new Adapter(getContext(),products,null);
        all.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
    }



    void back() {
        finish();
    }
    void tuituan(){

        // The dialog says that only orders in the waiting-for-group state can be cancelled.
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("只可取消【等待拼团】状态的订单")

                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                       // Hiding the button before the request stops it being pressed again until
                       // showBankResult decides whether to bring it back.
                       tuituan.setVisibility(View.GONE);
                    loadingDialog.show();
                    rateAsync();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();

    }


    void rateAsync() {
        // Sends the user's id and the loaded order's id, so a successful load must come first
        // since orders is read here.
        int userId= LoginProvider.getInstance().getUserId();

        ApiResponse<Common> ar=null;
        RetrofitError retError=null;
        try {
            ar=api.tuituan(userId,orders.getId());
        } catch (RetrofitError e) {
            retError=e;
        }
        showBankResult(ar, retError);
    }

    void showBankResult(ApiResponse<Common> ar, RetrofitError e) {
        loadingDialog.dismiss();
        // e is checked first, so ar is not read when the call threw; a non-success response shows
        // the same network-error toast and restores the button.
        if(e!=null||!ar.isSuccess()){
            Toast.makeText(getActivity(), "网络连接异常，请重试！", Toast.LENGTH_SHORT).show();
            tuituan.setVisibility(View.VISIBLE);
        }else{
            Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();

            // On success the server's message is shown and finish() closes the screen.
            showSuccess();
        }
    }
    void showSuccess(){
        finish();
    }
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }
        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderOrderdetailItem_.build(getContext(),1);
        }
    }

    void showDeleteItemResult() {

    }
    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }
}
