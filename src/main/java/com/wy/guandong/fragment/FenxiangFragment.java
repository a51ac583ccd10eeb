/*
 * Share screen: once the views exist, init shows the user id, encodes a registration link that
 * carries that id as a QR code and displays it. The share button passes that same bitmap to
 * saveImage and then opens the WeChat launcher screen, and the record link opens the invitation
 * list for a logged-in user or the login screen otherwise. The bitmap field ties init to the share
 * action: if encoding failed it stays null and saving reports failure.
 */
package com.wy.guandong.fragment;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.karics.library.zxing.encode.CodeCreator;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.guandong.R;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.FileUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.frag_fenxiang)
public class FenxiangFragment extends BaseFragment {

    @ViewById(R.id.tv_tgid)
    TextView tgid;

    @ViewById(R.id.tv_tgimg)
    ImageView tgimg;

    @ViewById(R.id.tv_uid)
    TextView tvuid;

    @ViewById(R.id.tv_jilu)
    TextView tvjilu;


    /**
     * QR image built in init and reused by fenx; null before init or after a failed encode.
     */
    Bitmap bitmap;
    private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();

    private IWXAPI wxapi;
    private static final int THUMB_SIZE = 150;
    private ProgressDialog loadingDialog;

    @AfterViews
    void init() {

        wxapi = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID");
        // tgid receives the id whether or not the user is logged in, while tvuid is filled only
        // for a logged-in user.
        tgid.setText("我的ID:" + LoginProvider.getInstance().getUserId());
        if (LoginProvider.getInstance().isLogin()) {
            tvuid.setText("我的ID:" + LoginProvider.getInstance().getUserId());
        }

        try {
            // The user id is appended to the link, so each user's code carries their own id; a
            // WriterException leaves both the bitmap and the ImageView unset.
            bitmap = CodeCreator.createQRCode("http://app.example/mobile/reg.php?id=" + LoginProvider.getInstance().getUserId());
            tgimg.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    public void saveImage(Bitmap bitmap) {
        try {
            if (bitmap != null) {
                // The save callbacks may be called off the UI thread, so each toast is posted
                // through runOnUiThread.
                FileUtils.savePhoto(getActivity(), bitmap, new FileUtils.SaveResultCallback() {
                    @Override
                    public void onSavedSuccess() {

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                    @Override
                    public void onSavedFailed() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            } else {
                // A null bitmap, as after a failed encode, gets the same failure toast as a failed
                // save.
                Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Only exceptions thrown directly out of savePhoto reach this catch; a failure
            // reported by the callback goes through onSavedFailed instead.
            Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    @Click(R.id.btn_fenx)
    void fenx() {
        // Save the QR code to the gallery, then open WeChat's launcher screen
        saveImage(bitmap);
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // The explicit component targets the launcher activity of package com.tencent.mm; if
            // no such activity exists, startActivity throws ActivityNotFoundException and the
            // toast below asks the user to install the app.
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK starts the other app in its own task instead of on top of this app's back
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
        }
    }

    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to type, or returns the bare timestamp when
        // type is null; for example type "img" at time 1000 gives "img1000".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Click(R.id.tv_jilu)
    void jilu() {

        // The invitation list is opened only for a logged-in user; anyone else is sent to the
        // login screen first.
        if (LoginProvider.getInstance().isLogin()) {

            startFragment(YaoqingManagerFragment_.builder().build(), false);
        } else {

            startFragment(LoginFrament_.builder().build(), false);
        }

    }

    @Override
    protected String getAnalyticsName() {
        return "分享页";
    }

}
