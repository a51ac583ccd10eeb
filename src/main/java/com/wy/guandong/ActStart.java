/*
 * Start screen that gates entry on a stored consent flag, fetches the remote config and moves on
 * to the main activity. On first launch init shows the consent panels, and the agree button stores
 * the flag and calls checkyinsi; if the flag is already set, init calls it straight away.
 * checkyinsi and onRequestPermissionsResult both go through getConfigAsync to showGetConfigInUi.
 * That method either stores the config in configProvider and starts ActMain_, falls back to a
 * config stored earlier, or closes the screen. ActStart_ supplies the threading and the 2-second
 * delay for these calls, and binds the view fields before init runs.
 */
package com.wy.guandong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Config;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.util.MD5Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

import pro.dxys.ad.listener.OnAdSdkSplashListener;

import retrofit.RetrofitError;

public class ActStart extends Activity {
    /**
     * View fields are assigned in ActStart_.onViewChanged before init runs; they stay null until
     * then.
     */
    RelativeLayout jinru;
    FrameLayout fltongyi;
    LinearLayout lltongyi;
    LinearLayout lltongyi2;
    TextView tvxieyi;
    TextView goss;
    EditText czname;
    ArrayList<String> imageIdList = new ArrayList<>();
    private String[] type_arr, str_arr;
    ImageView viewPager;
    private int flag = 0;
    /**
     * Only logged in onRequestPermissionsResult; nothing here changes it from 0.
     */
    private int f = 0;
    boolean hasPhoneStatePermission = false;
    boolean hasWriteStorePermission = false;
    boolean hasFINELOCATIONPermission = false;
    /**
     * Runs once the layout is bound. A stored xieyi value above 0 means consent was given earlier,
     * so the panels are hidden and the config fetch starts at once; otherwise the panels stay up
     * and the fetch waits for bttongyi.
     */
    void init() {
        MD5Utils.md5("123456");
        Log.d("ccc", MD5Utils.yang_encode("10006"));
        this.api = ApiClient.getInstance().getService();
        this.api = ApiClient.getInstance().getService();
        if(configProvider.xieyi().get()>0){
            fltongyi.setVisibility(View.GONE);
            lltongyi.setVisibility(View.GONE);
            checkyinsi();
        }else{
            fltongyi.setVisibility(View.VISIBLE);
            lltongyi.setVisibility(View.VISIBLE);
        }

        // Shows the signing-certificate fingerprint from sHA1, or an empty field if sHA1 returned
        // null.
        czname.setText(sHA1(ActStart.this));
    }
    void xieyi(){

        Intent intent = new Intent();
        intent.setClass(ActStart.this,ActWeb_.class);
        startActivity(intent);

    }
    void fuwu(){
        Intent intent = new Intent();
        intent.setClass(ActStart.this,ActWeb2_.class);
        startActivity(intent);
    }

    /**
     * Truncates toward zero: 300 px at density 2.0 gives 150, and 301 px also gives 150.
     */
    private int convertPixelToDp(int pixel) {
        Resources resources = getResources();
        return (int) (pixel / resources.getDisplayMetrics().density);
    }

