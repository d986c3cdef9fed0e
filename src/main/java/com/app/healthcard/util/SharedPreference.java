/*
 * Reads and writes the app's values in one private preferences file named by Constants.APP_NAME;
 * each getter returns a fixed default for an absent key, and each save is written through apply().
 */
package com.app.healthcard.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences, in one file. An absent text reads as "", an absent number as 0. */
public class SharedPreference {

    /**
     * Every method opens the file through here, so all values share one file and clear() empties
     * all of them.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(Constants.APP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveValue(Context context, String key, String value) {
        // apply() writes to disk in the background but updates the in-memory values at once, so a
        // getValue right after sees the new text.
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getValue(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void saveBoolValue(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolValue(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void saveIntValue(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static int getIntValue(Context context, String key) {
        // 0 is also the default, so an absent key cannot be told apart from a stored 0.
        return preferences(context).getInt(key, 0);
    }

    public static void saveLongValue(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }

    public static long getLongValue(Context context, String key) {
        return preferences(context).getLong(key, 0);
    }

    /** Removes every value. */
    public static void clear(Context context) {
        // This also removes the login token and user id that other code reads from this file.
        preferences(context).edit().clear().apply();
    }
}
