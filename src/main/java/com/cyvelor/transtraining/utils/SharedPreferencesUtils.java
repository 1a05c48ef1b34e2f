/*
 * Stores and reads values in one private SharedPreferences file. A null context falls back to the
 * application instance. Objects are kept as Gson JSON strings, under either their simple class
 * name or an explicit key. Primitive values are written by their runtime type and read back by the
 * type of the supplied default. Every getter checks contains first and returns the default, or
 * null, for a missing key. Writes use apply.
 */
package com.cyvelor.transtraining.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.cyvelor.transtraining.application.MyApplication;

/**
 * SharedPreferences 工具类
 */
public class SharedPreferencesUtils {
    //饮用的名字
    private static final String FILE_NAME = "DriveData";

    public static SharedPreferences getSharedPreferences(Context context) {
        if (context == null) {
            // This fallback needs MyApplication.mInstance to be set already, otherwise the call
            // below fails.
            context = MyApplication.mInstance;
        }
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static <T> T getObject(Context context, Class<T> cls) {
        SharedPreferences sp = getSharedPreferences(context);
        // The key is the simple class name, so classes with the same simple name in different
        // packages share one entry.
        if (!sp.contains(cls.getSimpleName())) {
            return null;
        }
        String jsonObjectString = sp.getString(cls.getSimpleName(), "");
        return GsonUtil.JsonObjectStringToBean(jsonObjectString, cls);
    }

    public static <T> T getObject(Context context, String key, Class<T> cls) {
        SharedPreferences sp = getSharedPreferences(context);
        if (!sp.contains(key)) {
            return null;
        }
        String jsonObjectString = sp.getString(key, "");
        return GsonUtil.JsonObjectStringToBean(jsonObjectString, cls);
    }

    /**
     * 将对象以字符串的形式存到SP
     */
    public static void setObject(Context context, Object obj) {
        SharedPreferences sp = getSharedPreferences(context);
        // obj must be non-null. The key comes from the runtime class, so a subclass instance is
        // saved under its own name and is not found by getObject with the parent class.
        String key = obj.getClass().getSimpleName();
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, GsonUtil.ObjectToString(obj));
        edit.apply();
    }

    public static void setObject(Context context, String key, Object obj) {
        if (key == null) {
            return;
        }
        SharedPreferences sp = getSharedPreferences(context);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor edit = sp.edit();
        // A null obj is stored as the JSON text null, which getObject later parses back to null.
        edit.putString(key, GsonUtil.ObjectToString(obj));
        edit.apply();
    }


    /**
     * 设置到sharedpreferences 不要存储不必要的数据
     *
     * @param key   参数名
     * @param value 参数值
     */
    public static void setParam(Context context, String key, Object value) {
        if (key == null || value == null) {
            return;
        }
        // Dispatches on the simple class name. Other types match no branch and are not stored,
        // though apply still runs. For example, 1.5 as a Double is skipped while 1.5f is saved.
        String type = value.getClass().getSimpleName();
        SharedPreferences sp = getSharedPreferences(context);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor edit = sp.edit();
        if ("String".equals(type)) {
            edit.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            edit.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            edit.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            edit.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            edit.putLong(key, (Long) value);
        }
        edit.apply();
    }

    /**
     * 从sharedpreferences 读取参数，不存在时返回默认值
     *
     * @param key          参数名
     * @param defaultValue 默认参数值
     */
    public static <T> Object getParam(Context context, String key, T defaultValue) {
        SharedPreferences sp = getSharedPreferences(context);
        if (!sp.contains(key)) {
            return defaultValue;
        }
        // The type comes from defaultValue, not from the stored value, so defaultValue must be
        // non-null once the key exists. A mismatch, such as an Integer default for a key saved as
        // Long, makes the SharedPreferences getter throw ClassCastException.
        String type = defaultValue.getClass().getSimpleName();
        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultValue);
        } else if ("Integer".equals(type)) {
            return getInt(sp, key, (int) defaultValue);
        } else if ("Boolean".equals(type)) {
            return getBoolean(sp, key, (boolean) defaultValue);
        } else if ("Float".equals(type)) {
            return getFloat(sp, key, (float) defaultValue);
        } else if ("Long".equals(type)) {
            return getLong(sp, key, (long) defaultValue);
        }
        // A default of any other type is returned even when the key exists.
        return defaultValue;
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences sp = getSharedPreferences(context);
        if (!sp.contains(key)) {
            return defaultValue;
        }
        return sp.getString(key, defaultValue);
    }

    /**
     * These private overloads take an already fetched SharedPreferences, so getParam and the
     * public getters share one read path.
     */
    private static int getInt(SharedPreferences sp, String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences sp = getSharedPreferences(context);
        if (!sp.contains(key)) {
            return defaultValue;
        }
        return getInt(sp, key, defaultValue);
    }

    private static boolean getBoolean(SharedPreferences sp, String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences sp = getSharedPreferences(context);
        if (!sp.contains(key)) {
            return defaultValue;
        }
        return getBoolean(sp, key, defaultValue);
    }

    private static float getFloat(SharedPreferences sp, String key, float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        SharedPreferences sp = getSharedPreferences(context);
        if (!sp.contains(key)) {
            return defaultValue;
        }
        return getFloat(sp, key, defaultValue);
    }

    private static long getLong(SharedPreferences sp, String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences sp = getSharedPreferences(context);
        if (!sp.contains(key)) {
            return defaultValue;
        }
        return getLong(sp, key, defaultValue);
    }

    /**
     * 移除指定数据
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        // Removing a key that is absent changes nothing.
        editor.remove(key);
        editor.apply();
    }

}
