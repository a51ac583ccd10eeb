/*
 * Records whether a given user has bought a given course, with one entry per user and course in
 * the private preferences file "user_buy_course". The value is stored as AESUtils ciphertext of
 * "true" or "false". init must run before put or isBuy, because it creates the preferences handle.
 */
package com.wy.guandong.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wy.guandong.util.AESUtils;

public class UserBuyCourseProvider {
    private String key_format = "uid_%d_course_%d";
    private SharedPreferences sp;
    private Context context;

    private static UserBuyCourseProvider instance;

    public static UserBuyCourseProvider getInstance() {
        if (instance == null) {
            instance = new UserBuyCourseProvider();
        }
        return instance;
    }

    private UserBuyCourseProvider() {
    }

    public void init(Context ctx) {
        // Holding the application context keeps this process-wide singleton from referencing the
        // context that was passed in.
        this.context = ctx.getApplicationContext();
        sp = this.context.getSharedPreferences("user_buy_course", Context.MODE_PRIVATE);
    }

    public void put(int uid, int courseId, boolean buy) {
        sp.edit().putString(getKey(uid, courseId), encrpt(buy ? "true" : "false")).commit();
    }

    public boolean isBuy(int uid, int courseId) {
        // A missing key reads as "", which decrpt passes straight through. A failed decryption
        // also yields "", so both cases count as not bought.
        return decrpt(sp.getString(getKey(uid, courseId), "")).equals("true");
    }

    private String getKey(int uid, int courseId) {
        // For uid 12 and course 7, the key is "uid_12_course_7".
        return String.format(key_format, uid, courseId);
    }

    private String encrpt(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        } else {
            return AESUtils.encodeWithNoContext(data);
        }
    }

    private String decrpt(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        } else {
            return AESUtils.decodeWithNoContext(data);
        }
    }
}
