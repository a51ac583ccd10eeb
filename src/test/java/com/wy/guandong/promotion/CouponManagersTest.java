/*
 * Checks the coupon screens. The car detail's coupon button opens LqYhqManagerFragment, whose
 * pages are told apart by the FLAG_ARG argument: mall coupons under flag 1 and store coupons under
 * flag 2. A CateEvent reloads a page without repeating rows. YhqManagerFragment_ shows the user's
 * coupons under its mall and store tabs. rows() builds rows from the adapter, so rows that are not
 * laid out are read too.
 */
package com.wy.guandong.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.R;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.fragment.CheDetailFragment_;
import com.wy.guandong.fragment.LqKaquanListFragment_;
import com.wy.guandong.fragment.LqYhqManagerFragment;
import com.wy.guandong.fragment.YhqManagerFragment_;

import de.greenrobot.event.EventBus;

import org.junit.Test;

public class CouponManagersTest extends PromotionTestBase {

    @Test
    public void carDetailsCouponButtonListsTheCarsMallAndStoreCoupons() {
        openAs(2, "13800000002", CheDetailFragment_.builder().productId(1).build());
        click(R.id.tv_quan);
        assertTrue(top() instanceof LqYhqManagerFragment);

        String mall = rows(1);
        String store = rows(2);
        // Each page lists only its own kind of coupon with its own button text, and a third coupon
        // appears on neither page.
        assertTrue(mall, mall.contains("朗逸购车券") && mall.contains("立即使用") && !mall.contains("关东车行保养券"));
        assertTrue(store, store.contains("关东车行保养券") && store.contains("去使用") && !store.contains("朗逸购车券"));
        assertFalse(mall + store, (mall + store).contains("卡罗拉购车券"));
    }

    @Test
    public void aCategoryChangeReloadsTheCouponTabWithoutRepeatingRows() {
        openAs(2, "13800000002", CheDetailFragment_.builder().productId(1).build());
        click(R.id.tv_quan);
        // The event is posted after the pages have loaded once, so a reload that added rows to the
        // old ones would show the coupon twice.
        EventBus.getDefault().post(new CateEvent("", 1, 1));
        settle();
        // With limit -1, split keeps trailing empty strings, so the piece count minus one equals
        // the number of occurrences: one occurrence gives two pieces, which gives 1.
        assertEquals(rows(1), 1, rows(1).split("朗逸购车券", -1).length - 1);
    }

    @Test
    public void couponManagerListsTheUsersCouponsUnderItsMallAndStoreTabs() {
        open(YhqManagerFragment_.builder().build());
        assertTrue(shown(), shown().contains("商城") && shown().contains("店铺")
                && shown().contains("满50减10") && shown().contains("满100减20") && !shown().contains("满30减5"));
    }

    /** The texts of the rows shown by the top screen's coupon page of this flag. */
    private String rows(int flag) {
        for (Fragment page : top().getChildFragmentManager().getFragments()) {
            // A page is matched by the int flag stored in its arguments.
            if (page.getArguments().getInt(LqKaquanListFragment_.FLAG_ARG) == flag) {
                ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.pull_to_refresh_listview))
                        .getRefreshableView();
                StringBuilder out = new StringBuilder();
                // Footer views sit at the end of the adapter and are left out of the count; header
                // views are not subtracted.
                for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
                    // getView is called with no recycled view, so every row is built anew even
                    // when it is off screen.
                    out.append(texts(list.getAdapter().getView(i, null, list)));
                }
                return out.toString();
            }
        }
        throw new AssertionError("no page of flag " + flag);
    }
}
