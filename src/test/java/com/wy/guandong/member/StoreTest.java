/*
 * Exercises the shop home, MDHomePageManagerFragment, reached by pushing product 1's detail page
 * and tapping its shop button. It checks the shop name and follow count, the start, product and
 * category pages, and following then unfollowing. It also covers the customer-service chat, the
 * product page's sort menu, and a DisEvent posted on the EventBus. The pages are child fragments
 * of the shop home, so page() reads the visible child of a given class. Server calls are checked
 * through the server's stored records or through Retrofit lines in the Robolectric log.
 */
package com.wy.guandong.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.wy.guandong.R;
import com.wy.guandong.event.DisEvent;
import com.wy.guandong.fragment.KefuListFragment;
import com.wy.guandong.fragment.MDHomePageManagerFragment;
import com.wy.guandong.fragment.MdProductFragment;
import com.wy.guandong.fragment.MdSingFragment;
import com.wy.guandong.fragment.MdStartFragment;
import com.wy.guandong.fragment.shangpinDetailFragment_;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

import standin.StandInServer;

/** The store-owner home (shop 1, 关东小吃店), opened from a product's detail page as the program does. */
public class StoreTest extends MemberTestBase {

    /**
     * openMember runs openMain even when no one is logged in, so the main activity exists before
     * the detail page is pushed on it.
     */
    private void openStore() {
        openMember();
        main.pushFragment(shangpinDetailFragment_.builder().productId(1).build());
        settle();
        click(R.id.md001);
        assertTrue(top() instanceof MDHomePageManagerFragment);
    }

    /** What the store's page (a child fragment of the pager) of this class shows. */
    private String page(Class<?> type) {
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            // Only a visible child of the class is read; hidden children of the same class are
            // passed over.
            if (type.isInstance(f) && f.isVisible()) {
                return texts(f.getView());
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void storeHomeShowsTheShopItsProductsAndCategories() {
        loginAs(1, "13800000001");
        openStore();
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("关东小吃店") && shown.contains("12关注"));
        assertTrue(page(MdStartFragment.class).contains("关东烧饼"));

        // ll_o2 switches to the product page and fenlei to the category page, and each page is
        // read right after its tap.
        click(R.id.ll_o2);
        assertTrue(page(MdProductFragment.class).contains("鲜榨橙汁"));
        click(R.id.fenlei);
        String categories = page(MdSingFragment.class);
        assertTrue(categories, categories.contains("招牌小吃") && categories.contains("饮料") && categories.contains("关东烧饼"));

        click(R.id.shoucang);
        assertEquals("收藏成功", toast());
        // Each tap on shoucang flips the follow label, and the toast differs for each direction.
        assertEquals("已关注", texts(view(R.id.tv_sc)).trim());
        click(R.id.shoucang);
        assertEquals("取消收藏", toast());
        assertEquals("关注", texts(view(R.id.tv_sc)).trim());
    }

    @Test
    public void customerServiceNeedsALoginThenListsAndSendsMessages() {
        // No one is logged in yet, so the customer-service button only shows a toast; after the
        // login the same shop page is reused without reopening it.
        openStore();
        click(R.id.kefu);
        assertEquals("登录后才可进入客服系统", toast());

        loginAs(1, "13800000001");
        click(R.id.kefu);
        assertTrue(top() instanceof KefuListFragment);
        assertTrue(texts(top().getView()).contains("味道很好"));
        click(R.id.tv_send);
        assertEquals("请输入发言内容！", toast());
        // The stored messages are counted before sending, so the later assertion checks for
        // exactly one new record.
        int stored = StandInServer.records("OrdersPinglun").size();
        type(R.id.et_send, "请问几点开门？");
        click(R.id.tv_send);
        assertEquals(stored + 1, StandInServer.records("OrdersPinglun").size());
        assertTrue(texts(top().getView()).contains("请问几点开门？"));
    }

    @Test
    public void storeProductsAreFetchedWithTheSortPickedInTheMenu() {
        openStore();
        click(R.id.ll_o2);
        View menu = null;
        for (Fragment f : top().getChildFragmentManager().getFragments()) {
            if (f instanceof MdProductFragment && f.isVisible()) {
                menu = f.getView().findViewById(R.id.dropDownMenu);
            }
        }
        ArrayList<View> tabs = new ArrayList<>();
        // The sort tab is found inside the drop-down menu by its visible text, and clicking the
        // first match opens a popup.
        menu.findViewsWithText(tabs, "排序", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        AdapterView<?> sorts = firstList(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView());
        // Clearing the log first means only the requests made after the option's click are
        // searched.
        ShadowLog.clear();
        // Clicks the option at position 1; the resulting listmdproduct request must then carry
        // s=1.
        sorts.performItemClick(sorts.getAdapter().getView(1, null, sorts), 1, 1);
        settle();
        assertTrue(ShadowLog.getLogsForTag("Retrofit").stream()
                .anyMatch(l -> l.msg.contains("act=listmdproduct") && l.msg.contains("&s=1")));
    }

    @Test
    public void storeTakesTheCategoryDismissEvent() {
        openStore();
        // EventBus logs a subscriber's exception with its throwable under EventBus.TAG, so the
        // absence of such a log shows the posted DisEvent was handled without throwing.
        EventBus.getDefault().post(new DisEvent("", 1, 1));
        assertTrue(ShadowLog.getLogsForTag(EventBus.TAG).stream().noneMatch(log -> log.throwable != null));
    }
}
