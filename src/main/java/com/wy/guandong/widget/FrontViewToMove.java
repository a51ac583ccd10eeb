package com.wy.guandong.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Lets the front view of a list row be swiped left to uncover what lies behind it, such as a
 * delete button. A swipe past half of scrollWidth pixels leaves the row open by scrollWidth,
 * otherwise it springs back. Opening a row closes the row opened before it, and touching an open
 * row closes it. A tap on a closed row is passed on to the list as a click on its item.
 */
public class FrontViewToMove {

    private static View openedView;

    private final View frontView;
    private final ListView listView;
    private final int scrollWidth;
    private final int position;
    private final BaseAdapter adapter;
    private final int touchSlop;

    private float downX;
    private float downY;
    private float startTranslation;
    private boolean swiping;
    private boolean wasOpen;

    /**
     * position is the row's place in adapter, which the tap reports. isselect is not used.
     */
    public FrontViewToMove(View frontView, ListView listView, int scrollWidth, int position, int isselect, BaseAdapter adapter) {
        this.frontView = frontView;
        this.listView = listView;
        this.scrollWidth = scrollWidth;
        this.position = position;
        this.adapter = adapter;
        this.touchSlop = ViewConfiguration.get(frontView.getContext()).getScaledTouchSlop();
        if (openedView == frontView) {
            openedView = null;
        }
        frontView.animate().cancel();
        frontView.setTranslationX(0);
        frontView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTouchEvent(event);
            }
        });
    }

    private boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslation = frontView.getTranslationX();
                wasOpen = openedView == frontView;
                swiping = false;
                if (openedView != null && openedView != frontView) {
                    openedView.animate().translationX(0);
                    openedView = null;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getRawY() - downY)) {
                    swiping = true;
                    if (listView != null) {
                        listView.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (swiping) {
                    frontView.setTranslationX(Math.max(-scrollWidth, Math.min(0, startTranslation + dx)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!swiping && !wasOpen && listView != null) {
                    listView.performItemClick(frontView, listView.getHeaderViewsCount() + position,
                            adapter.getItemId(position));
                }
                // fall through: the row settles open or closed
            case MotionEvent.ACTION_CANCEL:
                boolean open = swiping && frontView.getTranslationX() < -scrollWidth / 2f;
                frontView.animate().translationX(open ? -scrollWidth : 0);
                openedView = open ? frontView : null;
                swiping = false;
                return true;
            default:
                return false;
        }
    }
}
