/*
 * Declares TAG, an empty package-private class with no members.
 */
package com.wy.guandong.fragment;

class TAG {}
