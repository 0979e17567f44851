// Stand-in for the app's server (stubs/server): small JSON helpers over Gson.
package com.example.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/** Builds and reads the JSON the app's client code reads. */
public final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** {"k1": v1, "k2": v2, ...} from alternating keys and values. */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add(String.valueOf(keyValues[i]), el(keyValues[i + 1]));
        }
        return o;
    }

    public static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(el(item));
        }
        return a;
    }

    public static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Iterable) {
            return arr((Iterable<?>) v);
        }
        return GSON.toJsonTree(v);
    }

    /** The server's error reply, as ApiException.checkResponse reads it. */
    public static JsonObject error(int errorCode, String message) {
        return obj("errorCode", errorCode, "message", message);
    }

    /** The newer replies: {"code": 200, "msg": ..., "data": ...}. */
    public static JsonObject ok(Object data) {
        return obj("code", 200, "msg", "success", "message", "success", "data", data);
    }

    /** The newer replies' failure: {"code": code, "msg": msg, "message": msg}. */
    public static JsonObject fail(int code, String msg) {
        return obj("code", code, "msg", msg, "message", msg);
    }

    public static JsonElement parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return JsonNull.INSTANCE;
        }
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return new JsonPrimitive(text);
        }
    }

    public static String str(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static long lng(JsonObject o, String key, long def) {
        String s = str(o, key, null);
        if (s == null || s.isEmpty()) {
            return def;
        }
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
