/*
 * Screen that shows the aboutus page with id 5 in a Web2Fragment_ titled 协议, placed in R.id.frame;
 * ActStart opens it from the xieyi link.
 */
package com.wy.guandong;

import android.content.Intent;

import com.wy.guandong.fragment.Web2Fragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity()
public class ActWeb extends BaseFragmentActivity {

    /**
     * replace swaps out any fragment already in the frame.
     */
    @AfterViews
    void init() {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, Web2Fragment_.builder()
                .url("http://www.appsite.example/api/aboutus.php?id=5&type=2")
                .title("协议").build()).commit();


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
