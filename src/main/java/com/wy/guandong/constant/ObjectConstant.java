/*
 * Integer codes for two object kinds, compared by value where used.
 */
package com.wy.guandong.constant;

public class ObjectConstant {
	/**
	 * 基本知识
	 */
	public static final int BASIC_KNOWLEDEG = 1;
	/**
	 * 课程
	 */
	public static final int COURSE = 2;
}
