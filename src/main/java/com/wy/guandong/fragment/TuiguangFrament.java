/*
 * Shows the logged-in user's id and name, plus a QR code image that encodes a registration address
 * carrying that id. The back action closes the screen.
 */
package com.wy.guandong.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.karics.library.zxing.encode.CodeCreator;
import com.wy.guandong.provider.LoginProvider;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;

public class TuiguangFrament extends BaseFragment {

    @AfterViews
    void init(){
        // Both lines read the LoginProvider singleton and assume a user is logged in; if getUser()
        // returned null, this would throw.
        tgid.setText("邀请码:"+ LoginProvider.getInstance().getUserId());
        tgid2.setText("姓名:"+LoginProvider.getInstance().getUser().getUname());
        try {
            // If encoding fails with a WriterException, the stack trace is printed and the image
            // stays empty. The two text lines are already set.
            Bitmap bit = CodeCreator
                    .createQRCode("http://app.example/mobile/reg.php?id="
                            +LoginProvider.getInstance().getUserId());
            tgimg.setImageBitmap(bit);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    TextView tgid;
    TextView tgid2;
    ImageView tgimg;

    @Click
    void back(){
        finish();
    }

    private ProgressDialog loadingDialog;

    @Override
    protected String getAnalyticsName() {
        return "登录页";
    }

}
