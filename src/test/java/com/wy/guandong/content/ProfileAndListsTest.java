/*
 * Covers the member tab: the profile page with its terms page and logout, a failed avatar upload,
 * the user's vote list, and a questions list that is pushed directly. The upload test hands the
 * profile a photo result through onActivityResult while StandInServer is stopped. It restarts the
 * server on the same port in a finally block so later tests still reach it.
 */
package com.wy.guandong.content;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.wy.guandong.ActStart_;
import com.wy.guandong.R;
import com.wy.guandong.fragment.TouPiaoManagerFragment;
import com.wy.guandong.fragment.Web2Fragment;
import com.wy.guandong.fragment.WendaListFragment_;
import com.wy.guandong.fragment.ZiliaoFragment;
import com.wy.guandong.provider.LoginProvider;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProfileAndListsTest extends ContentTestBase {

    @Test
    public void profileShowsTheUserOpensTheTermsAndLogsOut() {
        loginAs(1);
        openMain();
        openTab(R.id.cn05);
        tab().getView().findViewById(R.id.shezhi9).performClick();
        settle();

        assertTrue(top() instanceof ZiliaoFragment);
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("张三") && shown.contains("男"));
        click(R.id.ll_fuwu);
        assertTrue(top() instanceof Web2Fragment);
        main.popFragment();
        settle();

        click(R.id.logout);
        // Logout asks for confirmation. After the positive answer the user must be logged out and
        // ActStart_ must be the next activity started.
        confirm();
        assertFalse(LoginProvider.getInstance().isLogin());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActStart_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void avatarUploadThatCannotReachTheServerSaysItFailed() throws Exception {
        loginAs(1);
        openMain();
        openTab(R.id.cn05);
        tab().getView().findViewById(R.id.shezhi9).performClick();
        settle();
        ArrayList<String> photo = new ArrayList<>();
        // The picked photo is an empty temporary .png file; only its path goes into the result.
        photo.add(File.createTempFile("head", ".png").getPath());

        StandInServer.stop();
        try {
            // Request code 2 with RESULT_OK and an EXTRA_SELECTED_PHOTOS list starts the upload.
            // With the server down, the test waits for the failure toast, which arrives from
            // background work.
            top().onActivityResult(2, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", photo));
            waitUntil("the upload's failure toast", () -> "上传照片失败".equals(toast()));
        } finally {
            StandInServer.start(standInPort());
        }
    }

    @Test
    public void myVotesListTheVotedContestants() {
        loginAs(1);
        openMain();
        openTab(R.id.cn05);
        tab().getView().findViewById(R.id.go_toupiao).performClick();
        settle();

        assertTrue(top() instanceof TouPiaoManagerFragment);
        String shown = texts(top().getView());
        // Under the heading only the contestant the user voted for must appear, not the other one.
        assertTrue(shown, shown.contains("投票列表") && shown.contains("参赛作品《春》") && !shown.contains("参赛作品《夏》"));
    }

    @Test
    public void questionsListTheStoredRecords() {
        openMain();
        pushScreen(WendaListFragment_.builder().build());

        assertTrue(texts(top().getView()).contains("本地生活服务"));
    }
}
