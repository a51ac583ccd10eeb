/*
 * Declares an empty class with no fields or methods.
 */
package com.wy.guandong.util;

public class ShopAnim {
}
