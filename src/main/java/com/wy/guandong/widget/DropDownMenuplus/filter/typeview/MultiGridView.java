/*
 * Builds the "more" filter panel: a scrolling column of titled ChoiceGrid sections, one for each
 * list the FilterBean holds, above reset and confirm buttons that share one row. setFilterBean
 * must come before build, which reads the bean's object, property and bed lists, takes each
 * entry's type or name as its text and keeps each grid in a field. Reset unchecks every built
 * grid. Confirm maps each grid's checked index back to the id of the bean entry at that index and
 * passes the three ids to the callback, or tells the done listener when no callback is set.
 */
package com.wy.guandong.widget.DropDownMenuplus.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wy.guandong.widget.DropDownMenuplus.demobean.FilterBean;
import com.wy.guandong.widget.DropDownMenuplus.filter.interfaces.OnFilterDoneListener;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.DpUtils;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.FilterUtils;
import com.wy.guandong.widget.DropDownMenuplus.filter.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" panel: one single-choice grid for each of the bean's area, type and feature lists,
 * with reset and confirm buttons. Confirm reports the ids of the three picks, 0 for a grid with no
 * pick.
 */
public class MultiGridView extends LinearLayout {

    /**
     * Kept after build because sure looks up ids in the same lists the grid texts came from; a new
     * bean needs a new build to keep indexes matched.
     */
    private FilterBean filterBean;
    private OnFilterDoneListener onFilterDoneListener;
    private OnMultiGridViewCallbackListener onMultiGridViewCallbackListener;

    /**
     * Holds the titles and grids inside the ScrollView, so build can clear and refill it without
     * touching the buttons.
     */
    private final LinearLayout sections;
    /**
     * Each grid stays null until build finds its list; reset and sure treat null as no grid.
     */
    private ChoiceGrid objectGrid;
    private ChoiceGrid propertyGrid;
    private ChoiceGrid bedGrid;

