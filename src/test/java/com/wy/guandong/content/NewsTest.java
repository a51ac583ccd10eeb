/*
 * Checks the two news lists reached from the home screen: the first needs a login and its category
 * tabs filter the items, while the second lists its own items.
 */
package com.wy.guandong.content;

import static org.junit.Assert.assertTrue;

import com.wy.guandong.R;
import com.wy.guandong.fragment.LoginFrament;
import com.wy.guandong.fragment.NewsList2Fragment;
import com.wy.guandong.fragment.NewsListFragment;

import org.junit.Test;

public class NewsTest extends ContentTestBase {

    @Test
    public void newsNeedsALoginAndItsTabsFilterByCategory() {
        openMain();
        // Without a login the news button opens the login screen. Popping it returns home, so the
        // same button can be tried again after logging in.
        click(R.id.go_newlist);
        assertTrue(top() instanceof LoginFrament);
        main.popFragment();
        settle();

        loginAs(1);
        click(R.id.go_newlist);
        assertTrue(top() instanceof NewsListFragment);
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("关东美食节开幕") && shown.contains("浏览:120人") && !shown.contains("投票活动公告"));
        // The third category tab must bring in the item that the first view left out.
        click(R.id.ll_select3);
        assertTrue(texts(top().getView()).contains("投票活动公告"));
    }

    @Test
    public void homeModuleOpensTheSecondNewsList() {
        loginAs(1);
        openMain();
        click(R.id.go_newlist2);

        assertTrue(top() instanceof NewsList2Fragment);
        String shown = texts(top().getView());
        assertTrue(shown, shown.contains("社区便民服务上线") && !shown.contains("投票活动公告"));
    }
}
