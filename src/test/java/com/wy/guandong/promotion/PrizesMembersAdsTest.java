package com.wy.guandong.promotion;

import static org.junit.Assert.assertTrue;

import com.wy.guandong.fragment.ChoujiangListFragment_;
import com.wy.guandong.fragment.HuiyuanListFragment_;
import com.wy.guandong.fragment.JiangpinListFragment_;
import com.wy.guandong.fragment.ShangkanFragment_;
import com.wy.guandong.fragment.ShangpinaddFragment;
import com.wy.guandong.fragment.ShangpinListFragment_;

import org.junit.Test;

public class PrizesMembersAdsTest extends PromotionTestBase {

    @Test
    public void prizeDrawAndMemberListsShowTheUsersRecords() {
        open(ChoujiangListFragment_.builder().build());
        assertTrue(shown(), shown().contains("幸运抽奖") && shown().contains("+88"));

        pushScreen(JiangpinListFragment_.builder().build());
        assertTrue(shown(), shown().contains("奖品：保温杯") && shown().contains("奖品：购物袋"));

        pushScreen(HuiyuanListFragment_.builder().build());
        assertTrue(shown(), shown().contains("订单号：SO20240502001"));
    }

    @Test
    public void adsAndAddedGoodsListTheUsersRecords() {
        open(ShangkanFragment_.builder().flag(6).gid(1).build());
        assertTrue(shown(), shown().contains("上刊说明：店铺广告") && shown().contains("业务员：王经理"));

        pushScreen(ShangpinListFragment_.builder().build());
        assertTrue(shown(), shown().contains("汽车保养") && shown().contains("洗车"));
        clickRow("洗车");
        assertTrue(top() instanceof ShangpinaddFragment);
    }
}
