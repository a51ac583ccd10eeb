/*
 * Flattens several sections, each a title row followed by the rows of its own child Adapter, into
 * one list adapter. Each section takes child count + 1 positions, title first. getItem,
 * getItemViewType and getView find a row by walking the sections in order and subtracting each
 * section's span until the position falls inside one. Titles share view type 0, and each child's
 * types are shifted past those of earlier children. Subclasses draw titles through getTitleView.
 */
package com.wy.guandong.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import com.wy.guandong.bean.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以分组的ListView适配器
 */
public abstract class CategoryAdapter extends BaseAdapter {
    /**
     * Sections in display order; addCategory only appends, so sections show in the order they were
     * added.
     */
    private List<Category> categories = new ArrayList<Category>();

    public void addCategory(String category, Adapter adapter) {
        categories.add(new Category(category, adapter));
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Category category : categories) {
            // 分组标题也算在条目中
            count += category.getAdapter().getCount() + 1;
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        for (Category category : categories) {
            if (position == 0) {
                // 分组标题
                return category;
            }
            // Span of this section. For example, a child with 3 items spans positions 0..3, and
            // positions 1..3 map to child rows 0..2. A position of 5 is cut to 1 and tested
            // against the next section.
            int size = category.getAdapter().getCount() + 1;
            if (position < size) {
                return category.getAdapter().getItem(position - 1);
            }

            position -= size;
        }

        // Reached only when position is at or beyond getCount().
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Starts at 1 so that type 0 is held for every title row.
        int typeCount = 1;
        for (Category category : categories) {
            typeCount += category.getAdapter().getViewTypeCount();
        }

        return typeCount;
    }

    @Override
    public int getItemViewType(int position) {
        int typeCount = 1;
        for (Category category : categories) {
            if (position == 0) {
                return 0;
            }

            int count = category.getAdapter().getCount() + 1;
            if (position < count) {
                // Offsets the child's type past all earlier types. If the first child has 2 types,
                // type 0 of the second child becomes 1 + 2 + 0 = 3.
                return typeCount + category.getAdapter().getItemViewType(position - 1);
            }

            typeCount += category.getAdapter().getViewTypeCount();
            position -= count;
        }

        // Out-of-range positions get -1.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Counts the sections passed so far and is handed to getTitleView as the section index.
        int c = 0;
        for (Category category : categories) {
            if (position == 0) {
                // 分组标题
                return getTitleView(category.getTitle(), c, convertView, parent);
            }

            int size = category.getAdapter().getCount() + 1;
            if (position < size) {
                // convertView goes through as is; the shifted view types keep the list from
                // handing one section's view to another.
                return category.getAdapter().getView(position - 1, convertView, parent);
            }

            position -= size;
            c++;
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the flat position, so ids change when sections are added.
        return position;
    }

    protected abstract View getTitleView(String title, int index, View convertView, ViewGroup parent);
}
