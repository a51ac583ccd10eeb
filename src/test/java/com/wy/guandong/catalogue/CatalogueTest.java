/*
 * Tests the catalogue screens as a logged-in account: the news home with its category tabs and
 * search, the score shop, the product home, the discount list, the reward video and the news
 * detail. Screens are pushed directly and read through their shown text, their views or
 * Robolectric shadows. The video test advances the main looper's clock to end the countdown, and
 * the news detail test finds the page's WebView to read the HTML it was given.
 */
package com.wy.guandong.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.webkit.WebView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wy.guandong.R;
import com.wy.guandong.fragment.HotProductFragment;
import com.wy.guandong.fragment.MainNewsFragment_;
import com.wy.guandong.fragment.MainZhekouFragment_;
import com.wy.guandong.fragment.NewsDetailFragment_;
import com.wy.guandong.fragment.ProductScoreFragment_;
import com.wy.guandong.fragment.SingListFragment;
import com.wy.guandong.fragment.SingListFragment_;
import com.wy.guandong.fragment.VideoFragment;
import com.wy.guandong.fragment.VideoFragment_;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class CatalogueTest extends CatalogueTestBase {

    @Test
    public void newsHomeShowsCategoryTabsAndSearchOpensMatchingProducts() {
        openMainAs(1);
        pushScreen(MainNewsFragment_.builder().build());
        assertTrue(shown(), shown().contains("美食") && shown().contains("生鲜") && shown().contains("关东烧饼"));

        // Pressing Enter in the search field runs the search and opens the matching products; the
        // juice must be left out.
        enter(R.id.et_search, "烧饼");
        assertTrue(top() instanceof HotProductFragment);
        assertTrue(shown(), shown().contains("关东烧饼") && !shown().contains("鲜榨橙汁"));
    }

    @Test
    public void newsHomeCategoryTabListsOnlyItsCategorysProducts() {
        openMainAs(1);
        pushScreen(MainNewsFragment_.builder().build());
        ViewPager pager = (ViewPager) view(R.id.viewPager);
        // Moves to tab 2 and lets it settle so that page's products have loaded before its view is
        // read.
        pager.setCurrentItem(2);
        settle();
        String listed = texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView());
        assertTrue(listed, listed.contains("实木茶几") && !listed.contains("关东烧饼"));
    }

    @Test
    public void scoreShopShowsTheUsersScoreAndTheProductsPrices() {
        openMainAs(1);
        pushScreen(ProductScoreFragment_.builder().build());
        // The expected text joins the cup's name and 500 with a line break, so the match needs the
        // price right after that product's name.
        assertTrue(shown(), shown().contains("当前积分:500") && shown().contains("积分保温杯\n500"));
    }

    @Test
    public void productHomeListsTheShopsProducts() {
        // the screen sends the user's id as the category (pid): account 3 asks for 家居's goods
        openMainAs(3);
        pushScreen(SingListFragment_.builder().build());
        assertTrue(shown(), shown().contains("实木茶几") && !shown().contains("关东烧饼"));
    }

    @Test
    public void tappingAProductOfTheProductHomeKeepsTheScreen() {
        openMainAs(3);
        pushScreen(SingListFragment_.builder().build());
        // Tapping a product row leaves SingListFragment on top, so this screen opens no detail
        // page.
        clickRow(R.id.pull_to_refresh_gridview, 0);
        assertTrue(top() instanceof SingListFragment);
    }

    @Test
    public void discountTileFiltersTheDiscountList() {
        openMainAs(1);
        pushScreen(MainZhekouFragment_.builder().build());
        assertTrue(shown(), shown().contains("关东烧饼") && !shown().contains("积分保温杯"));
        // The ttuangou002 tile widens the list so the score cup, left out at first, is shown.
        click(R.id.ttuangou002);
        assertTrue(shown(), shown().contains("积分保温杯"));
    }

    @Test
    public void videoPlaysTheServersVideoHoldsBackUntilTheCountdownEndsThenEarnsTheReward() {
        // The permission is granted before the screen opens, so the video can start without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openMainAs(1);
        pushScreen(VideoFragment_.builder().build());
        VideoView video = top().getView().findViewById(R.id.videoview);
        assertEquals("http://video.example/v1.mp4", shadowOf(video).getVideoPath());

        // While the countdown runs, back does not leave the screen.
        click(R.id.btn_top_out);
        assertTrue(top() instanceof VideoFragment);
        // Advancing the clock by 15 seconds ends the countdown; the reward is then posted as fid
        // 1, uid 1, type 4.
        later(15000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.records("postminaibi").toString().contains("\"fid\":\"1\",\"uid\":\"1\",\"type\":\"4\""));
        // Once the reward has been earned, back leaves the video screen.
        click(R.id.btn_top_out);
        assertFalse(top() instanceof VideoFragment);
    }

    @Test
    public void newsDetailShowsTheArticleAskedFor() {
        openMainAs(1);
        pushScreen(NewsDetailFragment_.builder().newsId(2).newsTitle("社区便民服务上线").build());
        // The article reaches the WebView through loadDataWithBaseURL, and that data must ask for
        // news id 2.
        String data = shadowOf(findWebView(top().getView())).getLastLoadDataWithBaseURL().data;
        assertTrue(data, data.contains("viewnews&id=2"));
    }

    /**
     * Searches depth first and returns the first WebView found, or null if there is none. The loop
     * condition checks for a ViewGroup before each cast, so a leaf view ends the search at once.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
