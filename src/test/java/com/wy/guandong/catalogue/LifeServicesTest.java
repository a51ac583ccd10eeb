package com.wy.guandong.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wy.guandong.R;
import com.wy.guandong.fragment.FuwuDetailFragment_;
import com.wy.guandong.fragment.MainShenghuo2Fragment_;
import com.wy.guandong.fragment.PLifeDetailFragment_;
import com.wy.guandong.fragment.ShenghuoDetailFragment;
import com.wy.guandong.fragment.ShenghuoFragment_;
import com.wy.guandong.fragment.ShenghuoN3Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class LifeServicesTest extends CatalogueTestBase {

    @Test
    public void categoryListsItsServicesAndItsTileOpensTheSubcategory() {
        openMainAs(1);
        // Category 127 is opened with its name, which is shown together with its services.
        pushScreen(ShenghuoFragment_.builder().cid(127).cname("示例传媒农资").build());
        String shown = shown();
        assertTrue(shown, shown.contains("示例传媒农资") && shown.contains("金牌保洁") && shown.contains("同城搬家"));

        // The search narrows the category's list to the matching service only.
        enter(R.id.et_search, "保洁");
        assertTrue(shown().contains("金牌保洁") && !shown().contains("同城搬家"));

        // The list3_1 tile opens the subcategory 家政保洁 with just its own services.
        click(R.id.list3_1);
        assertTrue(top() instanceof ShenghuoN3Fragment);
        assertTrue(shown(), shown().contains("家政保洁") && shown().contains("金牌保洁") && !shown().contains("空调清洗"));
    }

    @Test
    public void categoryAsksForTheBannerOfItsOwnCategory() {
        openMainAs(1);
        // Clearing the log first means only the requests of this screen are searched.
        ShadowLog.clear();
        pushScreen(ShenghuoFragment_.builder().cid(127).cname("示例传媒农资").build());
        // The ampersands on both sides of pid=127 keep a different pid such as 1270 from matching.
        assertTrue(ShadowLog.getLogsForTag("Retrofit").stream()
                .anyMatch(l -> l.msg.contains("act=lifebanner") && l.msg.contains("&pid=127&")));
    }

    @Test
    public void serviceDetailShowsTheServiceAndTogglesItsFavourite() {
        openMainAs(1);
        pushScreen(ShenghuoFragment_.builder().cid(127).cname("示例传媒农资").build());
        clickRow(R.id.pull_to_refresh_listview, 0);
        assertTrue(top() instanceof ShenghuoDetailFragment);
        assertTrue(shown(), shown().contains("金牌保洁") && shown().contains("13800000101") && shown().contains("深度保洁"));

        // The first tap stores a favourite record of type 6; the second tap removes it and says
        // so.
        click(R.id.iv_shoucang);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.records("setcang").toString().contains("\"type\":\"6\""));
        click(R.id.iv_shoucang);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeServicePageShowsTheStoreAndTogglesItsFavourite() {
        openMainAs(1);
        pushScreen(FuwuDetailFragment_.builder().productId(1).build());
        assertTrue(shown(), shown().contains("关东小吃店") && shown().contains("020-00000001") && shown().contains("外卖"));
        click(R.id.iv_shoucang);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        click(R.id.iv_shoucang);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifeProductDetailShowsTheProduct() {
        openMainAs(1);
        pushScreen(PLifeDetailFragment_.builder().productid(2).build());
        assertTrue(shown(), shown().contains("鲜榨橙汁"));
    }

    @Test
    public void lifeProductFavouriteTappedWhileTheServerIsDownSaysTheNetworkFailed() throws Exception {
        openMainAs(1);
        pushScreen(PLifeDetailFragment_.builder().productid(2).build());
        assertTrue(shown(), shown().contains("鲜榨橙汁"));
        // Stopping the server makes the favourite tap fail; the finally block restarts it so a
        // failed assert does not leave it down.
        StandInServer.stop();
        try {
            click(R.id.iv_cang);
            assertEquals("网络连接异常，请重试！", ShadowToast.getTextOfLatestToast());
        } finally {
            StandInServer.start(standInPort());
        }
    }

    @Test
    public void hotLifeProductsLeaveOutOtherFlags() {
        openMainAs(1);
        pushScreen(MainShenghuo2Fragment_.builder().build());
        // Only products of the hot flag are listed: 同城搬家 is left out.
        assertTrue(shown(), shown().contains("金牌保洁") && shown().contains("空调清洗") && !shown().contains("同城搬家"));
        clickRow(R.id.pull_to_refresh_listview, 0);
        assertTrue(shown().contains("金牌保洁"));
    }
}
