/*
 * Declares the four preference values that TaocanProvider_ reads and writes in SharedPreferences.
 */
package com.wy.guandong.provider;

public interface TaocanProvider {
    String taocan();
    int tid();
    int pid();
    boolean saved();
}
