/*
 * Reads and writes typed values in a single app-private SharedPreferences file, named by the
 * static prefsFileName. Each call looks the file up again by that name, so reassigning the field
 * sends all later reads and writes to another file. The put methods commit synchronously and
 * return the commit result. The get methods return a default when the key is absent, and each
 * one-argument getter supplies a fixed default.
 */
package com.dallelin.pay.ui.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharedPrefsUtil {

    /**
     * This field is not final, so reassigning it switches which file every later call uses; values
     * written under the old name stay in the old file.
     */
    public static String prefsFileName = "DemoPrefsStore";

    /**
     * commit() writes on the calling thread and returns false if writing to storage fails, so
     * callers can check the returned flag.
     */
    public static boolean putString(Context con, String key, String value) {
        SharedPreferences settings = con.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        Editor editor = settings.edit();

        editor.putString(key, value);

        return editor.commit();
    }

    public static String getString(Context con, String key) {
        // An absent key yields null here.
        return getString(con, key, null);
    }

    public static String getString(Context con, String key, String defValue) {
        SharedPreferences settings = con.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);

        return settings.getString(key, defValue);
    }

    public static boolean putInt(Context con, String key, int value) {
        SharedPreferences settings = con.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        Editor editor = settings.edit();

        editor.putInt(key, value);

        return editor.commit();
    }

    public static int getInt(Context con, String key) {
        // A missing key reads as -1 here, as it does for getLong and getFloat, and getBoolean uses
        // false. A stored -1 therefore looks the same as an absent key unless the caller passes
        // another default.
        return getInt(con, key, -1);
    }

    public static int getInt(Context con, String key, int defValue) {
        SharedPreferences settings = con.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);

        // SharedPreferences throws ClassCastException when the key holds another type, for example
        // a value written with putLong and read here.
        return settings.getInt(key, defValue);
    }

    public static boolean putLong(Context con, String key, long value) {
        SharedPreferences settings = con.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        Editor editor = settings.edit();

        editor.putLong(key, value);

        return editor.commit();
    }

    public static long getLong(Context con, String key) {
        return getLong(con, key, -1);
    }

    public static long getLong(Context con, String key, long defValue) {
        SharedPreferences settings = con.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);

        return settings.getLong(key, defValue);
    }

    public static boolean putFloat(Context con, String key, float value) {
        SharedPreferences settings = con.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        Editor editor = settings.edit();

        editor.putFloat(key, value);

        return editor.commit();
    }

    public static float getFloat(Context con, String key) {
        return getFloat(con, key, -1f);
    }

    public static float getFloat(Context con, String key, float defValue) {
        SharedPreferences settings = con.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);

        return settings.getFloat(key, defValue);
    }

    public static boolean putBoolean(Context con, String key, boolean value) {
        SharedPreferences settings = con.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        Editor editor = settings.edit();

        editor.putBoolean(key, value);

        return editor.commit();
    }

    public static boolean getBoolean(Context con, String key) {
        return getBoolean(con, key, false);
    }

    public static boolean getBoolean(Context con, String key, boolean defValue) {
        SharedPreferences settings = con.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);

        return settings.getBoolean(key, defValue);
    }

}
