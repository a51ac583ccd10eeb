/*
 * Checks where the two result screens lead. PaycgFrament_ starts a new ActMain_ with a flag extra
 * and finishes the current main; ScorecgFrament_ pushes the points record list in the same main.
 */
package com.wy.guandong.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.wy.guandong.ActMain_;
import com.wy.guandong.R;
import com.wy.guandong.fragment.OrdersManagerFragment;
import com.wy.guandong.fragment.PaycgFrament_;
import com.wy.guandong.fragment.ScoreListFragment;
import com.wy.guandong.fragment.ScorecgFrament_;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PaymentResultPagesTest extends ShopTestBase {

    @Test
    public void paidPageRestartsMainOnTheOrdersOrOnTheHome() {
        loginAs(1);
        openMain();
        pushScreen(PaycgFrament_.builder().build());
        click(R.id.gohome);
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(ActMain_.class.getName(), home.getComponent().getClassName());
        // gohome leaves flag at 0, or leaves it out, which reads the same, so the new main opens
        // on its home.
        assertEquals(0, home.getIntExtra("flag", 0));
        assertTrue(main.isFinishing());

        openMain();
        pushScreen(PaycgFrament_.builder().build());
        click(R.id.btn_top_out);
        Intent orders = shadowOf(main).getNextStartedActivity();
        // btn_top_out sends flag 2. A main built from that same intent shows OrdersManagerFragment
        // on top.
        assertEquals(2, orders.getIntExtra("flag", 0));
        main = Robolectric.buildActivity(ActMain_.class, orders).setup().get();
        waitForBackground();
        assertTrue(top() instanceof OrdersManagerFragment);
    }

    @Test
    public void exchangedPageOpensThePointsRecord() {
        loginAs(1);
        openMain();
        pushScreen(ScorecgFrament_.builder().build());
        click(R.id.gohome);
        assertTrue(top() instanceof ScoreListFragment);
    }
}
