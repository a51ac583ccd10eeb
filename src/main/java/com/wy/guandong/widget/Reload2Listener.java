package com.wy.guandong.widget;

/**
 * Told by EmptyLoadingView when the user taps it after a failed load, to load again.
 */
public interface Reload2Listener {
    void onReload();
}
