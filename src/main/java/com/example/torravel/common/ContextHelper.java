/*
 * Wraps the private SharedPreferences file named by PREF_NAME with typed getters and putters.
 * Values are stored as plain primitives and strings, as Gson JSON strings via putJson and getJson,
 * or as Base64 text of Java serialization via putSerializable and getSerializable. Each of these
 * pairs must be used together to read back what its partner wrote. The prefs field starts null and
 * each accessor fills it on first use. Writes use apply, so memory is updated at once and the disk
 * write happens later.
 */
package com.example.torravel.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * sharedPerference工具类
 */
@Singleton
public class ContextHelper {
    private static final String TAG = "SharePreferenceUtil";
    public static final String PREF_NAME = "first_pref";
    /**
     * Holds the text of the last failure in getSerializable. It is shared across all instances and
     * is only ever set, never cleared, in this class.
     */
    public static String lastError;

    private final Context context;
    private SharedPreferences prefs;

    @Inject
    public ContextHelper(Context context) {
        this.context = context;
        getPrefs();
    }

    /**
     * Asks the Context for the file on every call; the prefs field caches the result once an
     * accessor runs.
     */
    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        if (prefs == null) {
            prefs = getPrefs();
        }
        return prefs.getString(key, null);
    }

    public int getInt(String key, int defValue) {
        if (prefs == null) {
            prefs = getPrefs();
        }
        return prefs.getInt(key, defValue);
    }

    public Object getSerializable(String key) {
        if (prefs == null) {
            prefs = getPrefs();
        }
        Object obj = null;
        try {
            String productBase64 = prefs.getString(key, "");

            // An absent key reads as the default "", so a missing value and an empty one both take
            // this path. The throw routes into the catch, which removes the key and returns null.
            if (TextUtils.isEmpty(productBase64)) {
                throw new NullPointerException("get an empty string accroding key" + key);
            }
            //读取字节
            byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);

            //封装到字节流
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            //再次封装
            ObjectInputStream bis = new ObjectInputStream(bais);
            //读取对象
            obj = bis.readObject();
        } catch (Exception e) {
            // A value that fails to decode or deserialize is deleted, so the next call for this
            // key finds it absent instead of failing the same way.
            remove(key);
            lastError = e.toString();
            Log.e(TAG,e.toString());
        }
        return obj;

    }

    /**
     * Returns "" both for an absent key and when any exception is thrown.
     */
    public String getStringSafe(String key) {
        try {
            if (prefs == null) {
                prefs = getPrefs();
            }
            if (key != null) {
                return prefs.getString(key, "");
            }
            return prefs.getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 删除指定key
     * @param key key
     */
    public void remove(String key) {
        if (prefs == null) {
            prefs = getPrefs();
        }
        if (prefs.contains(key)) {
            prefs.edit().remove(key).apply();
        }
    }

    public int getInt(String key) {
        if (prefs == null) {
            prefs = getPrefs();
        }
        return prefs.getInt(key, 0);
    }

    public long getLong(String key, long defValue) {
        if (prefs == null) {
            prefs = getPrefs();
        }
        return prefs.getLong(key, defValue);
    }

    public void putInt(String key, int value) {
        if (prefs == null) {
            prefs = getPrefs();
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * 存入字符串
     *
     */
    public void putString(String key, String value) {
        if (prefs == null) {
            prefs = getPrefs();
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        if (prefs == null) {
            prefs = getPrefs();
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key) {
        if (prefs == null) {
            prefs = getPrefs();
        }
        // Unlike the two-argument form, an absent key reads as true here.
        return prefs.getBoolean(key, true);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (prefs == null) {
            prefs = getPrefs();
        }
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        if (prefs == null) {
            prefs = getPrefs();
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void clear() {
        // Uses prefs with the same null check the other methods use.
        if (prefs == null) {
            prefs = getPrefs();
        }
        prefs.edit().clear().apply();
    }

    /**
     * 获取
     *
     * @param key  key
     * @param type Type
     */
    public Object getJson(String key, Type type) {
        // getString defaults to null, so an absent key yields null without calling Gson.
        String json = getString(key);
        return json != null ? new Gson().fromJson(json, type) : null;
    }

    /**
     * 保存对象
     */
    public void putSerializable(String key, Object object) {
        if (prefs == null) {
            prefs = getPrefs();
        }
        // If serialization throws, for example NotSerializableException for an object that does
        // not implement Serializable, this empty string is still stored. getSerializable then
        // treats the key as absent, removes it and returns null.
        String productBase64 = "";
        try {
            //先将序列化结果写到byte缓存中，其实就分配一个内存空间
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream os = new ObjectOutputStream(bos);
            //将对象序列化写入byte缓存
            os.writeObject(object);
            //将序列化的数据转为Base64字符串保存
            productBase64 = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);

        } catch (IOException e) {

            e.printStackTrace();
        }

        SharedPreferences.Editor editor = prefs.edit();
        //保存该Base64字符串
        editor.putString(key, productBase64);
        editor.apply();
    }

    /**
     * 获取
     *
     * @param key   key
     * @param clazz Class
     */
    public Object getJson(String key, Class<?> clazz) {
        String json = getString(key);
        return json != null ? new Gson().fromJson(json, clazz) : null;
    }

    /**
     * 保存
     *
     * @param key    key
     * @param object Object
     */
    public void putJson(String key, Object object) {
        if (prefs == null) {
            prefs = getPrefs();
        }
        // Gson writes a null object as the text "null", which getJson later parses back to null.
        String json = new Gson().toJson(object);
        prefs.edit().putString(key, json).apply();
    }
}
