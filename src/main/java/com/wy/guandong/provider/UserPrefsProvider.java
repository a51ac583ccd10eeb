/*
 * Declares thirteen preference values; UserPrefsProvider_ supplies their typed SharedPreferences
 * accessors, with one key per method name.
 */
package com.wy.guandong.provider;

public interface UserPrefsProvider {

    int txtFontSize();

    boolean nightMode();

    boolean autoPlay();

    boolean useVolumnKeyForwardOrBack();

    String uname();

    String address1();

    String mobile();

    String address2();

    int psid();

    int psid2();

    String psname();

    String psaddress();

    int rid();
}
