/*
 * Adapts a two-level cart to an ExpandableListView. Group rows come from fatherList, and child
 * rows from the list at the same index in childList. Both lists are held as passed, so later
 * changes by the caller show once the list refreshes. A row view is inflated only when none is
 * recycled, and its text is refilled on every call.
 */
package com.wy.guandong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.dao.ShopCart;

import java.util.List;

/**
 * The cart grouped by shop: each group row is a shop (its name in productName), its children are
 * the cart items of that shop. childList.get(i) holds the items of fatherList.get(i).
 */
public class AllAdpter extends BaseExpandableListAdapter {

    private final List<ShopCart> fatherList;
    private final List<List<ShopCart>> childList;
    private final Context context;

    public AllAdpter(List<ShopCart> fatherList, List<List<ShopCart>> childList, Context context) {
        this.fatherList = fatherList;
        this.childList = childList;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return fatherList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // childList needs one entry per group; if it is shorter, this throws
        // IndexOutOfBoundsException.
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return fatherList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds reports false to match, since positions shift
        // when a shop is removed.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is offered. Every field is set again below, so a
            // reused row shows no old data.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_group, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        name.setText(fatherList.get(groupPosition).getProductName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_child, parent, false);
        }
        ShopCart cart = childList.get(groupPosition).get(childPosition);
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView price = (TextView) convertView.findViewById(R.id.tv_price);
        TextView num = (TextView) convertView.findViewById(R.id.tv_num);
        name.setText(cart.getProductName());
        // For example, a price of 12.5 and a count of 2 show as ￥12.5 and x2.
        price.setText("￥" + cart.getProductPrice());
        num.setText("x" + cart.getProductNum());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child clicks reach the list's child click listener.
        return true;
    }
}
