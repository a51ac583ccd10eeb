package com.wy.guandong.house;

import static org.junit.Assert.assertTrue;

import com.wy.guandong.fragment.MapZhouBianFragment_;

import org.junit.Test;

/** The house screens that nothing in the program opens, pushed on ActMain as their builders make them. */
public class UnopenedScreensTest extends HouseTestBase {

    @Test
    public void nearbyListShowsTheStoredPlaces() {
        openMain();
        pushScreen(MapZhouBianFragment_.builder().build());
        String shown = shown();
        assertTrue(shown, shown.contains("万达广场(购物)") && shown.contains("1.2公里") && !shown.contains("学区房"));
    }
}
