/*
 * Pushes the news-category menu and the search screen directly. It checks that a category button
 * opens that category's news list and that the search screen's back button returns to the screen
 * below it.
 */
package com.wy.guandong.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wy.guandong.R;
import com.wy.guandong.fragment.NewsCateFragment_;
import com.wy.guandong.fragment.NewsListFragment;
import com.wy.guandong.fragment.SearchFragment;
import com.wy.guandong.fragment.SearchFragment_;

import org.junit.Test;

/** The news-category and search screens that nothing in the program opens, pushed on ActMain as their builders make them. */
public class UnopenedScreensTest extends CatalogueTestBase {

    @Test
    public void newsCategoryMenuOpensTheCategorysNews() {
        openMain();
        pushScreen(NewsCateFragment_.builder().build());
        click(R.id.news02);
        assertTrue(top() instanceof NewsListFragment);
        // The news02 button must pass category id 2 to the news list through its arguments.
        assertEquals(2, top().getArguments().getInt("cid"));
        assertTrue(shown(), shown().contains("关东美食节开幕"));
    }

    @Test
    public void searchBackReturnsToTheScreenBelow() {
        openMain();
        pushScreen(NewsCateFragment_.builder().build());
        pushScreen(SearchFragment_.builder().cid(1).build());
        assertTrue(top() instanceof SearchFragment);
        click(R.id.btn_top_out);
        // The builder pushed the generated subclass NewsCateFragment_, so the check names that
        // class. The actual class name is used as the failure message.
        assertTrue(top().getClass().getName(), top() instanceof NewsCateFragment_);
    }
}
