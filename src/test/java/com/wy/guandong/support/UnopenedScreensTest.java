/*
 * Pushes screens onto ActMain with their builders' arguments and checks what each shows or stores.
 * Some tests first set provider values that the screen reads: the consent flag before the start
 * screen fetches the config, and the package id for the login wait. The password tests check both
 * the toast and the first User record kept by StandInServer.
 */
package com.wy.guandong.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.wy.guandong.ActStart_;
import com.wy.guandong.R;
import com.wy.guandong.fragment.CityFragment;
import com.wy.guandong.fragment.CityFragment_;
import com.wy.guandong.fragment.ContactUSFragment_;
import com.wy.guandong.fragment.LoginFrament;
import com.wy.guandong.fragment.Login_dengdaiFrament_;
import com.wy.guandong.fragment.OrdersSjManagerFragment_;
import com.wy.guandong.fragment.PwdModFragment;
import com.wy.guandong.fragment.PwdModFragment_;
import com.wy.guandong.fragment.PwdPayFragment_;
import com.wy.guandong.provider.City2Provider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.TaocanProvider_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The screens that nothing in the program opens, pushed on ActMain with their builders' arguments. */
public class UnopenedScreensTest extends SupportTestBase {

    /**
     * Reads the screen text once and fails naming the missing word along with everything shown.
     */
    private void assertShows(String... words) {
        String shown = shown();
        for (String word : words) {
            assertTrue(word + " not in " + shown, shown.contains(word));
        }
    }

    @Test
    public void cityListPicksTheTappedCity() {
        open(CityFragment_.builder().build());
        assertShows("松原", "深圳", "佛山");
        // Tapping a city saves its name and id in City2Provider_ and closes the list; here the
        // tapped city comes with id 2.
        clickRow("深圳");
        City2Provider_ city = new City2Provider_(RuntimeEnvironment.getApplication());
        assertEquals("深圳", city.city().get());
        assertEquals(2, (int) city.cid().get());
        assertFalse(top() instanceof CityFragment);
    }

    @Test
    public void contactListShowsTheHotlinesAndTheConfigsContactsAndCopiesQq() {
        // the start saves the server's config, as after consent
        new ConfigProvider_(RuntimeEnvironment.getApplication()).edit().xieyi().put(1).apply();
        Robolectric.buildActivity(ActStart_.class).setup();
        settle();
        open(ContactUSFragment_.builder().build());
        assertShows("太平保险：95589", "客服电话：400-000-0000", "微信：guandong");
        // Tapping the QQ row copies only the number after the label, as the check on the primary
        // clip shows.
        clickRow("QQ：10000");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void loginWaitMovesOnToLoginOnceThePackageIsSet() {
        open(Login_dengdaiFrament_.builder().build());
        assertShows("正在加载...");
        // The package id is stored only after the wait screen is open, so waitUntil checks that
        // the screen picks up the later value and moves on to LoginFrament.
        new TaocanProvider_(RuntimeEnvironment.getApplication()).edit().tid().put(1).apply();
        waitUntil("the login screen", () -> top() instanceof LoginFrament);
    }

    @Test
    public void projectOrdersManagerShowsBothTabsWithTheOrders() {
        loginAs(1, "13800000001");
        open(OrdersSjManagerFragment_.builder().build());
        assertShows("当前订单", "完结订单", "XM20240501001");
    }

    @Test
    public void passwordFormAsksForTheOldOneThenSetsTheNew() {
        loginAs(1);
        open(PwdModFragment_.builder().build());
        click(R.id.btnSave);
        assertEquals("请输入旧密码", toast());
        type(R.id.ET_oldpass, "123456");
        // The new password is typed twice, and both entries match here.
        type(R.id.ET_newpass, "abc123");
        type(R.id.ET_renewpass, "abc123");
        click(R.id.btnSave);
        assertEquals("修改密码成功！", toast());
        // Reads the first User record, taken here to be the logged-in account 1.
        assertEquals("abc123", StandInServer.records("User").get(0).get("pw").getAsString());
        assertFalse(top() instanceof PwdModFragment);
    }

    @Test
    public void payPasswordFormSetsTheNewPayPassword() {
        loginAs(1, "13800000001");
        open(PwdPayFragment_.builder().build());
        // The pay password form shows the account's phone before anything is typed.
        assertShows("13800000001");
        click(R.id.btnSave);
        assertEquals("请输入新密码", toast());
        type(R.id.ET_newpass, "888888");
        click(R.id.btnSave);
        assertEquals("修改密码成功！", toast());
        assertEquals("888888", StandInServer.records("User").get(0).get("paypassword").getAsString());
    }
}
