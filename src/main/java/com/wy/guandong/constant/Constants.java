/*
 * Compile-time int IDs, inlined into callers, so changes need recompiling them.
 */
package com.wy.guandong.constant;

public class Constants {

	public final static int Package_ID = 78;//拼团商品
	public final static int C_ID = 88;//拼团活动

	public final static int COURSE_ID = 195;//课程商品
}
