/*
 * Callback for a click on a grid item, passing its view, position and id.
 */
package com.wy.guandong.adapter;

import android.view.View;

public interface GridItemClickListener {
	
	public void onGridItemClicked(View v, int pos, long id);

}
