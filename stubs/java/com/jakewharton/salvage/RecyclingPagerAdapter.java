// Replaces com.jakewharton.salvage.RecyclingPagerAdapter (salvage), which the registry does not serve:
// a PagerAdapter that builds its pages with getView and hands removed pages back to it for reuse.
package com.jakewharton.salvage;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayDeque;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ArrayDeque<View> scrap = new ArrayDeque<>();

    /** The page at position, built anew or by rebinding convertView (a removed page, or null). */
    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, scrap.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        scrap.push(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        scrap.clear();
        super.notifyDataSetChanged();
    }
}
