/*
 * Stores and reads string values in one private SharedPreferences file, through a lazily created
 * shared instance.
 */
package com.jalbevik.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class SPreTool {

    private static final String NAME = "SPreTool";
    private static SPreTool instance;

    public static SPreTool getInstance() {
        if (instance == null) {
            instance = new SPreTool();
        }
        return instance;
    }

    /**
     * Looks the file up again on each call, using whatever context is passed.
     */
    private SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** 未保存的键返回 "" */
    public String getStringValue(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public void putValue(Context context, String key, String value) {
        // apply() writes to disk in the background, but the new value can be read back at once.
        sp(context).edit().putString(key, value).apply();
    }
}
