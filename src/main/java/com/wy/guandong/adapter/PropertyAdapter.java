package com.wy.guandong.adapter;

import android.content.Context;

import com.wy.guandong.event.Mod2Event;
import com.wy.guandong.event.ModEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The attribute chips of the product detail screens: the same rows as Property2Adapter, with the
 * choice announced as ModEvent (attribute) and Mod2Event (size), which those screens receive.
 */
public class PropertyAdapter extends Property2Adapter {

    public PropertyAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
        super(context, list);
    }

    @Override
    protected void postChoice(int group, int index) {
        if (group == 1) {
            EventBus.getDefault().post(new ModEvent("", index, 1));
        } else {
            EventBus.getDefault().post(new Mod2Event("", index, 1));
        }
    }
}
