/*
 * Profile screen for the logged-in user: it fills the name, uid, password, sex and avatar views
 * from the LoginProvider singleton, and lets the user replace the avatar, log out, withdraw
 * authorization, cancel the account or open sub-pages. initItems is the single refresh path; it
 * runs after view injection and again whenever EventBus delivers a LoginEvent or SexEvent, so init
 * must register before those events arrive and onDestroy unregisters. Avatar replacement runs from
 * a consent dialog to takePhoto's permission check, then the photo picker and onActivityResult, to
 * an asynchronous OkHttp multipart upload. A successful upload stores the new picture name on the
 * user and posts a LoginEvent, which in turn reruns initItems.
 */
package com.wy.guandong.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain_;
import com.wy.guandong.ActStart_;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.User;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.event.SexEvent;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.widget.RoundedImageView;
import com.wy.guandong.widget.time.WheelMain;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit.RetrofitError;

@EFragment(R.layout.fragment_profile)
public class ZiliaoFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Paths of the pictures to upload; the take-photo result clears it and adds one path, so each
     * upload carries exactly one file part named img0.
     */
    ArrayList<String> mList = new ArrayList<String>();
    /**
     * Local path of the picture most recently returned by the picker.
     */
    String mmpic = "";
    /**
     * Server-side file name of the avatar, taken from the stored user or from the upload response
     * body.
     */
    String picpath = "";

    /**
     * Permission request codes and activity request codes share the values 1 and 2 without
     * clashing, because they come back through different callbacks: onRequestPermissionsResult and
     * onActivityResult.
     */
    private static final int REQUEST_CODE_PERMISSION_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_CROP = 3;
    private static final int REQUEST_CODE_State = 5;
    /**
     * Every uploaded part is labelled image/png, whatever the format of the chosen file.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * Sex code mirrored from the user: 1 or 2 as stored, 0 for any other value.
     */
    int sex = 0;

    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private DisplayImageOptions displayImageOptions;

    private User user;

    @Pref
    ConfigProvider_ configProvider;

    @ViewById(R.id.e_et_title)
    TextView ettitle;

    @ViewById(R.id.e_et_mobil)
    EditText etmobile;

    @ViewById(R.id.e_qq)
    TextView gos;

    @ViewById(R.id.tvmima)
    TextView tvmima;

    @ViewById(R.id.tvmima2)
    TextView tvmima2;

    @ViewById(R.id.wheel_main)
    WheelMain wheelMain;

    @ViewById(R.id.ivheadpic)
    RoundedImageView avatar;

    Bundle savedInstanceState;
    String xingbie;

    private BGAPhotoHelper mPhotoHelper;

    @AfterViews
    void init() {

        BGAPhotoHelper.onRestoreInstanceState(mPhotoHelper, savedInstanceState);
        // Directory under the external storage root where the picker saves camera shots; takePhoto
        // builds the same path for the picker.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
        // Registration lets the onEventMainThread handlers receive LoginEvent and SexEvent on the
        // main thread; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // The same placeholder image is shown while loading, on failure and for an empty URI.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        // Must run after displayImageOptions is built, because initItems passes those options to
        // the image loader.
        initItems();
    }

    /**
     * Fires after any login change, including the LoginEvent this fragment posts after a
     * successful avatar upload.
     */
    public void onEventMainThread(LoginEvent event) {
        initItems();
    }

    /**
     * Refreshes every profile view from the stored user; when nobody is logged in nothing is
     * touched, so the views keep whatever they showed before.
     */
    private void initItems() {
        user = LoginProvider.getInstance().getUser();

        if (LoginProvider.getInstance().isLogin()) {


            // Maps the stored code to a label: 1 gives 男, 2 gives 女, and any other value, for
            // example 0 or 3, gives 保密 and resets sex to 0.
            if (LoginProvider.getInstance().getUser().getSex() == 1) {
                sex = 1;
                gos.setText("男");
            } else if (LoginProvider.getInstance().getUser().getSex() == 2) {
                sex = 2;
                gos.setText("女");
            } else {
                sex = 0;
                gos.setText("保密");
            }
            ettitle.setText(user.getName());
            // Concatenating with an empty string turns the value into text, so setText takes it as
            // characters, not as a resource id.
            etmobile.setText("" + user.getUid());
            tvmima.setText("" + user.getPw());
            // A null or empty picture name falls back to the bundled default avatar; otherwise the
            // name is appended to the upload directory URL, so a name like a.png loads that file
            // from the server.
            if (!(LoginProvider.getInstance().getUser().getPic() != null && !LoginProvider.getInstance().getUser().getPic().equals(""))) {

                avatar.setImageResource(R.mipmap.gd_gr2);
            }else {
                picpath = LoginProvider.getInstance().getUser().getPic();
                ImageLoader.getInstance().displayImage("http://app.example/uppic/" + LoginProvider.getInstance().getUser().getPic(), avatar, displayImageOptions);
            }
        }

    }




    @Override
    protected String getAnalyticsName() {
        return "关于我们页";
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in init, so the bus drops its reference
        // to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Click(R.id.iv_back)
    void back() {
        EventBus.getDefault().post(new CateEvent("", 1, 1));
        finish();
    }


    /**
     * Sends the title for the current user's id through api.postNc, which returns the response
     * directly, so this method blocks until the server answers; a RetrofitError is routed to
     * showResult rather than thrown.
     */
    void postMendian(String title) {
        int cid = LoginProvider.getInstance().getUser().getId();

        try {
            ApiResponse<User> ar = api.postNc(cid, title, 3);

            showResult(ar, null);

        } catch (RetrofitError error) {
            showResult(null, error);
        }

    }


    /**
     * Exactly one argument is non-null in each call: a network error, a failed response with its
     * server message, or success. Success expects at least one user in the results, stores the
     * first as the logged-in user and refreshes the views.
     */
    void showResult(ApiResponse<User> result, RetrofitError error) {
        if (error != null) {
            Toast.makeText(getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
        } else if (!result.isSuccess()) {
            Toast.makeText(getActivity(), "提交失败！" + " " + result.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "提交成功！", Toast.LENGTH_SHORT).show();
            LoginProvider.getInstance().login(result.getResults().get(0));
            initItems();
        }
    }


    /**
     * Explains first why storage and camera access are needed; only the positive button goes on to
     * takePhoto, and cancelling does nothing.
     */
    @Click(R.id.ivheadpic)
    void touxiang() {
        new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("上传头像需要您同意开启储存权限与相机权限,将分别用于调用本地相册及拍摄照片,是否允许开启权限?").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).setPositiveButton("允许", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                takePhoto();
            }
        }).create().show();
    }


    /**
     * Forwarding to EasyPermissions lets it call the granted and denied callbacks and re-invoke
     * methods annotated with AfterPermissionGranted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * When the user grants request code 2, EasyPermissions calls this method again, so the picker
     * opens without a second tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Both storage and camera must be granted; otherwise the system request is made with the
        // rationale text and this method ends.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            try {
                File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

                // The picker allows a single picture, taken by camera into takePhotoDir or chosen
                // from the album.
                Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(getContext())
                        .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                        .maxChooseCount(1) // 图片选择张数的最大值
                        .selectedPhotos(null) // 当前已选中的图片路径集合
                        .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                        .build();
                // Both camera and album picks come back under REQUEST_CODE_TAKE_PHOTO, so that
                // branch of onActivityResult handles both.
                startActivityForResult(photoPickerIntent, REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                // Any exception while building or launching the picker ends with a not-supported
                // message instead of a crash.
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "请开起存储空间和相机权限，以正常使用 Demo"
                    , REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Click(R.id.llchehui)
    void llchehui() {
        // Confirming logs out locally, writes 0 to the xieyi preference and true to saved, then
        // restarts at the start screen and closes the host, which must be an ActMain_ for the cast
        // to succeed.
        new AlertDialog.Builder(getActivity()).setMessage("撤回个人信息授权,并将关东赛视账号退出？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                LoginProvider.getInstance().logout();
                configProvider.edit().xieyi().put(0).saved().put(true).apply();

                ActStart_.intent(ZiliaoFragment.this).start();
                ((ActMain_) getActivity()).finish();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).create().show();
    }
    @Click(R.id.llqxtouxiang)
    void llqxtouxiang() {

        // Opens the system details page for this app's own package, where the user can change the
        // granted permissions.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        getContext().startActivity(intent);
    }

    @Click(R.id.llzhuxiao)
    void llzhuxiao() {
        // Cancellation reaches the server only after the user confirms in this dialog.
        new AlertDialog.Builder(getActivity()).setMessage("是否注销当前账户？").setPositiveButton("注销", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                postzhuxiao();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).create().show();
    }

    /**
     * Same blocking pattern as postMendian, sending an empty string for the current user's id and
     * reporting through showResult2.
     */
    void postzhuxiao() {
        int cid = LoginProvider.getInstance().getUser().getId();

        try {
            ApiResponse<User> ar = api.postzhuxiao(cid, "", 3);

            showResult2(ar, null);

        } catch (RetrofitError error) {
            showResult2(null, error);
        }

    }


    /**
     * On success, unlike showResult, the user is logged out, preferences are cleared and the app
     * returns to the start screen.
     */
    void showResult2(ApiResponse<User> result, RetrofitError error) {
        if (error != null) {
            Toast.makeText(getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
        } else if (!result.isSuccess()) {
            Toast.makeText(getActivity(), "提交失败！" + " " + result.getMsg(), Toast.LENGTH_SHORT).show();
        } else {

            LoginProvider.getInstance().logout();
            Toast.makeText(getActivity(), "成功", Toast.LENGTH_SHORT).show();
            // getPreferences is the activity's own private file; commit writes synchronously, so
            // the clear is on disk before the activity finishes.
            getActivity().getPreferences(Context.MODE_PRIVATE).edit().clear().commit();
            ActStart_.intent(this).start();
            ((ActMain_) getActivity()).finish();
        }
    }

    @Click(R.id.l_et_title)
    void gotitle() {
        startFragment(MynameAddFragment_.builder().flag(1).build(), true);
    }

    @Click(R.id.l_et_email)
    void gosex1() {
        startFragment(MysexAddFragment_.builder().build(), true);
    }

    /**
     * Fires after the sex is changed elsewhere, so the sex label is redrawn from the stored user.
     */
    public void onEventMainThread(SexEvent event) {
        initItems();
    }

    @Click(R.id.llmima)
    void llmima() {
        startFragment(PwdFingFragment_.builder().build(), false);
    }

    @Click(R.id.llmima2)
    void llmima2() {
        startFragment(MypwdAddFragment_.builder().flag(2).build(), false);
    }

    @Click(R.id.llfuwu)
    void llfuwu() {
        // The four web pages differ only in the id query parameter and the title shown.
        startFragment(Web2Fragment_.builder().url("http://app.example/api/aboutus.php?id=4&type=2").title("服务协议").build(), true);
    }

    @Click(R.id.llyinsi)
    void llyinsi() {
        startFragment(Web2Fragment_.builder().url("http://app.example/api/aboutus.php?id=5&type=2").title("隐私政策").build(), true);
    }

    @Click(R.id.llbanquan)
    void llbanquan() {
        startFragment(Web2Fragment_.builder().url("http://app.example/api/aboutus.php?id=6&type=2").title("版权信息").build(), true);
    }

    @Click(R.id.llguanyu)
    void llguanyu() {
        startFragment(Web2Fragment_.builder().url("http://app.example/api/aboutus.php?id=7&type=2").title("关于我们").build(), true);
    }

    @Click(R.id.logout)
    void logout() {

        // Logging out here is local only: no server call, just clearing the stored login and the
        // activity's preferences before restarting at the start screen.
        new AlertDialog.Builder(getActivity()).setMessage("是否退出当前账户？").setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                LoginProvider.getInstance().logout();
                Toast.makeText(getActivity(), "退出登录成功", Toast.LENGTH_SHORT).show();

                getActivity().getPreferences(Context.MODE_PRIVATE).edit().clear().commit();

                ActStart_.intent(ZiliaoFragment.this).start();
                ((ActMain_) getActivity()).finish();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).create().show();
    }

    /**
     * 照片选择结果回调
     *
     * @param requestCode 请求码。
     *                    选择图片：REQUEST_CODE_CHOOSE_PHOTO
     *                    拍照：REQUEST_CODE_TAKE_PHOTO
     *                    <p/>
     *                    裁剪图片：REQUEST_CODE_CROP
     * @param resultCode  结果码。成功：-1；取消：0
     * @param data        返回数据，BGAPhotoPickerActivity.getSelectedPhotos(data)获取已选择的图片路径集合
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are acted on. A choose-photo result is just logged, a take-photo
        // result is uploaded, and a cancelled crop deletes the helper's camera and crop files.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                Log.d("kkkkkkk", BGAPhotoPickerActivity.getSelectedPhotos(data).get(0));
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {    //获取相册返回的图片
                Log.d("kkkkkkk", BGAPhotoPickerActivity.getSelectedPhotos(data).get(0));

                // Clearing first means only the newest pick is uploaded, never one left over from
                // an earlier attempt.
                mList.clear();
                mmpic = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
                mList.add(mmpic);
                // Shows the local file at once, before the upload finishes; if the upload fails,
                // showUploadFailed reruns initItems and the stored avatar returns.
                BGAImage.display(avatar, R.mipmap.bga_pp_ic_holder_light, mmpic, 200);
                submitUploadFiles();

            } else if (requestCode == REQUEST_CODE_CROP) {
                BGAImage.display(avatar, R.mipmap.bga_pp_ic_holder_light, mPhotoHelper.getCropFilePath(), 200);
            }
        } else {
            if (requestCode == REQUEST_CODE_CROP) {
                mPhotoHelper.deleteCameraFile();
                mPhotoHelper.deleteCropFile();
            }
        }
    }

    /**
     * Builds a multipart form with one file part per entry in mList (img0, img1, and so on) plus
     * the act, uid and imgflag fields, and posts it on a client made for this call alone.
     */
    void submitUploadFiles() {
        Log.d("ceshi2", "123123");
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        for (int i = 0; i < mList.size(); i++) {
            File file1 = new File(mList.get(i));
            Log.d("ceshi", file1.getName());
            multipartBodyBuilder.addFormDataPart("img" + i, file1.getName(), RequestBody.create(MEDIA_TYPE_PNG, file1));
        }
        LoginProvider.getInstance().getUser().getId();
        multipartBodyBuilder.addFormDataPart("act", "uphead2");
        multipartBodyBuilder.addFormDataPart("uid", "" + LoginProvider.getInstance().getUserId());
        multipartBodyBuilder.addFormDataPart("imgflag", "1");

        MultipartBody requestBody = multipartBodyBuilder.build();
        Request request = new Request.Builder()
                .url("http://app.example/api/guandong.php")
                .post(requestBody)
                .build();

        File cacheDir = getActivity().getExternalCacheDir();
        // 1024 * 1024 * 10 = 10,485,760 bytes, a 10 MiB response cache in the external cache
        // directory.
        long cacheSize = 1024 * 1024 * 10;

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .cache(new Cache(cacheDir.getAbsoluteFile(), cacheSize))
                .build();

        // enqueue returns at once; both callbacks run on an OkHttp background thread, so UI work
        // goes through runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                showUploadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status closes the response to release its connection and is reported
                // like a network failure.
                if (!response.isSuccessful()) {
                    response.close();
                    showUploadFailed();
                    return;
                }
                // The response body is the uploaded picture's file name
                String picName = response.body().string();
                Log.d("ccccccc", picName);
                picpath = picName;
                // Updating the in-memory user means the next initItems builds the avatar URL from
                // the new name.
                LoginProvider.getInstance().getUser().setPic(picName);

                final Activity activity = getActivity();
                // If the fragment is no longer attached there is no activity for UI work, so the
                // result is dropped after the user is updated.
                if (activity == null) {
                    return;
                }
                ImageLoader.getInstance().displayImage("http://app.example/uppic/" + picName, avatar, displayImageOptions);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("上传照片成功");
                        // The LoginEvent reaches every registered subscriber on the main thread,
                        // including this fragment, which reruns initItems.
                        EventBus.getDefault().post(new LoginEvent(true));
                        Toast.makeText(activity, "上传照片成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Runs from background callbacks; it switches to the UI thread, restores the stored avatar
     * through initItems and reports the failure, and does nothing if the fragment is detached.
     */
    private void showUploadFailed() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initItems();
                Toast.makeText(activity, "上传照片失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
