/*
 * Keeps values in one private preferences file reached through the application context, so any
 * context sees the same store. put picks the typed setter from the value's class, removes the key
 * on null and saves anything else as its toString text. get reads the raw stored object and
 * converts it to the default's type. String lists are stored as JSON array text, and a null list
 * is saved as an empty array.
 */
package pers.genda.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 存取。get 按默认值的类型返回（String、Integer、Boolean、Long、Float），
 * 存的类型不同时尽量转换，转换不了返回默认值
 */
public class SpUtils {

    private static final String FILE_NAME = "unclekon_sp";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value, Context context) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // Other types such as Double are saved as text, so reading them back depends on the
            // conversion in get.
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background, but the in-memory map is updated at once, so a
        // get right after sees the new value.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue, Context context) {
        Object value = sp(context).getAll().get(key);
        if (value == null || defaultValue == null) {
            // With a null default the stored value comes back as it is; with nothing stored, the
            // default comes back.
            return value == null ? defaultValue : value;
        }
        if (defaultValue.getClass().isInstance(value)) {
            return value;
        }
        String s = value.toString();
        try {
            if (defaultValue instanceof String) {
                return s;
            } else if (defaultValue instanceof Integer) {
                // Example: "42" stored as text with default 0 returns Integer 42, while "4x"
                // throws and the default is returned. Boolean.valueOf gives false for any text
                // other than true, ignoring case.
                return Integer.valueOf(s.trim());
            } else if (defaultValue instanceof Long) {
                return Long.valueOf(s.trim());
            } else if (defaultValue instanceof Float) {
                return Float.valueOf(s.trim());
            } else if (defaultValue instanceof Boolean) {
                return Boolean.valueOf(s.trim());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static void remove(String key, Context context) {
        sp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }

    public static void putStrListValue(Context context, String key, List<String> list) {
        sp(context).edit().putString(key, new JSONArray(list == null ? new ArrayList<String>() : list).toString()).apply();
    }

    /**
     * 没存过时返回空列表
     */
    public static List<String> getStrListValue(Context context, String key) {
        List<String> list = new ArrayList<>();
        String json = sp(context).getString(key, null);
        if (json != null) {
            try {
                // Text that is not a JSON array leaves the list empty; the exception is only
                // printed.
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
