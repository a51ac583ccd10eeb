/*
 * Plays a video fetched from the server under a countdown and reports back to the server when the
 * countdown ends. getCourseAsync fetches the list, and showGetCourseResultInUi takes the first
 * entry's id and url. Playback then starts directly, or from onRequestPermissionsResult once the
 * storage permission is granted, and a 15-second CountDownTimer redraws the progress ring and the
 * seconds text. When the timer finishes it sets flag and calls shangkanAsync with the stored fid;
 * back() does nothing before that. onDestroy cancels the timer so no callback runs after the
 * fragment is gone.
 */
package com.wy.guandong.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Xiaoxi;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.widget.CircularProgressView;
import com.wy.guandong.widget.CustomVideoView;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class VideoFragment extends BaseFragment {

    CircularProgressView tvcirpro;
    TextView tvsed;
    CustomVideoView v;
    String url = "";
    CountDownTimer countDownTimer;
    /**
     * Stays 0 until the countdown finishes, then becomes 1; back() acts only when it is 1.
     */
    int flag = 0;
    /**
     * Id of the first fetched entry, set in showGetCourseResultInUi and sent by shangkanAsync.
     */
    int fid;

    @Override
    protected String getAnalyticsName() {
        return "搜索页";
    }

    void init() {
        getDatas();
        // Fills the ring before the first tick; each tick then calls the one-argument setProgress
        // with the seconds left.
        tvcirpro.setProgress(100, 100);
        tvcirpro.setProgColor(R.color.white, R.color.mask_color);
    }

    protected void getDatas() {
        getCourseAsync();
    }

    void getCourseAsync() {
        int uid = LoginProvider.getInstance().getUserId();
        try {
            // The call runs synchronously inside the try; a RetrofitError is passed to the same
            // handler with a null response, so one method handles both outcomes.
            showGetCourseResultInUi(api.getshipin(1, 1, uid), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    void showGetCourseResultInUi(ApiResponse<Xiaoxi> ar, RetrofitError e) {
        // A failed call, a missing response or an empty result list closes the screen, so the
        // lines below can read index 0 without a bounds check.
        if (e != null || ar == null || ar.getResults() == null || ar.getResults().isEmpty()) {
            Toast.makeText(getActivity(), "网络连接异常，请重试！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        fid=ar.getResults().get(0).getId();
        url = ar.getResults().get(0).getUrl();

        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 must match the case in onRequestPermissionsResult, which starts
            // playback when the permission is granted.
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else {
            initNetVideo();
        }
        // The timer starts after whichever permission branch ran, so it counts even while the
        // permission dialog is open. With 100 ms ticks over 15000 ms, a millisUntilFinished of
        // 12345 is cast and divided to 12, so each seconds value is written about ten times.
        countDownTimer = new CountDownTimer(15000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Exceptions from updating the views are discarded, so a tick never throws out of
                // the timer callback.
                try {
                    Log.d("ceshiyixia", "" + (int) millisUntilFinished / 1000);
                    tvcirpro.setProgress((int) millisUntilFinished / 1000);
                    tvcirpro.setTag((int) millisUntilFinished / 1000 + "");
                    tvsed.setText("" + (int) millisUntilFinished / 1000);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
                // From here on back() posts the event and closes; the watched video earns its reward.
                flag = 1;
                shangkanAsync();
            }

        };
        countDownTimer.start();
    }


    void back() {
        if (flag == 1) {
            EventBus.getDefault().post(new CateEvent("", 1, 1));
            finish();
        }
    }

    void shangkanAsync() {
        int uid = LoginProvider.getInstance().getUserId();
        try {
            showYouhuiResult(api.postminaibi(fid, uid, 4), null);
        } catch (RetrofitError e) {
            showYouhuiResult(null, e);
        }
    }

    void showYouhuiResult(ApiResponse<Common> ar, RetrofitError e) {
        String msg = "";
        if (e == null && ar.isSuccess()) {
            msg = ar.getMsg();
        } else {
            if (e == null) {
                msg = "提交失败：" + ar.getMsg();
            } else {
                msg = "网络连接异常，请重试！";
            }
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1:
                // An empty grantResults counts as a refusal and closes the screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initNetVideo();
                } else {
                    Toast.makeText(getContext(), "权限拒绝", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancelling and clearing the timer stops any later tick or finish from running against a
        // destroyed fragment.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    //在网络上获取视频并播放
    private void initNetVideo() {
        MediaController controller = new MediaController(getContext());
        v.setMediaController(controller);

        v.setVideoPath(url);//传递视频资源的路径
        v.start();//开始播放视频
    }
}
