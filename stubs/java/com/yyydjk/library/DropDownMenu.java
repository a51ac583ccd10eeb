// Replaces com.yyydjk.library.DropDownMenu (DropDownMenu library), which the registry does not serve:
// a row of tab headers whose drop-down views open over the content below them.
package com.yyydjk.library;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * {@link #setDropDownMenu} puts one tab per header above the content view. A click on a tab opens
 * its popup view in a window just below the tab row, over whatever lies below, with a dimmed mask
 * under it; a click on the mask, the same tab, the back key or {@link #closeMenu()} closes it.
 * {@link #setTabText(String)} renames the tab whose menu is open.
 */
public class DropDownMenu extends LinearLayout {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int SELECTED_TEXT_COLOR = 0xFFE5412D;
    private static final int DIVIDER_COLOR = 0xFFDDDDDD;
    private static final int MASK_COLOR = 0x88000000;

    private final LinearLayout tabBar;
    private final FrameLayout contentFrame;
    private final FrameLayout popupFrame;
    private final PopupWindow popupWindow;
    private int openTab = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    /**
     * Here attrs reaches only LinearLayout, and the colors and text size are fixed constants; the
     * library's DropDownMenu reads its colors, menu text size and tab icons from its own XML
     * attributes.
     */
    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View divider = new View(context);
        divider.setBackgroundColor(DIVIDER_COLOR);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        contentFrame = new FrameLayout(context);
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        FrameLayout overlay = new FrameLayout(context);
        View mask = new View(context);
        mask.setBackgroundColor(MASK_COLOR);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        overlay.addView(mask, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        popupFrame = new FrameLayout(context);
        popupFrame.setBackgroundColor(0xFFFFFFFF);
        overlay.addView(popupFrame, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        popupWindow = new PopupWindow(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                markOpenTab(-1);
            }
        });
    }

    /**
     * The library's DropDownMenu throws IllegalArgumentException when tabTexts and popupViews
     * differ in size, but this stub takes them as they are. A tab that has no popup view then
     * opens nothing, because openMenu returns when the index is not below the popup frame's child
     * count.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        closeMenu();
        tabBar.removeAllViews();
        popupFrame.removeAllViews();
        contentFrame.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setTextColor(TEXT_COLOR);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openTab == index) {
                        closeMenu();
                    } else {
                        openMenu(index);
                    }
                }
            });
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        for (View popupView : popupViews) {
            if (popupView.getParent() != null) {
                ((ViewGroup) popupView.getParent()).removeView(popupView);
            }
            popupView.setVisibility(GONE);
            popupFrame.addView(popupView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        contentFrame.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabText(String text) {
        if (openTab >= 0 && openTab < tabBar.getChildCount()) {
            ((TextView) tabBar.getChildAt(openTab)).setText(text);
        }
    }

    public void closeMenu() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        markOpenTab(-1);
    }

    private void openMenu(int index) {
        if (index >= popupFrame.getChildCount() || getWindowToken() == null) {
            return;
        }
        for (int i = 0; i < popupFrame.getChildCount(); i++) {
            popupFrame.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        markOpenTab(index);
        if (!popupWindow.isShowing()) {
            int[] location = new int[2];
            tabBar.getLocationInWindow(location);
            int below = getRootView().getHeight() - location[1] - tabBar.getHeight();
            popupWindow.setHeight(below > 0 ? below : ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.showAsDropDown(tabBar);
        }
    }

    private void markOpenTab(int index) {
        openTab = index;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(i == index ? SELECTED_TEXT_COLOR : TEXT_COLOR);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
