/*
 * Follows the for-sale car flow from ActMain: pushes CarFragment_ with flag 2 and checks its grid
 * and filter menu, taps grid row 1 to open CarDetailFragment, then taps tv_gosp to reach
 * Car2Fragment, which must show the same store and car. All expected texts come from the
 * StandInServer seed records.
 */
package com.wy.guandong.car;

import static org.junit.Assert.assertTrue;

import com.wy.guandong.R;
import com.wy.guandong.fragment.Car2Fragment;
import com.wy.guandong.fragment.CarDetailFragment;
import com.wy.guandong.fragment.CarFragment_;

import org.junit.Test;

public class CarTest extends CarTestBase {

    @Test
    public void carsForSaleOpenTheirDetailAndTheStoresCars() {
        openMain();
        pushScreen(CarFragment_.builder().flag(2).build());
        assertTrue(shown(), shown().contains("二手车") && shown().contains("大众朗逸") && shown().contains("首付:2"));
        // the brands of the reply fill the brand tab of the filter menu
        assertTrue(shown(), shown().contains("品牌"));

        clickRow(R.id.pull_to_refresh_gridview, 1);
        assertTrue(top() instanceof CarDetailFragment);
        assertTrue(shown(), shown().contains("丰田卡罗拉") && shown().contains("关东车行") && shown().contains("总价：7.8"));

        click(R.id.tv_gosp);
        assertTrue(top() instanceof Car2Fragment);
        assertTrue(shown(), shown().contains("关东车行") && shown().contains("丰田卡罗拉"));
    }
}
