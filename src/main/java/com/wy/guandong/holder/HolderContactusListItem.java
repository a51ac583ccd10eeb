/*
 * Shows one ContactUSFragment.ListItem as an icon, a title line and an action label. bind takes
 * the icon from the item's resource id and joins title and value with no separator, so "Tel:" and
 * "123" read "Tel:123".
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.fragment.ContactUSFragment;

import java.util.List;

public class HolderContactusListItem extends MyBaseAdapterHolder<ContactUSFragment.ListItem> {
    TextView tvTitle;
    TextView tvAction;
    ImageView img;
    LinearLayout llmsg;

    public HolderContactusListItem(Context context) {
        super(context);
    }

    @Override
    public void bind(int i, ContactUSFragment.ListItem item, List<ContactUSFragment.ListItem> list, BaseAdapter adapter, Object extra) {
        img.setImageResource(item.getImgId());
        tvTitle.setText(item.getTitle() + item.getValue());
        tvAction.setText(item.getActionName());
    }
}
