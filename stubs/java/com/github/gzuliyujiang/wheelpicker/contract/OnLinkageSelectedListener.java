// Replaces com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener (AndroidPicker's
// WheelPicker), which the registry does not serve.
package com.github.gzuliyujiang.wheelpicker.contract;

/** Told the items on the three linked wheels each time one of them changes. */
public interface OnLinkageSelectedListener {

    void onLinkageSelected(Object first, Object second, Object third);
}
