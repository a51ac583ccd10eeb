/*
 * Checks the points-mall exchange screen, GsetSFragment, opened from a product's detail page. For
 * product 71 the save is refused for lack of points. For product 1 it first sends the user to
 * AddressFragment. Once the first address row is picked, the screen comes back with that address
 * and asks for a partial payment.
 */
package com.wy.guandong.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.wy.guandong.R;
import com.wy.guandong.fragment.AddressFragment;
import com.wy.guandong.fragment.GsetSFragment;
import com.wy.guandong.fragment.ProductDetailFragment_;

import org.junit.Test;

/** The points exchange of a points-mall product, opened from its detail page as the program does. */
public class PointsExchangeTest extends MemberTestBase {

    /**
     * Pushes the detail page of the given product and taps its exchange button; each caller needs
     * GsetSFragment on top afterwards.
     */
    private void openExchange(int productId) {
        main.pushFragment(ProductDetailFragment_.builder().productId(productId).build());
        settle();
        click(R.id.cart04);
        assertTrue(top() instanceof GsetSFragment);
    }

    @Test
    public void exchangeChecksThePointsThePaymentAndTheChosenAddress() {
        loginAs(1, "13800000001");
        openMember();
        openExchange(71);
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("5") && shown.contains("9.9"));
        click(R.id.btnSave);
        assertEquals("积分不够", toast());

        openExchange(1);
        click(R.id.btnSave);
        assertEquals("请填写收货地址", toast());
        assertTrue(top() instanceof AddressFragment);
        ViewGroup list = (ViewGroup) view(R.id.lsv_content);
        texts(list);
        View first = list.getChildAt(0);
        first.findViewById(R.id.shang_pin).performClick();
        settle();

        // Picking a row closes the address list and returns to the exchange screen, which now
        // shows that row's name and address.
        assertTrue(top() instanceof GsetSFragment);
        shown = texts(top().getView());
        assertTrue(shown, shown.contains("张三") && shown.contains("广州市关东路1号"));
        click(R.id.btnSave);
        assertEquals("需要进行部分支付", toast());
    }
}
