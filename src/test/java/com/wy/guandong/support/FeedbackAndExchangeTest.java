/*
 * Drives the feedback form and the points exchange form on ActMain, checking the toast each
 * refused submit shows and what reaches the server. Each test logs in as account 1, pushes the
 * screen through open, then types into fields and clicks. Counting StandInServer.records for
 * "postfankui" before and after a valid submit proves that exactly one new post was stored.
 */
package com.wy.guandong.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.wy.guandong.R;
import com.wy.guandong.fragment.DuihuanFragment_;
import com.wy.guandong.fragment.FankuiaddFragment;
import com.wy.guandong.fragment.FankuiaddFragment_;

import org.junit.Test;

import java.util.List;

import standin.StandInServer;

public class FeedbackAndExchangeTest extends SupportTestBase {

    @Test
    public void feedbackNeedsItsTextAndPhoneThenReachesTheServer() {
        loginAs(1, "13800000001");
        open(FankuiaddFragment_.builder().build());
        click(R.id.btnSave);
        assertEquals("请输入说明", toast());
        type(R.id.shuoming, "页面打不开");
        click(R.id.btnSave);
        assertEquals("请输入手机号", toast());

        // The count is taken just before the valid submit, so the check below holds however many
        // posts earlier tests left in the shared records.
        int before = StandInServer.records("postfankui").size();
        // Tapping youhua before saving is what makes the posted record carry type "2", as checked
        // below.
        click(R.id.youhua);
        type(R.id.et_ph, "13800000001");
        click(R.id.btnSave);
        List<JsonObject> after = StandInServer.records("postfankui");
        assertEquals(before + 1, after.size());
        JsonObject posted = after.get(after.size() - 1);
        assertEquals("页面打不开", posted.get("shuoming").getAsString());
        assertEquals("2", posted.get("type").getAsString());
        // Once the post is stored, the form is no longer the top screen.
        assertTrue(!(top() instanceof FankuiaddFragment));
    }

    @Test
    public void feedbackLeftBeforeItsAnswerStillReachesTheServer() {
        loginAs(1, "13800000001");
        open(FankuiaddFragment_.builder().build());
        int before = StandInServer.records("postfankui").size();
        type(R.id.shuoming, "页面打不开");
        type(R.id.et_ph, "13800000001");
        // performClick without settle starts the post, and popFragment leaves the screen before
        // the answer is handled. settle then runs the pending work, and the record must still
        // arrive.
        view(R.id.btnSave).performClick();
        main.popFragment();
        settle();
        assertEquals(before + 1, StandInServer.records("postfankui").size());
        assertTrue(!(top() instanceof FankuiaddFragment));
    }

    @Test
    public void exchangeChecksPointsAgainstTheCoinsThenAsksTheServer() {
        loginAs(1, "13800000001");
        open(DuihuanFragment_.builder().build());
        assertTrue(shown().contains("每1金币兑换1积分"));
        click(R.id.btnSave);
        assertEquals("请输入积分", toast());
        // 20 points is refused locally with the coin message. 5 passes that check and goes to the
        // server, whose failure answer becomes the toast.
        type(R.id.et_price, "20");
        click(R.id.btnSave);
        assertEquals("金币不足", toast());
        type(R.id.et_price, "5");
        click(R.id.btnSave);
        assertEquals("提交失败：未支付", toast());
    }
}
