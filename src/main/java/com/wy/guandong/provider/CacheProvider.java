package com.wy.guandong.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Keeps small values (the logged-in user) across starts: text under a key in the app's
 * preferences, objects as their JSON. Call init once before any other method.
 */
public class CacheProvider {
    private static final String PREFS_NAME = "cache_provider";
    private static CacheProvider instance;

    private SharedPreferences prefs;
    private final Gson gson = new Gson();

    public static synchronized CacheProvider getInstance() {
        if (instance == null) {
            instance = new CacheProvider();
        }
        return instance;
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putJson(String key, Object value) {
        put(key, value == null ? "" : gson.toJson(value));
    }

    /**
     * Returns null when nothing (or an empty text) is stored under the key, or when the stored
     * text is not JSON of that class.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = prefs.getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
