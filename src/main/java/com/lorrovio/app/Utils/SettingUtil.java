/*
 * Reads and writes string settings in the private "setting" preferences file, which it reaches
 * through MyApplication's instance, so it only works after the application's onCreate has run.
 */
package com.lorrovio.app.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrovio.app.MyApplication;

/**
 * The app's stored settings, such as "KEY_API" and "KEY_PHON", kept in one SharedPreferences file.
 */
public class SettingUtil {

    private static SharedPreferences getPreferences() {
        return MyApplication.getInstance().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key was never stored, so callers may call equals on the result.
     */
    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public static void pullString(String key, String value) {
        // apply writes to disk in the background, and getString sees the new value at once.
        getPreferences().edit().putString(key, value).apply();
    }
}
