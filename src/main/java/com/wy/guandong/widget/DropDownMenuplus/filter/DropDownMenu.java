/*
 * Stacks a white 44dp tab row over a one-pixel grey line, and shows the tapped tab's panel in a
 * full-screen PopupWindow anchored under itself. setMenuAdapter must run first: it makes one
 * equal-width tab per menu entry, tagged with its index, and adds each panel, hidden, to one
 * shared FrameLayout. open and close keep openPosition, the tabs' checked state and the popup in
 * step. open also writes the index into the shared FilterUtils instance, which the panels read
 * when they report a choice.
 */
package com.wy.guandong.widget.DropDownMenuplus.filter;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wy.guandong.widget.DropDownMenuplus.filter.adapter.MenuAdapter;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.DpUtils;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.FilterUtils;
import com.wy.guandong.widget.DropDownMenuplus.filter.view.FilterCheckedTextView;

/**
 * A bar of filter tabs. A tap on a tab drops its panel down under the bar, over a dimmed mask
 * that closes the menu when tapped; a second tap on the open tab closes it too. The tabs and
 * panels come from a MenuAdapter; each panel keeps the adapter's bottom margin free below it.
 */
public class DropDownMenu extends LinearLayout implements View.OnClickListener {

    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final PopupWindow popupWindow;
    /**
     * Index of the tab whose panel is showing, -1 when none; onClick compares the tapped tab
     * against it to decide between open and close.
     */
    private int openPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.dpToPx(context, 44)));
        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        container = new FrameLayout(context);
        // The half-transparent black fills the popup around the panel, and a tap that reaches this
        // listener closes the menu.
        container.setBackgroundColor(0x88000000);
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // The popup wraps the container; open sets its real height before each show.
        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Builds one tab per menu entry and the panel of each tab. Called off the main thread, the
     * work is posted to it.
     */
    public void setMenuAdapter(final MenuAdapter adapter) {
        // View changes must run on the main thread, so a call from another thread re-enters this
        // method through post and returns at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    setMenuAdapter(adapter);
                }
            });
            return;
        }
        // Closing first clears the open index and dismisses the popup before the old tabs and
        // panels are removed.
        close();
        tabBar.removeAllViews();
        container.removeAllViews();
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            FilterCheckedTextView tab = new FilterCheckedTextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getMenuTitle(i));
            // The tag carries the tab index that onClick reads back.
            tab.setTag(i);
            tab.setOnClickListener(this);
            tabBar.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            // A null panel becomes an empty View so every tab index still has a panel. A panel
            // that already has a parent is not added again.
            View panel = adapter.getView(i, container);
            if (panel == null) {
                panel = new View(getContext());
            }
            if (panel.getParent() == null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The adapter's margin keeps that many pixels free under this panel inside the
                // popup.
                params.bottomMargin = adapter.getBottomMargin(i);
                container.addView(panel, i, params);
            }
            // Panels start hidden; open makes only the tapped one visible.
            panel.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // Tapping the open tab closes the menu; any other tab switches panels in the popup that is
        // already showing.
        if (position == openPosition) {
            close();
        } else {
            open(position);
        }
    }

    private void open(int position) {
        openPosition = position;
        // The shared FilterUtils instance records the tab, so a panel's confirm reports the right
        // tab.
        FilterUtils.instance().position = position;
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((FilterCheckedTextView) tabBar.getChildAt(i)).setChecked(i == position);
        }
        // Height is measured only when the popup is not already showing; switching tabs keeps it.
        if (!popupWindow.isShowing()) {
            int[] location = new int[2];
            getLocationInWindow(location);
            // Space below the menu: for example a 1920 px root, a top at 200 and a height of 89
            // give 1631. Zero or less falls back to MATCH_PARENT.
            int height = getRootView().getHeight() - location[1] - getHeight();
            popupWindow.setHeight(height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.showAsDropDown(this);
        }
    }

    /**
     * Shows text on the tab at position, in place of its title.
     */
    public void setPositionIndicatorText(int position, String text) {
        // Out-of-range positions are ignored.
        if (position >= 0 && position < tabBar.getChildCount()) {
            ((FilterCheckedTextView) tabBar.getChildAt(position)).setText(text);
        }
    }

    /**
     * Hides the open panel, if any.
     */
    public void close() {
        openPosition = -1;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((FilterCheckedTextView) tabBar.getChildAt(i)).setChecked(false);
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismisses the popup before the view leaves its window.
        close();
        super.onDetachedFromWindow();
    }
}
