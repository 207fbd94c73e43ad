/*
 * Wraps Android SharedPreferences as static read and write helpers over several named preference
 * files. Typed values and JSON-encoded subcategory arrays go to the file named by
 * defaultPrefsName, while raw-data strings and error strings go to files of their own, so equal
 * keys in different files never meet. Each write opens an editor, sets one value and commits
 * synchronously, and all but removeRawDataKey return commit's success flag. Each read opens the
 * file again by name and falls back to a default when the key is absent.
 */
package com.dallelin.pay.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.alibaba.fastjson.JSON;
import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.network.entity.ProfessionThemeList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p> @说明: SharedPreferences读取操作封装类</p>
 */
public class PrefsStore {

    /**
     * These names are public and not final, so reassigning one changes the file that every later
     * call through this class reads or writes.
     */
    public static String defaultPrefsName = "qssdk";
    public static String rawDataPrefsName = "DATA_RAW";
    public static String shakeDataPrefsName = "DATA_SHAKE";
    public static String errorPrefsName = "ERROR";

    /**
     * Read once when the class is first loaded, and then used by every method except
     * getAllRawDataKey.
     */
    private static Context context = QSApplication.getContext();

    public static boolean putString(String key, String value) {
        // Logs the key and the context before each string write.
        LogUtils.i("devtag", "===in  putString====="+key+" ,context="+context);
        Editor editor = context.getSharedPreferences(defaultPrefsName,Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * The array is stored as one JSON string under the key, replacing any earlier value, so
     * getSubCategories can parse it back as a list.
     */
    public static boolean putSubCategories(String key, ProfessionThemeList.DataBean.SubCategory []value) {
        Editor editor = context.getSharedPreferences(defaultPrefsName,Context.MODE_PRIVATE).edit();
        editor.putString(key, JSON.toJSONString(value));
        return editor.commit();
    }
    /**
     * Reads back what putSubCategories wrote as a JSON array. A missing key or stored empty string
     * gives a zero-length array, not null.
     */
    public static ProfessionThemeList.DataBean.SubCategory[] getSubCategories(String key) {
        SharedPreferences preferences = context.getSharedPreferences(defaultPrefsName,Context.MODE_PRIVATE);
        List<ProfessionThemeList.DataBean.SubCategory> categories = new ArrayList<ProfessionThemeList.DataBean.SubCategory>();
        String json = preferences.getString(key,"");
        if(!"".equals(json)){
            // For example, a stored array of two objects parses into a list of two, giving a
            // result array of length 2.
            categories.addAll(JSON.parseArray(json,ProfessionThemeList.DataBean.SubCategory.class));
        }

        ProfessionThemeList.DataBean.SubCategory[] result = new ProfessionThemeList.DataBean.SubCategory[categories.size()];
        // Copies the parsed list into the array in the same order.
        for(int i=0;i<categories.size();i++) {  //循环遍历，生成数组
            ProfessionThemeList.DataBean.SubCategory category = categories.get(i);
            result[i] = category;
        }
        return result;
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(defaultPrefsName,Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }

    public static boolean putInt(String key, int value) {
        Editor editor = context.getSharedPreferences(defaultPrefsName,Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static int getInt(String key) {
        // A stored -1 cannot be told apart from a missing key when this default is used; the other
        // one-argument getters have the same trade-off with -1L, -1.0f, false and "".
        return getInt(key, -1);
    }

    public static int getInt(String key, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(defaultPrefsName,Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultValue);
    }

    public static boolean putLong(String key, long value) {
        Editor editor = context.getSharedPreferences(defaultPrefsName,Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static long getLong(String key) {
        return getLong(key, -1l);
    }

    public static long getLong(String key, long defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(defaultPrefsName,Context.MODE_PRIVATE);
        return preferences.getLong(key, defaultValue);
    }

    public static boolean putFloat(String key, float value) {
        Editor editor = context.getSharedPreferences(defaultPrefsName,Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static float getFloat(String key) {
        return getFloat(key, -1.0f);
    }

    public static float getFloat(String key, float defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(defaultPrefsName,Context.MODE_PRIVATE);
        return preferences.getFloat(key, defaultValue);
    }

    public static boolean putBoolean(String key, boolean value) {
        Editor editor = context.getSharedPreferences(defaultPrefsName,Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(defaultPrefsName,Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defaultValue);
    }


    public static void removeRawDataKey(String key){
        // Removes the key from the raw-data file only, and the commit result is dropped, so
        // callers cannot see whether the removal was written.
        context.getSharedPreferences(rawDataPrefsName,Context.MODE_PRIVATE).edit().remove(key).commit();
    }
    /**
     * Uses the caller's context rather than the static one and returns every key and value in the
     * raw-data file as a raw Map.
     */
    public static Map getAllRawDataKey(Context context){
        return context.getSharedPreferences(rawDataPrefsName,Context.MODE_PRIVATE).getAll();
    }

    public static boolean putRawDataString(String key, String value) {
        Editor editor = context.getSharedPreferences(rawDataPrefsName,Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Writes to the error file, which keeps these keys apart from the default and raw-data files.
     */
    public static boolean putErrorString(String key, String value) {
        Editor editor = context.getSharedPreferences(errorPrefsName,Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        return editor.commit();
    }
}
