package com.wy.guandong.adapter;

import android.content.Context;

import com.wy.guandong.R;

import java.util.List;

/**
 * Cells of a drop-down filter menu, one centred text each; the checked cell is shown in the accent
 * colour.
 */
public class GirdDropDownAdapter extends ListDropDownAdapter {

    public GirdDropDownAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_default_drop_down);
    }
}
