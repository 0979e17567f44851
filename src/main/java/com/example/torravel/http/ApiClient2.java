/*
 * Sends form and JSON requests through Retrofit to the dian/ path of the configured server, and
 * turns each reply into a string or an error message for a CommonOkhttpReqListener. requestForm
 * and requestJson get a CommonRequestApiNew service from createService, which keeps one Retrofit
 * instance in static fields and rebuilds it when the base URL read from AppPaths changes. Every
 * Retrofit instance uses the one static OkHttpClient, and every request carries the value of
 * getAuthToken. Calls are enqueued, so these methods return at once and the listener hears back
 * later through handleFailure or handleResponse.
 */
package com.example.torravel.http;

import android.text.TextUtils;
import android.util.Log;

import com.example.torravel.common.AppState;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.network.apiInterface.CommonRequestApiNew;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.annotations.NonNull;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class ApiClient2 {

    private static final String TAG = "OkHttpClient";

    private static final int REQUEST_GET = 1;
    private static final int REQUEST_POST = 2;

    /**
     * Only mode picks the endpoint: for forms MODE_POST calls formPost and any other value calls
     * get, while for JSON MODE_GET calls jsonGet and any other value posts.
     */
    private static final int MODE_GET = 1;
    private static final int MODE_POST = 2;

    /**
     * Built once when the class loads, with 30-second connect, read and write timeouts, and shared
     * by each Retrofit instance that createService builds.
     */
    private static OkHttpClient client = ApiClient2.createHttpClient(30);

    /**
     * The URL the cached retrofit was built with; createService compares it with the current base
     * URL to decide whether to rebuild. Both fields are touched only inside the synchronized
     * createService.
     */
    private static String retrofitBaseUrl;
    private static Retrofit retrofit;

    private ApiClient2() {

    }

    /**
     * The REST base, {server}/dian/, from the app's own server setting (AppPaths).
     */
    public static String getBaseUrl() {
        // A base of 'h' or 'h/' both become 'h/dian/', because the slash is added only when it is
        // missing.
        String base = AppPaths.getBaseUrl();
        return (base.endsWith("/") ? base : base + "/") + "dian/";
    }

    /**
     * Rebuilds the cached Retrofit when none exists yet or the base URL has changed, for example
     * after AppPaths.setServerHost points at another server. It is synchronized so two threads
     * can't build separate instances or leave retrofit and retrofitBaseUrl out of step.
     */
    public static synchronized <S> S createService(Class<S> service){
        String baseUrl = getBaseUrl();
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofitBaseUrl = baseUrl;
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(new JsonConverterFactory())
                    .client(client)
                    // replies reach the listener on the main thread, as Retrofit delivers them on Android
                    .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit.create(service);
    }



    public static void requestForm(
            int requestMethod,
            int mode,
            String controllerName,
            String actionName,
            Map<String, Object> params,
            final CommonOkhttpReqListener listener) {

        // Drops entries whose value is null before the map reaches the service. This changes the
        // caller's map, so the map must be non-null and support removal through its entry-set
        // iterator.
        removeNullValues(params);
        Call<ResponseBody> call;
        CommonRequestApiNew api;
        if (requestMethod == REQUEST_GET) {
            api = createService(CommonRequestApiNew.class);
        } else {
            api = createService(CommonRequestApiNew.class);
        }
        if (mode == MODE_GET){
            call = api.get(controllerName, actionName, getAuthToken(), params);
        } else if (mode == MODE_POST) {
            call = api.formPost(controllerName, actionName, getAuthToken(), params);
        } else {
            //default: get
            call = api.get(controllerName, actionName, getAuthToken(), params);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                handleFailure(call, t, listener);
            }

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                handleResponse(call, response, listener);
            }
        });
    }

    public static void requestJson(
            int requestMethod,
            int mode,
            String controllerName,
            JSONObject json,
            final CommonOkhttpReqListener listener) {
        Call<ResponseBody> call;
        CommonRequestApiNew api;
        if (requestMethod == REQUEST_GET) {
            api = createService(CommonRequestApiNew.class);
        } else {
            api = createService(CommonRequestApiNew.class);
        }
        // With MODE_GET no body is sent and json is not read; on the other paths json.toString()
        // becomes an application/json body, so json must be non-null there.
        if (mode == MODE_GET) {
            call = api.jsonGet(controllerName, getAuthToken());
        } else if (mode == MODE_POST) {
            call = api.jsonPost(controllerName,
                    getAuthToken(),
                    RequestBody.create(MediaType.parse("application/json"), json.toString()));
        } else {
            //default: post
            call = api.jsonPost(controllerName,
                    getAuthToken(),
                    RequestBody.create(MediaType.parse("application/json"), json.toString()));
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                handleFailure(call, t, listener);
            }

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                handleResponse(call, response, listener);
            }
        });

    }

    public static void postJson(
            String controllerName,
            JSONObject json,
            final CommonOkhttpReqListener listener) {
        requestJson(
                REQUEST_GET,
                MODE_POST,
                controllerName,
                json,
                listener);
    }

    /**
     * The json argument is not sent, because the MODE_GET path in requestJson calls jsonGet
     * without it.
     */
    public static void getJson(
            String controllerName,
            JSONObject json,
            final CommonOkhttpReqListener listener) {
        requestJson(
                REQUEST_GET,
                MODE_GET,
                controllerName,
                json,
                listener);
    }


    /**
     * Forwards the throwable's message, which is null for throwables created without one.
     */
    private static void handleFailure(@NonNull Call<ResponseBody> call,
                               @NonNull Throwable t,
                               CommonOkhttpReqListener listener) {
        t.printStackTrace();
        listener.onError(t.getMessage());
    }

    /**
     * Non-2xx responses are reported to the listener through onError with their status code.
     */
    private static void handleResponse(@NonNull Call<ResponseBody> call,
                                @NonNull Response<ResponseBody> response,
                                CommonOkhttpReqListener listener) {
        // A non-2xx reply becomes, for example, 'HTTP 404 Not Found', built from the status code
        // and reason phrase. A 2xx body is read to a string, or '' when the body is null. The
        // Exception catch also covers exceptions thrown from listener.onSuccess, which are then
        // reported through onError.
        try {
            if (!response.isSuccessful()) {
                listener.onError("HTTP " + response.code() + " " + response.message());
                return;
            }
            listener.onSuccess(response.body() == null ? "" : response.body().string());
        } catch (IOException e) {
            e.printStackTrace();
            listener.onError(e.getMessage());
        } catch (Exception e) {
            listener.onError(e.getMessage());
        }
    }


    /**
     * Substitutes '' for a null or empty token so the service gets a non-null value, and logs only
     * whether a token is present, not its value.
     */
    public static String getAuthToken() {
        Log.i(TAG, "getBaseHeaders: token set = " + !TextUtils.isEmpty(AppState.token));
        if (!TextUtils.isEmpty(AppState.token)) {
            return AppState.token;
        } else {
            return "";
        }
    }

    private static void removeNullValues(Map<String, Object> map) {
        Iterator<Map.Entry<String, Object>> i = map.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry<String, Object> e = i.next();
            if (e.getValue() == null) {
                i.remove();
            }
        }
    }

    private static OkHttpClient createHttpClient(int timeout) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(timeout, TimeUnit.SECONDS);
        builder.readTimeout(timeout, TimeUnit.SECONDS);
        builder.writeTimeout(timeout, TimeUnit.SECONDS);

        // Use the platform's default trust manager so server certificates are validated
        X509TrustManager trustManager = null;
        SSLSocketFactory sslSocketFactory = null;
        try {
            // Initialising with a null KeyStore loads the platform's default trust anchors; the
            // first trust manager returned is used as the X509TrustManager.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are given, so the client presents no certificate of its own.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {

        }

        builder.sslSocketFactory(sslSocketFactory, trustManager);

        return builder.build();
    }
}
