// Replaces me.weyye.library.colortrackview.ColorTrackTabLayout (ColorTrackTabLayout library), which the
// registry does not serve: a scrolling tab strip for a ViewPager whose title colours follow the swipe.
package me.weyye.library.colortrackview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * {@link #setupWithViewPager(ViewPager)} makes one tab per page from the adapter's page titles
 * (again whenever the adapter's data changes). A tab click turns the pager to that page; while the
 * pager scrolls, the colours of the two titles involved blend from one to the other and the
 * indicator under them slides along.
 */
public class ColorTrackTabLayout extends HorizontalScrollView {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int SELECTED_TEXT_COLOR = 0xFFE5412D;

    private final TabStrip strip;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int tabPaddingLeft;
    private int tabPaddingRight;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            strip.track(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            strip.track(position, 0);
            View tab = strip.getChildAt(position);
            if (tab != null) {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public ColorTrackTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes from a layout go only to HorizontalScrollView, so tab colour, padding or
     * indicator attributes set in XML have no effect in this stub, unlike the library's layout,
     * which reads its own attributes; titles keep the two fixed colours below.
     */
    public ColorTrackTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tabPaddingLeft = padding;
        tabPaddingRight = padding;
    }

    /** Padding in pixels on each side of every tab title. */
    public void setTabPaddingLeftAndRight(int left, int right) {
        tabPaddingLeft = left;
        tabPaddingRight = right;
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(left, tab.getPaddingTop(), right, tab.getPaddingBottom());
        }
    }

    /** Height in pixels of the line under the selected tab; 0 hides it. */
    public void setSelectedTabIndicatorHeight(int height) {
        strip.indicatorHeight = height;
        strip.invalidate();
    }

    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        viewPager = pager;
        adapter = pager == null ? null : pager.getAdapter();
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        populate();
    }

    /** Selects the tab at index and turns the pager to its page. */
    public void setCurrentItem(int index) {
        if (viewPager != null && index >= 0 && index < strip.getChildCount()) {
            viewPager.setCurrentItem(index);
            strip.track(index, 0);
        }
    }

    private void populate() {
        strip.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setMinHeight((int) (40 * getResources().getDisplayMetrics().density));
            tab.setPadding(tabPaddingLeft, 0, tabPaddingRight, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        strip.track(viewPager == null ? 0 : viewPager.getCurrentItem(), 0);
    }

    private static int blend(int from, int to, float fraction) {
        return Color.argb(
                (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction),
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction));
    }

    /** The row of titles; draws the indicator under the selected one. */
    private static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        int indicatorHeight;
        private int position;
        private float offset;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            paint.setColor(SELECTED_TEXT_COLOR);
            indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        }

        void track(int position, float offset) {
            this.position = position;
            this.offset = offset;
            for (int i = 0; i < getChildCount(); i++) {
                float selected = i == position ? 1 - offset : i == position + 1 ? offset : 0;
                ((TextView) getChildAt(i)).setTextColor(blend(TEXT_COLOR, SELECTED_TEXT_COLOR, selected));
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(position);
            if (tab == null || indicatorHeight <= 0) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(position + 1);
            if (next != null && offset > 0) {
                left += (next.getLeft() - left) * offset;
                right += (next.getRight() - right) * offset;
            }
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
        }
    }
}
