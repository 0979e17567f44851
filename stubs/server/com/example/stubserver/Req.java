// Stand-in for the app's server (stubs/server): one call as the app sends it.
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A call: "service/method" (form posts under /api/jsonws/, JSON-RPC) or a REST path under /dian/,
 * with its parameters, the Basic credentials (nickname:password) and the REST token.
 */
public final class Req {
    public final String service;
    public final String method;
    /** Form fields and query parameters, or the top-level fields of a JSON body. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The JSON body of REST and JSON-RPC calls (null for form posts). */
    public JsonElement body;
    public String nickname = "";
    public String password = "";
    public String token = "";

    Req(String service, String method) {
        this.service = service;
        this.method = method;
    }

    /** Reads "a=1&b=2" (form body or query string) into params. */
    void addForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(k, "UTF-8").trim(), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                params.put(k, v);
            }
        }
    }

    /** Copies the top-level fields of a JSON object into params. */
    void addJson(JsonElement json) {
        body = json;
        if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (v == null || v.isJsonNull()) {
                    continue;
                }
                params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
    }

    /** "Basic base64(nickname:password)" as ApiClient.buildAuthHeader makes it. */
    void setAuthorization(String header) {
        if (header == null) {
            return;
        }
        String h = header.trim();
        if (h.regionMatches(true, 0, "Basic ", 0, 6)) {
            h = h.substring(6).trim();
        }
        try {
            String decoded = new String(Base64.getMimeDecoder().decode(h), StandardCharsets.UTF_8);
            int colon = decoded.indexOf(':');
            if (colon >= 0) {
                nickname = decoded.substring(0, colon);
                password = decoded.substring(colon + 1);
            } else {
                nickname = decoded;
            }
        } catch (IllegalArgumentException e) {
            // not Basic credentials
        }
    }

    public boolean has(String key) {
        String v = params.get(key);
        return v != null && !v.isEmpty() && !"null".equals(v);
    }

    public String str(String key) {
        return str(key, "");
    }

    public String str(String key, String def) {
        String v = params.get(key);
        return v == null || "null".equals(v) ? def : v;
    }

    public long lng(String key, long def) {
        String v = params.get(key);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int integer(String key, int def) {
        return (int) lng(key, def);
    }

    public double dbl(String key, double def) {
        String v = params.get(key);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A parameter sent as JSON text (an array or object put into a form field). */
    public JsonElement json(String key) {
        return Json.parse(params.get(key));
    }

    /** A list sent as a form field: "[1, 2]" (List.toString) or "1,2" or a JSON array. */
    public long[] longs(String key) {
        String v = str(key).trim();
        if (v.startsWith("[")) {
            v = v.substring(1, v.endsWith("]") ? v.length() - 1 : v.length());
        }
        if (v.trim().isEmpty()) {
            return new long[0];
        }
        String[] parts = v.split(",");
        long[] out = new long[parts.length];
        int n = 0;
        for (String p : parts) {
            String t = p.trim().replace("\"", "");
            try {
                out[n++] = (long) Double.parseDouble(t);
            } catch (NumberFormatException e) {
                // skipped
            }
        }
        long[] result = new long[n];
        System.arraycopy(out, 0, result, 0, n);
        return result;
    }

    public JsonObject bodyObject() {
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    public JsonArray jsonArray(String key) {
        JsonElement e = json(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    @Override
    public String toString() {
        return service + "/" + method + " " + params;
    }
}
