/*
 * Drives the advert form (GaddFragment) and the coupon form (YaddFragment), each pushed straight
 * onto the main screen. Each form is checked for its validation toasts in turn, then for the
 * fields of the newest record StandInServer keeps under postgadd or postyouhui. The last test
 * swaps the AndroidAnnotations BackgroundExecutor for a list, so the coupon post runs only after
 * its screen has been popped and can be shown to store anyway.
 */
package com.wy.guandong.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.wy.guandong.R;
import com.wy.guandong.fragment.GaddFragment;
import com.wy.guandong.fragment.GaddFragment_;
import com.wy.guandong.fragment.YaddFragment;
import com.wy.guandong.fragment.YaddFragment_;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

public class AdFormsTest extends HouseTestBase {

    @Test
    public void advertFormQuotesThePricePostsTheAdvertAndGoesToPayment() {
        loginAs(1);
        openMain();
        pushScreen(GaddFragment_.builder().build());
        // 12.00 is account 1's price quote, which is later sent as adprice.
        assertTrue(texts(top().getView()).contains("12.00"));

        click(R.id.btnSave);
        // With every field empty, the area check is the one that fires first.
        assertEquals("请选择投放区域", ShadowToast.getTextOfLatestToast());
        type(R.id.adarea, "440100");
        type(R.id.adtitle, "开业大酬宾");
        type(R.id.adtel, "13800000001");
        type(R.id.content, "全场八折");
        click(R.id.btnSave);

        List<JsonObject> adverts = StandInServer.records("postgadd");
        JsonObject last = adverts.get(adverts.size() - 1);
        assertEquals("开业大酬宾", last.get("adtitle").getAsString());
        assertEquals("440100", last.get("adarea").getAsString());
        assertEquals("12.00", last.get("adprice").getAsString());
        assertEquals(1, last.get("uid").getAsInt());
        // The advert record is stored, but payment is left unfinished, so the toast starts with
        // 支付未完成.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付未完成"));

        // every account has its own quote: account 2's form shows it
        loginAs(2);
        pushScreen(GaddFragment_.builder().build());
        // Account 2 sees its own quote of 15.00 rather than the empty-data text, so the quote
        // follows the logged-in account.
        assertTrue(shown(), shown().contains("15.00") && !shown().contains("当前没有数据"));
    }

    @Test
    public void advertFormsMapButtonStartsNothingThatNoActivityHandles() {
        loginAs(1);
        openMain();
        pushScreen(GaddFragment_.builder().build());
        // checkActivities(true) makes startActivity throw when no activity resolves the intent.
        // The click passing with GaddFragment still on top shows the map button starts no
        // unresolved intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.upmap);
        assertTrue(top() instanceof GaddFragment);
    }

    @Test
    public void couponFormOffersTheUsersAdvertsAndStoresTheCoupon() {
        loginAs(1);
        openMain();
        pushScreen(YaddFragment_.builder().build());
        Spinner adverts = top().getView().findViewById(R.id.ggsel);
        // Account 1's adverts fill the spinner with three entries. Selection 1 below is the one
        // sent as GG20240501.
        assertEquals(3, adverts.getCount());

        click(R.id.btnSave);
        // With no advert chosen, the form stops at the advert check. With an advert and price but
        // no description, it stops at the description check.
        assertEquals("请选择广告", ShadowToast.getTextOfLatestToast());
        adverts.setSelection(1);
        type(R.id.price, "20");
        click(R.id.btnSave);
        assertEquals("请输入优惠券说明", ShadowToast.getTextOfLatestToast());

        type(R.id.shuoming, "满100减20");
        click(R.id.btnSave);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> coupons = StandInServer.records("postyouhui");
        JsonObject last = coupons.get(coupons.size() - 1);
        // Spinner position 1 maps to the advert code GG20240501, which is sent as spggsel.
        assertEquals("GG20240501", last.get("spggsel").getAsString());
        assertEquals("满减券", last.get("yhmoban").getAsString());
    }

    @Test
    public void couponSentJustBeforeLeavingTheFormIsStillStored() {
        loginAs(1);
        openMain();
        pushScreen(YaddFragment_.builder().build());
        ((Spinner) top().getView().findViewById(R.id.ggsel)).setSelection(1);
        type(R.id.price, "30");
        type(R.id.shuoming, "满200减30");
        // the answer comes only after the page has been left
        List<Runnable> held = new ArrayList<>();
        // Runnables handed to BackgroundExecutor are collected in held instead of run, so the
        // click queues the post without sending it.
        BackgroundExecutor.setExecutor(held::add);
        view(R.id.btnSave).performClick();
        // The form is popped while its post is still held, and settle lets the pop complete.
        main.popFragment();
        settle();
        // Running the held tasks sends the post from a fragment that is no longer shown. The
        // second settle then delivers the result on the main looper.
        held.forEach(Runnable::run);
        settle();
        assertFalse(top() instanceof YaddFragment);
        assertTrue(StandInServer.records("postyouhui").stream()
                .anyMatch(r -> r.get("shuoming").getAsString().equals("满200减30")));
    }
}
