/*
 * Converts objects to and from JSON using a new Gson instance on each call, and merges two objects
 * by laying the JSON fields of one over the other. mergeJson round-trips both objects through Gson
 * and org.json, so only the fields Gson serializes take part.
 */
package com.example.torravel.common;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Iterator;

import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static String toJson(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }


    public static <T> T fromJsonType(String json, Type typeOfT) {
        Gson gson = new Gson();
        return gson.fromJson(json, typeOfT);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }

    /**
     * Every key in o1's JSON overwrites the same key in o2's JSON, and keys found only in o2
     * remain. For example, o1 {a:1} and o2 {a:2,b:3} give {a:1,b:3}. Gson omits null fields by
     * default, so nulls in o1 never erase values in o2. Any failure, such as an o1 that serializes
     * to something other than a JSON object, returns o2 unchanged.
     */
    public static <T> T mergeJson(Object o1, T o2, Class<T> clazz) {
        try {
            JSONObject j1 = new JSONObject(JsonUtils.toJson(o1));
            JSONObject j2 = new JSONObject(JsonUtils.toJson(o2));
            for (Iterator iterator = j1.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                j2.put(key, j1.get(key));
            }
            return fromJson(j2.toString(), clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o2;
    }
}
