/*
 * Edits the profile of stored account 2 through the screens opened from the member tab's profile
 * page. Each edit is checked by its toast and by the value the server then stores for that user.
 * Name, sex and payment password are changed in turn within one test, and the login password in
 * another. The name and login-password edits are first tried empty to see the refusal.
 */
package com.wy.guandong.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.wy.guandong.R;
import com.wy.guandong.fragment.MynameAddFragment;
import com.wy.guandong.fragment.MypwdAddFragment;
import com.wy.guandong.fragment.MysexAddFragment;
import com.wy.guandong.fragment.PwdFingFragment;

import org.junit.Test;

import standin.StandInServer;

/** The profile edits reached from the member tab's profile page, on the stored account 2 (李四). */
public class ProfileTest extends MemberTestBase {

    /**
     * Searches the server's User records for id 2 and returns the field as a string, so a numeric
     * field such as sex is compared as text. It throws an AssertionError when no record has that
     * id.
     */
    private static String stored(String field) {
        for (JsonObject user : StandInServer.records("User")) {
            if (user.get("id").getAsInt() == 2) {
                return user.get(field).getAsString();
            }
        }
        throw new AssertionError("no user 2");
    }

    private void openProfile() {
        loginAs(2, "13800000002");
        openMember();
        click(R.id.shezhi9);
    }

    @Test
    public void nameSexAndPaymentPasswordEditsChangeTheStoredUser() {
        openProfile();
        click(R.id.user);
        assertTrue(top() instanceof MynameAddFragment);
        // An empty name must be refused with a toast before a real name is accepted.
        type(R.id.et_title, "");
        click(R.id.btnSave);
        assertEquals("请输入昵称！", toast());
        type(R.id.et_title, "李小四");
        click(R.id.btnSave);
        assertEquals("提交成功！", toast());
        assertEquals("李小四", stored("name"));

        click(R.id.ll_sex);
        assertTrue(top() instanceof MysexAddFragment);
        click(R.id.sex1);
        // The option saves as soon as it is tapped; no save button is pressed before the stored
        // sex is checked for 1.
        assertEquals("1", stored("sex"));

        click(R.id.ll_mima2);
        assertTrue(top() instanceof MypwdAddFragment);
        type(R.id.et_pwd, "888888");
        click(R.id.btnSave);
        assertEquals("888888", stored("paypassword"));
    }

    @Test
    public void loginPasswordChangeNeedsANewPassword() {
        openProfile();
        click(R.id.ll_mima);
        assertTrue(top() instanceof PwdFingFragment);
        // Saving with no new password typed is refused before the real change is tried.
        click(R.id.btnSave);
        assertEquals("请输入新密码", toast());
        type(R.id.ET_newpass, "777777");
        click(R.id.btnSave);
        assertEquals("修改密码成功！", toast());
        assertEquals("777777", stored("pw"));
    }
}
