/*
 * Opens each list screen on ActMain and checks that rows built from the stored data appear. For
 * two screens it also checks that tapping a row acts on it. Screens that read the user need
 * loginAs first, while the about list and the after-sales list are opened without a login. Row
 * taps go through clickRow, which lays the list out and clicks the first row whose text matches.
 */
package com.wy.guandong.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wy.guandong.fragment.AboutListFragment_;
import com.wy.guandong.fragment.JiluListFragment;
import com.wy.guandong.fragment.JiluListFragment_;
import com.wy.guandong.fragment.OrdersPinglunFragment_;
import com.wy.guandong.fragment.OrdersSjFragment_;
import com.wy.guandong.fragment.OrdersXmDetailFragment;
import com.wy.guandong.fragment.QianBaoMFragment_;
import com.wy.guandong.fragment.ShouhouList2Fragment_;
import com.wy.guandong.fragment.Yaoqing2ManagerFragment_;
import com.wy.guandong.provider.CheliangProvider_;
import com.wy.guandong.provider.LoginProvider;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ListsTest extends SupportTestBase {

    /**
     * Reads the screen text once. On failure it names the missing word and the whole text, so a
     * failing run shows what was on screen.
     */
    private void assertShows(String... words) {
        String shown = shown();
        for (String word : words) {
            assertTrue(word + " not in " + shown, shown.contains(word));
        }
    }

    @Test
    public void aboutListShowsTheStoredArticles() {
        open(AboutListFragment_.builder().build());
        assertShows("关东美食节开幕", "社区便民服务上线");
    }

    @Test
    public void recordListShowsTheUsersCars() {
        loginAs(1, "13800000001");
        open(JiluListFragment_.builder().build());
        assertShows("张三", "粤A12345");
    }

    @Test
    public void recordRowPicksThatCar() {
        loginAs(1, "13800000001");
        // Built with cid(1), unlike the plain list above. The row tap then stores that car's value
        // in CheliangProvider_ and closes the list.
        open(JiluListFragment_.builder().cid(1).build());
        clickRow("粤A12345");
        assertEquals("LSVAA0000000001", new CheliangProvider_(RuntimeEnvironment.getApplication()).chesbdh().get());
        assertTrue(!(top() instanceof JiluListFragment));
    }

    @Test
    public void walletMembersListShowsTheInvitedMembers() {
        loginAs(1, "13800000001");
        open(QianBaoMFragment_.builder().flag(1).build());
        assertShows("王五", "业务员:2");
    }

    @Test
    public void invitationsShowTheInvitedUsers() {
        loginAs(1, "13800000001");
        // Set before open so the value is already on the logged-in user when the invitation screen
        // builds.
        LoginProvider.getInstance().getUser().setU2("3.5");
        open(Yaoqing2ManagerFragment_.builder().build());
        assertShows("王五", "赵六");
    }

    @Test
    public void projectOrderRowOpensItsDetail() {
        loginAs(1, "13800000001");
        open(OrdersSjFragment_.builder().build());
        assertShows("XM20240501001", "汽车保养");
        // After the tap the detail screen is on top, so the following assertShows reads the detail
        // and not the list.
        clickRow("XM20240501001");
        assertTrue(top() instanceof OrdersXmDetailFragment);
        assertShows("张三", "13800000001", "299元");
    }

    @Test
    public void insuranceOrdersShowTheUsersStoredOrders() {
        loginAs(1, "13800000001");
        open(OrdersPinglunFragment_.builder().flag(1).build());
        assertShows("平安车险", "名称:交强险");
    }

    @Test
    public void afterSalesListShowsTheStoredServices() {
        open(ShouhouList2Fragment_.builder().build());
        assertShows("家电清洗服务");
    }
}
