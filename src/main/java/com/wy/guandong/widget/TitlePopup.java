/*
 * Each addAction adds the item and appends a TextView for it to a vertical LinearLayout, in the
 * order of the calls. A tap closes the popup and looks the entry up by the position captured when
 * it was added. The popup is focusable and closes on outside touches.
 */
package com.wy.guandong.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup menu of ActionItems that drops down under a view. A tap on an entry closes the popup
 * and reports the entry and its position.
 */
public class TitlePopup extends PopupWindow {

    private final Context mContext;
    private final LinearLayout mList;
    private final List<ActionItem> mActionItems = new ArrayList<ActionItem>();
    private OnItemOnClickListener mItemOnClickListener;

    public TitlePopup(Context context, int width, int height) {
        super(context);
        mContext = context;
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        // The EE alpha makes the dark background slightly see-through.
        mList.setBackgroundColor(Color.parseColor("#EE333333"));
        setContentView(mList);
        setWidth(width);
        setHeight(height);
        // Focus and outside touches let a tap outside the popup, or the back key, close it. The
        // transparent background drawable is what lets the outside touch work on older platform
        // versions.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addAction(ActionItem action) {
        // The size before the add is the new entry's index, so the first entry reports 0.
        final int position = mActionItems.size();
        mActionItems.add(action);
        TextView textView = new TextView(mContext);
        // 12 dp in pixels, used top and bottom, and doubled to 24 dp left and right.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                mContext.getResources().getDisplayMetrics());
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setTextColor(Color.WHITE);
        textView.setText(action.mTitle);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the listener runs.
                dismiss();
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(mActionItems.get(position), position);
                }
            }
        });
        mList.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mItemOnClickListener = onItemOnClickListener;
    }

    /**
     * Shows the popup under the view.
     */
    public void show(View view) {
        showAsDropDown(view);
    }

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }
}
