/*
 * Waiting screen that shows a loading indicator and polls the tid value from TaocanProvider every
 * two seconds. Once that value reads 1 it closes itself and opens the login fragment. The timer
 * started in init is cancelled in onDestroyView, which also unregisters the fragment from
 * EventBus.
 */
package com.wy.guandong.fragment;

import com.wy.guandong.provider.TaocanProvider_;
import com.wy.guandong.widget.CenterLoadingView;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

public class Login_dengdaiFrament extends BaseFragment {

    @ViewById
    CenterLoadingView centerLoadingView;
    @Bean
    TaocanProvider_ TaocanProvider;
    private java.util.Timer timer;
    private TimerTask timerTask;
    private int timess;


    @AfterViews
    void init(){
        timer = new Timer();
        // First check after 1000 ms, then every 2000 ms, on the Timer's own thread; gologin
        // carries @UiThread for its fragment work.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                gologin();
            }
        }, 1000, 2000);
        //设置加载组件的初始状态
        centerLoadingView.setState(2, "加载失败！",  0)
                .setState(0, "正在加载...", 0)
                .loading();
        // Registration failures are swallowed so the loading screen still comes up.
        try {
            EventBus.getDefault().register(this);
        }catch (Exception e){

        }
    }

    @Override
    public void onDestroyView() {
        if (timer!=null){
            timer.cancel();     // 终止"Timer"服务
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Click
    void back(){
        finish();
    }

    protected String getAnalyticsName() {
        return "登录页";
    }



    @UiThread
    void gologin() {
        // For example, tid 0 leaves the screen waiting for the next tick, while tid 1 closes this
        // screen and opens a new LoginFrament_.
        int tid = TaocanProvider.tid().get().intValue();
        if (tid==1){
            finish();
            startFragment(LoginFrament_.builder().build(), false);
        }
    }



}
