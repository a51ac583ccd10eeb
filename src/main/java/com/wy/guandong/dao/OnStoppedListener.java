/*
 * Single-method callback, invoked with no arguments to signal a stop.
 */
package com.wy.guandong.dao;

public interface OnStoppedListener {
	 void onStop();
}
