/*
 * Lets the user rate and review one purchased product, with an optional uploaded picture. init
 * shows the product image. save checks the star rating and the text, then disables the button and
 * calls rateAsync, which posts the review and passes the outcome to showBankResult. On success,
 * showSuccess broadcasts a CateEvent and closes the page. The fields are filled by a subclass,
 * which also moves rateAsync off the main thread and the result handlers back onto it.
 */
package com.wy.guandong.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.R;
import com.wy.guandong.SimpleActivity;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Banks;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.BitmapUtils;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class PinglunaddFragment extends BaseFragment {
    private DisplayImageOptions displayImageOptions;
    EditText etcomment;
    RatingBar ratcomment;
    ImageView ivgoodsimage;
    ImageView IV_uppic;
    Button btnSave;

    Product product;
    int oid;

    private Banks banks;
    /**
     * Stays empty unless a picture is chosen, and is sent to the server as is.
     */
    String picpath= "";

    /**
     * init reads product, so the page has to be built with a product argument.
     */
    void init() {
        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
        if (product.getPic()!=null && !product.getPic().equals("")) {
            ImageLoader.getInstance().displayImage("http://images.shop.example/uppic/"+product.getPic(), ivgoodsimage, displayImageOptions);
        } else {
            ivgoodsimage.setImageResource(R.mipmap.dlb_38);
        }
    }

    void save(){
        String comment=etcomment.getText().toString();
        float rat=ratcomment.getRating();
        // Rating is checked before text, so a zero rating with empty text only asks for a rating;
        // a rating of 3.5 with empty text asks for the comment.
        if(rat<=0){
            Toast.makeText(getActivity(), "请进行评星", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(comment)){
            Toast.makeText(getActivity(), "请输入评价内容", Toast.LENGTH_SHORT).show();
        }else {
            // Disabled before the request is sent so repeated taps cannot post twice;
            // showBankResult turns it back on after a failure.
            btnSave.setEnabled(false);
            rateAsync(rat,comment);
        }
    }

    void rateAsync(float rat,String comm){
        // The request blocks until the server answers, so callers have to run it off the main
        // thread.
        int loginId = LoginProvider.getInstance().getUserId();
        try {
            ApiResponse<Common> result = api.postpinglun(rat, comm, picpath, loginId, oid, product.getId());
            showBankResult(result, null);
        } catch (RetrofitError error) {
            showBankResult(null, error);
        }
    }

    void showBankResult(ApiResponse<Common> ar, RetrofitError e) {
        // A page closed before the answer came (leaving, or its views already cleared) has
        // nothing left to show and is not closed a second time.
        if (!isAdded() || btnSave == null) {
            return;
        }
        // e is tested first, so ar is read only when no error occurred. An error or an
        // unsuccessful response shows a failure prompt and enables save again.
        if (e == null && ar.isSuccess()) {
            Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
            btnSave.setEnabled(false);
            showSuccess();
        } else {
            Toast.makeText(getActivity(), "评价提交失败，请重试", Toast.LENGTH_SHORT).show();
            btnSave.setEnabled(true);
        }
    }

    void showSuccess() {
        // Subscribers to CateEvent, such as ProductCangFragment's list, reload page 1 when this is
        // posted, before the page closes.
        EventBus.getDefault().post(new CateEvent("",1,1));
        finish();
    }

    void back() {
        this.finish();
    }

    void uppic(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), SimpleActivity.class);
        // Request code 1 is what onActivityResult checks to accept the returned picture path.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only requestCode is checked, not resultCode; any exception while reading the extra or
        // loading the preview is caught here.
        if (requestCode == 1) {
            try {
                picpath = data.getStringExtra("change01");
                Toast.makeText(getActivity(),picpath, Toast.LENGTH_SHORT).show();
                // The caches are cleared so a newly uploaded file is loaded fresh instead of being
                // served from a cache.
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiscCache();
                ImageLoader.getInstance().displayImage("http://images.shop.example/uppic/" + picpath, IV_uppic, displayImageOptions);
            } catch (Exception e) {
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }
}
