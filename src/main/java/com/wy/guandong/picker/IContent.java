/*
 * Parcelable item that can report a text description through getDesc.
 */
package com.wy.guandong.picker;

import android.os.Parcelable;

public interface IContent extends Parcelable {
    public String getDesc();
}