    public boolean isAdopt(Context context) {
        // 电压与温度均为0，或电压为10000且温度为0时返回true
        Intent batteryStatus = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // registerReceiver with a null receiver just returns the sticky battery intent; a missing
        // extra reads as 99999, which never matches the tested values.
        int voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 99999);
        int temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 99999);
        if ((voltage == 0 && temperature == 0) || (voltage == 10000 && temperature == 0)) {
            return true;
        }
        return false;
    }


    /**
     * 获取本地软件版本号名称
     */
    public static String getLocalVersion(Context ctx) {
        // Starts empty so a lookup failure returns "" rather than null.
        String versionName="";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = ctx.getApplicationContext()
                    .getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(ctx.getPackageName(),
                    0);
             versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Only forwards to getConfigAsync, which ActStart_ runs on a background thread.
     */
    private void checkyinsi(){
        getConfigAsync();
    }
    /**
     * Ignores the request code and grant results: any permission answer triggers the config fetch,
     * and an exception thrown while starting it is swallowed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            {
                Log.d("ccccc",""+f);
                {
                    getConfigAsync();

                }
            }
        }catch (Exception e){

        }

    }
    /**
     * Starts ActMain_ and closes this screen so Back does not return here; the 2-second wait comes
     * from the ActStart_ override.
     */
    void gotoMainWithDelay() {
        ActMain_.intent(this).start();
        finish();
    }
    /**
     * Same as gotoMainWithDelay without the wait; the transition call follows startActivity and
     * finish so neither screen animates.
     */
    void gotoMain(){
        ActMain_.intent(this).start();
        finish();
        overridePendingTransition(0, 0); // 取消动画效果
    }

    /**
     * Calls the API on the current thread and hands either the response or the RetrofitError to
     * showGetConfigInUi; any other exception passes up to the caller, which in ActStart_ is the
     * background task.
     */
    void getConfigAsync(){
        ApiResponse<Config> ar;
        try {
            ar = api.getConfig();
            showGetConfigInUi(ar, null);
        } catch (RetrofitError e) {
            showGetConfigInUi(null, e);
        }
    }
    void showGetConfigInUi(ApiResponse<Config> ar, RetrofitError e) {
        // Success needs no error, a success flag and at least one result; only the first result is
        // used, so a response with two configs stores the first.
        if(e == null&&(ar.isSuccess()&&ar.getResults().size()>0)) {
            isInit = true;
            Config config = ar.getResults().get(0);
            // Both the days value and the local version name must parse as numbers, or
            // Double.valueOf throws NumberFormatException before anything is stored; a "" from
            // getLocalVersion fails this way too.
            Log.d("ceshiyixiabanben",Double.valueOf(config.getDays().toString())+"|"+Double.valueOf(getLocalVersion(this)));
            // All fields go out in one apply, and saved=true marks that a full config now exists
            // for the fallback branch below.
            configProvider.edit()
                    .appurl().put(config.getAppurl())
                    .phone().put(config.getPhone())
                    .qq().put(config.getQq())
                    .weixin().put(config.getWeixin())
                    .returnurl().put(config.getReturnurl())
                    .ticket().put(config.getTicket())
                    .days().put(config.getDays())
                    .ad1().put(config.getAd1())
                    .ad2().put(config.getAd2())
                    .ad3().put(config.getAd3())
                    .ad4().put(config.getAd4())
                    .ad5().put(config.getAd5())
                    .ad6().put(config.getAd6())
                    .ad7().put(config.getAd7())
                    .ad8().put(config.getAd8())
                    .ad9().put(config.getAd9())
                    .ad19().put(config.getAd19())
                    .ad20().put(config.getAd20())
                    .adtitle1().put(config.getAdtitle1())
                    .adtitle2().put(config.getAdtitle2())
                    .adtitle3().put(config.getAdtitle3())
                    .adtitle4().put(config.getAdtitle4())
                    .adtitle5().put(config.getAdtitle5())
                    .adtitle6().put(config.getAdtitle6())
                    .adtitle7().put(config.getAdtitle7())
                    .adtitle8().put(config.getAdtitle8())
                    .adtitle9().put(config.getAdtitle9())
                    .adtitle20().put(config.getAdtitle20())
                    .adurl().put(config.getAdurl())
                    .adtype().put(config.getAdtype())
                    .adpid().put(config.getAdpid())
                    .adpic().put(config.getAdpic())
                    .adtype2().put(config.getAdtype2())
                    .adurl2().put(config.getAdurl2())
                    .gpic().put(config.getGpic())
                    .gifpic().put(config.getGifpic())
                    .mainpic().put(config.getMainpic())
                    .mainpic2().put(config.getMainpic2())
                    .gif_pid().put(config.getGif_pid())
                    .main_pid().put(config.getMain_pid())
                    .main_pid2().put(config.getMain_pid2())
                    .saved().put(true)
                    .apply();
            flag++;
            gotoMainWithDelay();
        } else if (configProvider.saved().get()) {
            isInit = true;
            gotoMainWithDelay();
        } else {
            // With no config at all the screen closes, so the app cannot continue until one fetch
            // has succeeded.
            Toast.makeText(this, "获取数据失败，请检查网络", Toast.LENGTH_LONG).show();
            finish();
        }
    }
    /**
     * Formats the SHA-1 of the first signing certificate as uppercase hex pairs joined by colons:
     * bytes 0x0A and 0xFF become "0A:FF:", and the trailing colon is cut to give "0A:FF". Returns
     * null if the package or the algorithm is not found.
     */
    public static String sHA1(Context context){
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Pads single digits so every byte takes two characters, e.g. 0x0A gives "0A" and
                // not "A".
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            return result.substring(0, result.length()-1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
    private ApiService api;
    ConfigProvider_ configProvider;
    /**
     * Static, so it keeps its value across instances of this screen for the life of the process.
     */
    private static boolean isInit = false;
    private DisplayImageOptions displayImageOptions;
    private int suo=0;
    /**
     * suo makes this run once per instance: a second tap returns early instead of starting another
     * fetch, and nothing resets it.
     */
    void bttongyi(){
        if(suo==1){
            return;
        }
        suo=1;
        lltongyi.setVisibility(View.GONE);
        lltongyi2.setVisibility(View.GONE);
        fltongyi.setVisibility(View.GONE);
        // Only consent is stored here; saved is set once a fetch has stored the config.
        configProvider.edit().xieyi().put(1)
                .apply();
        checkyinsi();
    }
    /**
     * Swaps the first consent panel for the second; bttongyi2 swaps back.
     */
    void bttongyino(){
        lltongyi.setVisibility(View.GONE);
        lltongyi2.setVisibility(View.VISIBLE);
    }
     void bttongyi2(){
        lltongyi.setVisibility(View.VISIBLE);
        lltongyi2.setVisibility(View.GONE);
    }
    OnAdSdkSplashListener OnAdSdkSplashListener = new OnAdSdkSplashListener() {
        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdClick() {

        }

        // Closes the screen whether or not the ad succeeded, showing a short toast first on
        // failure.
        @Override
        public void onComplete(Boolean success, String msg) {
            if (!success) {
                Toast.makeText(ActStart.this, "失败", Toast.LENGTH_SHORT).show();
            }
            finish();
        }
    };
    /**
     * Bound to the goss and jinru taps in ActStart_; both bodies are empty, so those taps do
     * nothing.
     */
    void gomain(){
    }
    void gomain2(){
    }
}