    public MultiGridView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        ScrollView scrollView = new ScrollView(context);
        sections = new LinearLayout(context);
        sections.setOrientation(VERTICAL);
        scrollView.addView(sections);
        // Weight 1 gives the scroll area the height the button row leaves over.
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        Button reset = new Button(context);
        reset.setText("重置");
        reset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null grids are skipped, so reset also works before build and when the bean lacks
                // a list.
                for (ChoiceGrid grid : new ChoiceGrid[]{objectGrid, propertyGrid, bedGrid}) {
                    if (grid != null) {
                        grid.check(-1);
                    }
                }
            }
        });
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
        buttons.addView(reset, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(buttons, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public MultiGridView setFilterBean(FilterBean filterBean) {
        this.filterBean = filterBean;
        return this;
    }

    public MultiGridView setOnFilterDoneListener(OnFilterDoneListener onFilterDoneListener) {
        this.onFilterDoneListener = onFilterDoneListener;
        return this;
    }

    /**
     * Builds the grids from the bean set with setFilterBean. A list the bean lacks gets no grid.
     */
    public MultiGridView build() {
        // Clears the old sections so a second build does not stack grids.
        sections.removeAllViews();
        // Texts keep the bean's order, so grid index i matches bean entry i, which sure relies on.
        List<String> texts = new ArrayList<>();
        if (filterBean.getObject() != null) {
            for (FilterBean.InstitutionObject object : filterBean.getObject()) {
                texts.add(object.getType());
            }
            objectGrid = addSection("面积", texts);
        }
        if (filterBean.getProperty() != null) {
            texts = new ArrayList<>();
            for (FilterBean.PlaceProperty property : filterBean.getProperty()) {
                texts.add(property.getName());
            }
            propertyGrid = addSection("类型", texts);
        }
        if (filterBean.getBed() != null) {
            texts = new ArrayList<>();
            for (FilterBean.Bed bed : filterBean.getBed()) {
                texts.add(bed.getName());
            }
            bedGrid = addSection("特色", texts);
        }
        return this;
    }

    public void setOnMultiGridViewClick(OnMultiGridViewCallbackListener onMultiGridViewCallbackListener) {
        this.onMultiGridViewCallbackListener = onMultiGridViewCallbackListener;
    }

    /**
     * Appends a padded title and then a new grid to sections, in call order, and returns the grid
     * for the caller to keep.
     */
    private ChoiceGrid addSection(String title, List<String> texts) {
        int padding = DpUtils.dpToPx(getContext(), 10);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setPadding(padding, padding, padding, 0);
        sections.addView(titleView);
        ChoiceGrid grid = new ChoiceGrid(getContext(), texts);
        sections.addView(grid);
        return grid;
    }

    /**
     * Reports the picked ids to the callback. Without a callback the listener is told that the
     * menu's current tab is done, under the title it has.
     */
    private void sure() {
        // For example, a pick at index 2 of the object grid yields the id of the bean's third
        // object entry; no pick, or no grid, yields 0.
        int objectId = objectGrid == null ? 0 : idAt(filterBean.getObject(), objectGrid.checkedIndex);
        int propertyId = propertyGrid == null ? 0 : idAt(filterBean.getProperty(), propertyGrid.checkedIndex);
        int bedId = bedGrid == null ? 0 : idAt(filterBean.getBed(), bedGrid.checkedIndex);
        // The callback wins: when it is set, the done listener is not told.
        if (onMultiGridViewCallbackListener != null) {
            onMultiGridViewCallbackListener.onSureClickListener(objectId, propertyId, bedId);
        } else if (onFilterDoneListener != null) {
            // The title is whatever FilterUtils last held, for example from a DoubleGridView
            // confirm; this panel never writes it.
            onFilterDoneListener.onFilterDone(FilterUtils.instance().position, FilterUtils.instance().positionTitle, "");
        }
    }

    /**
     * Returns 0 for an index below 0, meaning no pick. Otherwise it returns the id of the element,
     * which may be any of the three entry types; an element of neither of the first two types is
     * read as a Bed.
     */
    private static int idAt(List<?> list, int index) {
        if (index < 0) {
            return 0;
        }
        Object item = list.get(index);
        if (item instanceof FilterBean.InstitutionObject) {
            return ((FilterBean.InstitutionObject) item).getId();
        } else if (item instanceof FilterBean.PlaceProperty) {
            return ((FilterBean.PlaceProperty) item).getId();
        }
        return ((FilterBean.Bed) item).getId();
    }

    public interface OnMultiGridViewCallbackListener {
        void onSureClickListener(int objId, int propertyId, int bedId);
    }

    /**
     * A grid of text entries, four a row, of which at most one is checked. A tap on the checked
     * entry unchecks it.
     */
    static class ChoiceGrid extends GridLayout {

        /**
         * -1 when nothing is checked; otherwise the child index of the checked view, which equals
         * its text index.
         */
        int checkedIndex = -1;

        ChoiceGrid(Context context, List<String> texts) {
            super(context);
            // Entries fill four columns and wrap to new rows in list order.
            setColumnCount(4);
            int space = DpUtils.dpToPx(context, 5);
            setPadding(space, space, space, space);
            for (int i = 0; i < texts.size(); i++) {
                FilterCheckedTextView textView = new FilterCheckedTextView(context);
                textView.setText(texts.get(i));
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(0, space * 2, 0, space * 2);
                GradientDrawable border = new GradientDrawable();
                border.setStroke(1, Color.LTGRAY);
                border.setCornerRadius(space);
                textView.setBackground(border);
                final int index = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the checked entry passes -1, which clears the grid.
                        check(checkedIndex == index ? -1 : index);
                    }
                });
                // Undefined specs let GridLayout place children in order. Column weight 1 with
                // width 0 splits each row equally among the four columns.
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                        GridLayout.spec(GridLayout.UNDEFINED, 1f));
                params.width = 0;
                params.setMargins(space, space, space, space);
                addView(textView, params);
            }
        }

        void check(int index) {
            // Refreshes every child, so at most one is checked; -1 unchecks them all.
            checkedIndex = index;
            for (int i = 0; i < getChildCount(); i++) {
                ((FilterCheckedTextView) getChildAt(i)).setChecked(i == index);
            }
        }

        String checkedText() {
            // Null without a pick, which DoubleGridView uses to leave that grid out of its title.
            return checkedIndex < 0 ? null : ((FilterCheckedTextView) getChildAt(checkedIndex)).getText().toString();
        }
    }
}
