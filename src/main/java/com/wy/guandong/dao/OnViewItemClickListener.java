/*
 * Item click callback receiving edit mode, the clicked view and its position.
 */
package com.wy.guandong.dao;

import android.view.View;

public interface OnViewItemClickListener {
	public abstract void onItemClick(boolean isEdit, View view, int position);
}
