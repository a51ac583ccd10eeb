/*
 * Backs a drop-down filter list with a list of strings. getView inflates the row layout, or reuses
 * a recycled row, then puts the row's string into R.id.text and styles the row by comparing its
 * position with checkItemPosition. setCheckItem changes that position and redraws the list, so the
 * checked position is the only state kept between calls. GirdDropDownAdapter reuses all of this
 * with a different row layout.
 */
package com.wy.guandong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wy.guandong.R;

import java.util.List;

/**
 * Rows of a drop-down filter menu, one text each; the checked row is shown in the accent colour.
 */
public class ListDropDownAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;
    private final int layoutId;
    /**
     * Starts at 0, so the first row is highlighted before any setCheckItem call. No range check: a
     * position outside 0..getCount()-1 matches no row, so no row is highlighted.
     */
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<String> list) {
        this(context, list, R.layout.item_list_drop_down);
    }

    /**
     * layoutId: the row layout, holding a TextView R.id.text.
     */
    protected ListDropDownAdapter(Context context, List<String> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        // Makes the list call getView again, so both the old and the new checked rows are redrawn
        // at once.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The adapter holds the caller's list object, not a copy, so edits to that list show up
        // once notifyDataSetChanged is called.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.text);
        text.setText(list.get(position));
        boolean checked = position == checkItemPosition;
        // Both colours are set in both cases because a recycled row may still carry the highlight
        // of the row it showed before. With checkItemPosition 2, row 2 gets orange text on
        // b_c_fafafa and every other row gets black text on white.
        text.setTextColor(context.getResources().getColor(checked ? R.color.orange : R.color.black));
        convertView.setBackgroundResource(checked ? R.color.b_c_fafafa : R.color.white);
        return convertView;
    }
}
