package com.wy.guandong.s8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.fragment.MainShengFragment_;
import com.wy.guandong.provider.CityProvider_;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


public class HomeVariantsTest extends S8TestBase {

    @Test
    public void lifeHomeAsksForTheCityAndShowsCategoryTabs() {
        openMainAsUser1();
        push(MainShengFragment_.builder().build());
        PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = cities.getContentView().findViewById(R.id.gridview);
        waitUntil("the cities", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        waitForBackground();
        assertFalse(cities.isShowing());
        assertEquals("深圳关东赛视生活", ((TextView) top().getView().findViewById(R.id.selcity)).getText().toString());
        assertEquals("深圳", new CityProvider_(RuntimeEnvironment.getApplication()).city().get());
        assertTrue(shown(), shown().contains("美食") && shown().contains("生鲜") && shown().contains("金牌保洁"));
    }
}
