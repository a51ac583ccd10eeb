/*
 * Exercises CheListFragment_ with cid 1 and the screens it opens, checking texts that the
 * StandInServer seed records supply. It covers the screen's two list tabs and search, a car's
 * detail with a WebCheFragment child and its instalment plans, and MyQicheManagerFragment with
 * categories, a filtered car list and a services tab. It also checks the reload of four lists when
 * a CateEvent is posted. Tabs inside MyQicheManagerFragment are child fragments, so the tests find
 * them by type in its child fragment manager rather than through top().
 */
package com.wy.guandong.car;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.wy.guandong.R;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.fragment.CheDetailFragment;
import com.wy.guandong.fragment.CheDetailQiFragment;
import com.wy.guandong.fragment.CheListFragment_;
import com.wy.guandong.fragment.CheListN2Fragment;
import com.wy.guandong.fragment.CheListN2esFragment;
import com.wy.guandong.fragment.CheListN2fuwuFragment;
import com.wy.guandong.fragment.CheListN3Fragment;
import com.wy.guandong.fragment.MyQicheManagerFragment;
import com.wy.guandong.fragment.WebCheFragment;

import org.junit.Test;

import de.greenrobot.event.EventBus;

public class CheTest extends CarTestBase {

    @Test
    public void hotCarOpensItsDetailAndInstalmentPlans() {
        openMain();
        pushScreen(CheListFragment_.builder().cid(1).build());
        click(R.id.tv_leixing2);
        assertTrue(shown(), shown().contains("大众朗逸") && shown().contains("指导价12万") && !shown().contains("全屋装修保养"));
        type(R.id.et_search, "滨江");
        // The search is applied before switching tabs, so the tv_leixing list that follows must
        // show only the record matching the typed text.
        click(R.id.bt_search);
        click(R.id.tv_leixing);
        assertTrue(shown(), shown().contains("滨江加油站") && !shown().contains("关东加油站"));

        click(R.id.tv_leixing2);
        // Row 0 of lv2 on the tv_leixing2 tab; clickInRow waits only for background work, which is
        // enough for the push asserted next.
        clickInRow(top().getView(), R.id.lv2, 0, R.id.ll_godetail);
        assertTrue(top() instanceof CheDetailFragment);
        assertTrue(shown(), shown().contains("大众朗逸") && shown().contains("厂商指导价:12万") && shown().contains("36期"));
        // The detail screen hosts its web content as a child fragment in child_frame.
        assertTrue(top().getChildFragmentManager().findFragmentById(R.id.child_frame) instanceof WebCheFragment);

        click(R.id.go_fenqi);
        assertTrue(top() instanceof CheDetailQiFragment);
        assertTrue(shown(), shown().contains("2万") && shown().contains("1800元") && shown().contains("2600元"));
    }

    @Test
    public void carTabsListCategoriesCarsAndServices() {
        openMain();
        pushScreen(CheListFragment_.builder().cid(1).build());
        click(R.id.tv_qiche);
        assertTrue(top() instanceof MyQicheManagerFragment);
        assertTrue(shown(), shown().contains("轿车") && shown().contains("10万以下") && shown().contains("丰田卡罗拉"));

        // Opening row 0 of lv5 must list only some cars: one seeded car shows and another does
        // not.
        clickRow(R.id.lv5, 0);
        assertTrue(top() instanceof CheListN3Fragment);
        assertTrue(shown(), shown().contains("本田雅阁") && !shown().contains("大众朗逸") && shown().contains("价格"));
        main.popFragment();
        waitForBackground();

        click(R.id.fw);
        View services = null;
        for (Fragment tab : top().getChildFragmentManager().getFragments()) {
            // Keeps the last matching tab; services stays null if none is a CheListN2fuwuFragment.
            services = tab instanceof CheListN2fuwuFragment ? tab.getView() : services;
        }
        clickInRow(services, R.id.lv5, 0, R.id.tv_go);
        assertTrue(texts(services), texts(services).contains("美食") && texts(services).contains("关东小吃店"));
    }

    @Test
    public void aCategoryEventReloadsTheCarLists() {
        openMain();
        pushScreen(CheListFragment_.builder().cid(1).build());
        Fragment stations = top();
        click(R.id.tv_qiche);
        Fragment newCars = null, usedCars = null;
        for (Fragment tab : top().getChildFragmentManager().getFragments()) {
            newCars = tab instanceof CheListN2Fragment ? tab : newCars;
            usedCars = tab instanceof CheListN2esFragment ? tab : usedCars;
        }
        clickInRow(newCars.getView(), R.id.lv3, 0, R.id.ll_godetail);
        click(R.id.go_fenqi);
        // The station list, both car tabs and the instalment screen opened from the first new car;
        // each must hold a view with id lv.
        Fragment[] screens = {stations, newCars, usedCars, top()};
        Object[] before = new Object[4];
        for (int i = 0; i < 4; i++) {
            before[i] = firstRecord(screens[i]);
        }
        EventBus.getDefault().post(new CateEvent("", 1, 1));
        settle();
        for (int i = 0; i < 4; i++) {
            assertNotNull(screens[i].toString(), firstRecord(screens[i]));
            // A different first row object shows the list was loaded again, even when the records
            // are equal in content.
            assertNotSame(screens[i].toString(), before[i], firstRecord(screens[i]));
        }
    }

    /** The record that the screen's lv list shows first, as its last load left it (null: none). */
    private static Object firstRecord(Fragment screen) {
        android.widget.Adapter rows = firstList(screen.getView().findViewById(R.id.lv)).getAdapter();
        return rows.getCount() == 0 ? null : rows.getItem(0);
    }
}
