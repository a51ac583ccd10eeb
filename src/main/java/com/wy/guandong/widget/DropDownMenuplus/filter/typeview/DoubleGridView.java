/*
 * Builds a white vertical panel of two MultiGridView.ChoiceGrid grids and a confirm button. The
 * setters store the two text lists and the listener and return this for chaining. build must be
 * called after them, since it reads the lists then and first clears any earlier children. Confirm
 * joins the checked texts, writes that title into the shared FilterUtils instance, then tells the
 * listener.
 */
package com.wy.guandong.widget.DropDownMenuplus.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wy.guandong.widget.DropDownMenuplus.filter.interfaces.OnFilterDoneListener;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.FilterUtils;

import java.util.List;

/**
 * Two single-choice grids of text, one above the other, with a confirm button. Confirm tells the
 * listener that the menu's current tab is done, titled with the picked texts.
 */
public class DoubleGridView extends LinearLayout {

    private List<String> mTopGridData;
    private List<String> mBottomGridList;
    private OnFilterDoneListener onFilterDoneListener;

    public DoubleGridView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    public DoubleGridView setmTopGridData(List<String> mTopGridData) {
        this.mTopGridData = mTopGridData;
        return this;
    }

    public DoubleGridView setmBottomGridList(List<String> mBottomGridList) {
        this.mBottomGridList = mBottomGridList;
        return this;
    }

    public DoubleGridView setOnFilterDoneListener(OnFilterDoneListener onFilterDoneListener) {
        this.onFilterDoneListener = onFilterDoneListener;
        return this;
    }

    public DoubleGridView build() {
        removeAllViews();
        // Each grid keeps its own checkedIndex, so a pick in one leaves the other unchanged.
        final MultiGridView.ChoiceGrid top = new MultiGridView.ChoiceGrid(getContext(), mTopGridData);
        final MultiGridView.ChoiceGrid bottom = new MultiGridView.ChoiceGrid(getContext(), mBottomGridList);
        addView(top);
        addView(bottom);
        Button sure = new Button(getContext());
        sure.setText("确定");
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the non-null picks with a space. For example, top "A" with no bottom pick
                // gives "A"; "A" and "B" give "A B"; no picks give an empty title.
                String title = "";
                for (String text : new String[]{top.checkedText(), bottom.checkedText()}) {
                    if (text != null) {
                        title = title.isEmpty() ? text : title + " " + text;
                    }
                }
                FilterUtils.instance().positionTitle = title;
                if (onFilterDoneListener != null) {
                    // The tab index is the one DropDownMenu.open last stored; the extra value is
                    // always empty here.
                    onFilterDoneListener.onFilterDone(FilterUtils.instance().position, title, "");
                }
            }
        });
        addView(sure, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }
}
