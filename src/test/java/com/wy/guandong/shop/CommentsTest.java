/*
 * Checks product comments. The shop product detail lists the stored comments. A finished order of
 * account 1 takes a new comment with stars and text, which the server stores even when its answer
 * arrives after the comment page has been left. commentButtonOfAFinishedOrder opens the member tab
 * and then the order list, and finds the comment button of the order by its time.
 */
package com.wy.guandong.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.wy.guandong.R;
import com.wy.guandong.fragment.PinglunListFragment;
import com.wy.guandong.fragment.PinglunaddFragment;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

public class CommentsTest extends ShopTestBase {

    @Test
    public void productDetailOpensTheStoredComments() {
        openProductDetail("关东烧饼");
        click(R.id.pinglun);
        assertTrue(top() instanceof PinglunListFragment);
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("味道很好") && shown.contains("送货很快"));
    }

    @Test
    public void finishedOrderTakesACommentWithStarsAndText() {
        View comment = commentButtonOfAFinishedOrder();
        assertEquals(View.VISIBLE, comment.getVisibility());
        comment.performClick();
        // waitForBackground lets background work run before the top fragment is checked.
        waitForBackground();
        assertTrue(top() instanceof PinglunaddFragment);

        click(R.id.btnSave);
        // The rating is checked before the text, so an empty form is first refused for missing
        // stars.
        assertEquals("请进行评星", ShadowToast.getTextOfLatestToast());
        ((RatingBar) top().getView().findViewById(R.id.rat_comment)).setRating(5);
        click(R.id.btnSave);
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) top().getView().findViewById(R.id.et_comment)).setText("新鲜好喝");
        click(R.id.btnSave);
        assertTrue(StandInServer.records("postpinglun").stream()
                .anyMatch(r -> r.get("comment").getAsString().equals("新鲜好喝")));
    }

    @Test
    public void commentSentJustBeforeLeavingThePageIsStillStored() {
        commentButtonOfAFinishedOrder().performClick();
        waitForBackground();
        ((RatingBar) view(R.id.rat_comment)).setRating(4);
        type(R.id.et_comment, "包装完好");
        // the answer comes only after the page has been left
        List<Runnable> held = new ArrayList<>();
        // Replacing the executor with held::add queues the save request instead of running it, so
        // it can be run after the page is popped.
        BackgroundExecutor.setExecutor(held::add);
        view(R.id.btnSave).performClick();
        main.popFragment();
        settle();
        // The held request runs only after the pop, so its answer reaches a page no longer shown;
        // the comment must still be stored and the page must not come back on top.
        held.forEach(Runnable::run);
        settle();
        assertFalse(top() instanceof PinglunaddFragment);
        assertTrue(StandInServer.records("postpinglun").stream()
                .anyMatch(r -> r.get("comment").getAsString().equals("包装完好")));
    }

    /** The comment button of the first product of account 1's finished order, in 我的订单. */
    private View commentButtonOfAFinishedOrder() {
        loginAs(1);
        openMain();
        main.findViewById(R.id.cn05).performClick();
        waitForBackground();
        main.findViewById(R.id.go_order4).performClick();
        waitForBackground();
        // The finished order is picked out by its time on the first page of the order list.
        ListView products = row(page(0), "2024-05-06 18:00:00").findViewById(R.id.all);
        // The product list inside a row is not laid out by itself; Robolectric's populateItems
        // creates its children so getChildAt can return the first product.
        shadowOf(products).populateItems();
        return products.getChildAt(0).findViewById(R.id.btn_pinglun);
    }
}
