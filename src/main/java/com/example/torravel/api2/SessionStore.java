/*
 * Sends JSON-RPC 2.0 calls. buildRequest wraps a method name and its arguments into a request
 * object, and callJsonRpc or callJsonRpcAlt post it through a JsonRPCApi service from ApiClient,
 * then return the result or throw on an error. The two call methods differ only in the service
 * they obtain: createLongService or createDefaultService. The request carries
 * ApiClient.buildAuthHeader(), not the authHeader field, and host, port and baseUrl are stored but
 * are not part of the call path. Both call methods block on execute(), so they must run off
 * Android's main thread.
 */
package com.example.torravel.api2;

import android.annotation.TargetApi;
import android.util.Base64;

import com.example.torravel.http.ApiClient;
import com.example.torravel.http.AppPaths;
import com.example.torravel.common.AppState;
import com.example.torravel.network.apiInterface.JsonRPCApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.UUID;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionStore {

    public static final Logger LOGGER = Logger.getLogger(SessionStore.class.getName());
    private String host;
    private int port;
    private String baseUrl;
    private String authHeader;
    public String username;
    public String password;
    /**
     * 60 * 1000 = 60000 ms, which is one minute. Both values are public, static and mutable.
     */
    public static int CONNECT_TIMEOUT_MS = 60 * 1000;
    public static int READ_TIMEOUT_MS = 60 * 1000;
    static String URL_FORMAT = "http://%s:%d/api/jsonws/%s";

    public SessionStore(String host, int port) {
        this.host = host;
        this.port = port;
        baseUrl = "http://" + host + ":" + port + "/api/jsonws/";
    }

    public void setCredentials(String username, String password) {
        this.username = username;
        this.password = password;
        String authId = username + ":" + password;
        // Android's Base64.DEFAULT wraps long output and ends it with a newline, so the stored
        // value carries a trailing line break.
        this.authHeader = Base64.encodeToString(authId.getBytes(), Base64.DEFAULT);
    }

    /**
     * android sdk >=19
     */
    @TargetApi(19)
    public Object callJsonRpc(String path, String method, Object... params) throws Exception {

        // The stored credentials are overwritten on every call with the app-wide phone number and
        // password, so setCredentials has no lasting effect here.
        String authId = AppState.phoneNumber + ":" + AppState.password;
        this.authHeader = Base64.encodeToString(authId.getBytes(), Base64.DEFAULT);

        // The body carries a random id, the method name, the params and the jsonrpc version, as
        // buildRequest builds them.
        JSONObject jsonRpcData = buildRequest(method, params);
        String postData = jsonRpcData.toString();

        // execute() runs the call synchronously on the current thread, and the body is read to a
        // String in full before any parsing.
        String responseText = ApiClient.createLongService(JsonRPCApi.class)
                .get(path, ApiClient.buildAuthHeader(), RequestBody.create(MediaType.parse("application/json"), postData))
                .execute().body().string();

        JSONObject json;
        try {
            // Any parse failure is replaced by a fixed message, and the original exception and the
            // raw text are not kept.
            json = new JSONObject(responseText);
        } catch (Exception e) {
            throw new Exception("return string is not json rpc!");
        }

        // JsonRPC error handling
        if (json.has("error")) {
            // error is checked before result, so a reply that has both throws. optString gives the
            // error member as text, which is JSON text when error is an object.
            throw new Exception(json.optString("error"));
        }

        if (!json.has("result")) {
            // A reply with neither key throws here. A result present as JSON null passes, because
            // has is true, and opt then returns JSONObject.NULL.
            throw new Exception("empty");
        }
        return json.opt("result");
    }

    @TargetApi(19)
    public Object callJsonRpcAlt(String path, String method, Object... params) throws Exception {
        // This repeats callJsonRpc's credential overwrite, so setCredentials has no lasting effect
        // on this path either.
        String authId = AppState.phoneNumber + ":" + AppState.password;
        authHeader = Base64.encodeToString(authId.getBytes(), Base64.DEFAULT);

        JSONObject jsonRpcData = buildRequest(method, params);
        String postData = jsonRpcData.toString();

        // This is the only difference from callJsonRpc: it uses ApiClient's default service
        // instead of the long-running one.
        String responseText = ApiClient.createDefaultService(JsonRPCApi.class)
                .get(path, ApiClient.buildAuthHeader(), RequestBody.create(MediaType.parse("application/json"), postData))
                .execute().body().string();

        JSONObject json;
        try {
            json = new JSONObject(responseText);
        } catch (Exception e) {
            throw new Exception("return string is not json rpc!");
        }

        // JsonRPC error handling
        if (json.has("error")) {
            throw new Exception(json.optString("error"));
        }

        if (!json.has("result")) {
            throw new Exception("empty");
        }
        return json.opt("result");
    }

    public static JSONObject buildRequest(String method, Object[] args) throws JSONException {
        JSONArray jsonParams = new JSONArray();
        // Each array argument becomes a nested JSONArray and every other value is put unchanged. A
        // null argument throws NullPointerException at getClass. A primitive array such as int[]
        // passes isArray but fails the Object[] cast with ClassCastException.
        for (int i = 0; i < args.length; i++) {
            if (args[i].getClass().isArray())
                jsonParams.put(buildParamArray((Object[]) args[i]));
            else
                jsonParams.put(args[i]);
        }
        JSONObject jsonRpcData = new JSONObject();
        // The id is the int hash of a random UUID, so it can be negative and is not guaranteed
        // unique. The reply's id is not compared with it.
        jsonRpcData.put("id", UUID.randomUUID().hashCode()); // random id
        jsonRpcData.put("method", method);
        jsonRpcData.put("params", jsonParams);
        jsonRpcData.put("jsonrpc", "2.0");
        // A single JSONObject argument replaces the positional array with named params, so new
        // Object[]{obj} yields "params": obj rather than [obj]. Two arguments always stay an
        // array.
        if (args.length == 1) {
            if (args[0] instanceof JSONObject) {
                jsonRpcData.put("params", (JSONObject) args[0]);
            }
        }
        return jsonRpcData;
    }

    /**
     * Recurses so that arrays nested to any depth become nested JSONArrays, under the same null
     * and primitive-array limits as buildRequest.
     */
    private static JSONArray buildParamArray(Object[] args) {
        JSONArray jsonParams = new JSONArray();
        for (Object entry : args) {
            if (entry.getClass().isArray())
                jsonParams.put(buildParamArray((Object[]) entry));
            else
                jsonParams.put(entry);
        }
        return jsonParams;
    }

    /**
     * Reads in 4096-byte chunks until read returns 0 or less, so a 10000-byte stream is copied as
     * 4096, 4096 and 1808 bytes. The stream is not closed here, and the caller keeps ownership of
     * it.
     */
    byte[] readAll(InputStream stream) throws Exception {
        byte[] buffer = new byte[4096];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int bytesRead;
        while ((bytesRead = stream.read(buffer)) > 0) {
            baos.write(buffer, 0, bytesRead);
        }
        return baos.toByteArray();
    }

    public SessionStore() {
        // host and port stay at their defaults, null and 0, and baseUrl is built from
        // AppPaths.getBaseUrl() instead.
        baseUrl = AppPaths.getBaseUrl() + "/api/jsonws/";
    }
}
