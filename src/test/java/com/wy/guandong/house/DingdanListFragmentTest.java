/*
 * Pushes the order list with cid 1 and checks that its first row holds the first News record
 * StandInServer keeps. It then checks that tapping that row opens NewsDetailFragment with newsId 1
 * in its arguments.
 */
package com.wy.guandong.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wy.guandong.R;
import com.wy.guandong.bean.News;
import com.wy.guandong.fragment.DingdanListFragment_;
import com.wy.guandong.fragment.NewsDetailFragment;

import org.junit.Test;

import standin.StandInServer;

public class DingdanListFragmentTest extends HouseTestBase {

    @Test
    public void orderListOpensTheDetailOfTheTappedRecord() {
        openMain();
        pushScreen(DingdanListFragment_.builder().cid(1).build());
        assertTrue(texts(top().getView()).contains("公告"));
        // item reads through a HeaderViewListAdapter to the wrapped adapter, so index 0 is the
        // first record and never a header row.
        assertEquals(StandInServer.records("News").get(0).get("title").getAsString(),
                ((News) item(R.id.pull_to_refresh_listview, 0)).getTitle());

        clickRow(R.id.pull_to_refresh_listview, 0);
        assertTrue(top() instanceof NewsDetailFragment);
        assertEquals(1, top().getArguments().getInt("newsId"));
    }
}
