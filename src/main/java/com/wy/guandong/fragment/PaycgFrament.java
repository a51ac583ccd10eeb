/*
 * Both back() and gohome() finish the running ActMain_ instance and this screen, then start
 * ActMain_ again; back() also passes extra "flag" with value 2.
 */
package com.wy.guandong.fragment;

import android.app.ProgressDialog;

import com.wy.guandong.ActMain_;

public class PaycgFrament extends BaseFragment {


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
    private ProgressDialog loadingDialog;




    void init() {

    }
    @Override
    protected String getAnalyticsName() {
        return "登录页";
    }




    void back() {
        ActMain_.instance.finish();
        this.finish();
        ActMain_.intent(PaycgFrament.this).extra("flag", 2).start();
    }
void gohome(){
    ActMain_.instance.finish();
    this.finish();
    ActMain_.intent(PaycgFrament.this).start();
}


}
