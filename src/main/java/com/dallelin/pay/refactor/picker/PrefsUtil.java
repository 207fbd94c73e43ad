/*
 * Static access to one private SharedPreferences file, named by PrefsStore.defaultPrefsName,
 * through the application context. Values are stored by their boxed type and read back by
 * requesting the same class. Every write commits synchronously and returns whether it succeeded.
 */
package com.dallelin.pay.refactor.picker;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallelin.pay.global.QSApplication;
import com.dallelin.pay.util.PrefsStore;

/**
 * 首选项工具类
 */

public final class PrefsUtil {

    private PrefsUtil(){
        throw new RuntimeException("this class don't allow to instated ! ");
    }

    private static final String PREFS_NAME = PrefsStore.defaultPrefsName;

    private static SharedPreferences getPrefs(){
        // The preferences are fetched on every call from QSApplication's instance, so it must
        // exist before any method here runs.
        return QSApplication.getInstance().getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(){
        return getPrefs().edit();
    }

    /**
     * Only String, Integer, Float, Boolean and Long are written. Any other type, or null, adds
     * nothing, but commit still runs and usually returns true.
     */
    public static boolean saveValue(String key, Object value){
        SharedPreferences.Editor editor = getEditor();
        if(value instanceof String){
            editor.putString(key,(String)value);
        }else if(value instanceof Integer){
            editor.putInt(key,(Integer) value);
        }else if(value instanceof Float){
            editor.putFloat(key,(Float) value);
        }else if(value instanceof Boolean){
            editor.putBoolean(key,(Boolean) value);
        }else if(value instanceof Long){
            editor.putLong(key,(Long) value);
        }
        return editor.commit();
    }


    /**
     * 获取某个 Key 对应的值类型需和保存的一致,
     * Demo :  Boolean aBoolean = PrefsUtil.<Boolean>getValue("switch_vip",Boolean.class);
     */
    public static <T> T getValue(String key, Class<T> TClass){
        Object o;
        SharedPreferences preferences = getPrefs();
        if(String.class.equals(TClass)){
            // Missing keys give defaults of "" for String, -1 for Integer, Float and Long, and
            // false for Boolean. A stored -1 therefore looks the same as an absent key.
            o = preferences.getString(key, "");
        }else if(Integer.class.equals(TClass)){
            o = preferences.getInt(key,-1);
        }else if(Float.class.equals(TClass)){
            o = preferences.getFloat(key, -1.0f);
        }else if(Long.class.equals(TClass)){
            o = preferences.getLong(key, -1L);
        }else if(Boolean.class.equals(TClass)){
            o = preferences.getBoolean(key,false);
        }else {
            // Any other class, such as Double, throws instead of returning a value.
            throw new NullPointerException("unknown Class to get value for SharedPreference ");
        }
        // The cast is unchecked. Asking for a class other than the one stored fails inside
        // SharedPreferences, which throws ClassCastException for a key holding another type.
        return (T) o;
    }

    public static boolean contains(String key){
        return getPrefs().contains(key);
    }

    public static boolean delete(String key){
        return getEditor().remove(key).commit();
    }

    public static boolean clearAll(){
        // This removes every key in the file, including the session's "userCardInfo" and "ticket"
        // entries.
        return getEditor().clear().commit();
    }

}
