/*
 * Logs in as account 1 and checks that the customer list's first row is the first stored News
 * record. It opens the form from that row and checks the empty-title toast, the stored postgadd
 * record, and the return to the list.
 */
package com.wy.guandong.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wy.guandong.R;
import com.wy.guandong.bean.News;
import com.wy.guandong.fragment.KehuListFragment;
import com.wy.guandong.fragment.KehuListFragment_;
import com.wy.guandong.fragment.KehuaddFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class KehuListFragmentTest extends HouseTestBase {

    @Test
    public void customerListOpensTheFormWhosePostIsStored() {
        loginAs(1);
        openMain();
        pushScreen(KehuListFragment_.builder().build());
        assertEquals(StandInServer.records("News").get(0).get("title").getAsString(),
                ((News) item(R.id.pull_to_refresh_listview, 0)).getTitle());

        clickRow(R.id.pull_to_refresh_listview, 0);
        assertTrue(top() instanceof KehuaddFragment);
        click(R.id.tv_save);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        type(R.id.et_title, "李先生");
        type(R.id.et_content, "想看两室");
        click(R.id.tv_save);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.records("postgadd").toString().contains("李先生"));
        // The return to the list shows only after the main looper is advanced. idleFor runs the
        // tasks that fall due within those 300 ms.
        idleFor(300);
        assertTrue(top() instanceof KehuListFragment);
    }
}
