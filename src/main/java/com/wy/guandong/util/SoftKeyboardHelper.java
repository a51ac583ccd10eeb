/*
 * Detects when the soft keyboard opens or closes in an activity by watching layout passes of the
 * first child of its content view. Each pass compares the root view's height with the visible
 * window frame height, and a gap above 100 pixels counts as open. Only changes in that open state
 * reach the listener. setKeyboardListener must be called after the content view is set, because
 * getChildAt(0) finds no child before then.
 */
package com.wy.guandong.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class SoftKeyboardHelper {

    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private Activity act;

    public SoftKeyboardHelper(Activity act) {
        this.act = act;
    }

    /**
     * Each call adds another layout listener to the view tree; none is removed here.
     */
    public final void setKeyboardListener(final OnKeyboardVisibilityListener listener) {
        final View activityRootView = ((ViewGroup) act.findViewById(android.R.id.content))
                .getChildAt(0);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    private final Rect r = new Rect();
                    // Starts false, so a first layout with the keyboard closed is not reported.
                    private boolean wasOpened;

                    @Override
                    public void onGlobalLayout() {

                        activityRootView.getWindowVisibleDisplayFrame(r);
                        // Example: a root height of 1920 and a visible frame of 1000 give a gap of
                        // 920, which is above 100, so the keyboard counts as open.
                        boolean isOpen = activityRootView.getRootView().getHeight() -
                                (r.bottom - r.top) > 100;

                        if (isOpen == wasOpened) {
                            // Keyboard state has not changed
                            // Ignore this invoke
                            return;
                        }

                        wasOpened = isOpen;
                        listener.onVisibilityChanged(isOpen);

                    }
                });
    }

}
