/*
 * Same as ActWeb but loads the aboutus page with id 4; ActStart opens it through fuwu from the
 * tv_fuwu link.
 */
package com.wy.guandong;

import android.content.Intent;

import com.wy.guandong.fragment.Web2Fragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity()
public class ActWeb2 extends BaseFragmentActivity {

    /**
     * The fragment transaction is committed asynchronously, after init returns.
     */
    @AfterViews
    void init() {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, Web2Fragment_.builder()
                .url("http://www.appsite.example/api/aboutus.php?id=4&type=2")
                .title("协议").build()).commit();


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
