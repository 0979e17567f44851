/*
 * Sends requests to the app's own server and to several lookup services under the same base
 * address, and hands the reply text to a CommonOkhttpReqListener or returns it directly. Each
 * public method picks a path prefix, gets a Retrofit instance for that prefix and timeout, calls a
 * Retrofit service interface, and passes the call to enqueue, which reads the reply through
 * bodyOf. Two lazily built OkHttpClients and a map of Retrofit instances are shared by all
 * callers; synchronized methods guard them. The Basic credentials are rebuilt from AppState on
 * every request, so a changed login takes effect on the next call.
 */
package com.example.torravel.http;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.example.torravel.common.AppState;
import com.example.torravel.network.apiInterface.ChaDetailRequestApi;
import com.example.torravel.network.apiInterface.ChaRequestApi;
import com.example.torravel.network.apiInterface.CommerceBankCardDetailRequestApi;
import com.example.torravel.network.apiInterface.CommerceVagueDetailRequestApi;
import com.example.torravel.network.apiInterface.CommonNoBodyRequestApi;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.network.apiInterface.CommonRequestApi;
import com.example.torravel.network.apiInterface.HongBaoApi;
import com.example.torravel.network.apiInterface.JingdongCompanyInfoRequestApi;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 服务端 JSON web service 的客户端：表单 POST 到 {server}/api/jsonws/{service}/{method}，
 * 带 Authorization 头。server 取自应用自己的设置（AppPaths.getBaseUrl，SharedPreferences 中的 clientIp）。
 * 查询类的外部服务（企业查询、银行卡、农资查询、红包）也走同一个设置下的路径。
 */
public final class ApiClient {
    private static final String TAG = "ApiClient";

    /** 默认超时（秒） */
    public static final int DEFAULT_TIMEOUT = 30;
    /** 长超时（秒）：大批数据与上传 */
    public static final int LONG_TIMEOUT = 120;

    /**
     * Every prefix starts and ends with "/": getUrl joins it to a base with its trailing slash
     * removed, and Retrofit accepts only a base URL that ends in "/".
     */
    private static final String JSONWS_PATH = "/api/jsonws/";
    private static final String HONGBAO_PATH = "/hongbao/";
    private static final String CHA_PATH = "/cha/";
    private static final String COMMERCE_PATH = "/commerce/";
    private static final String JINDI_PATH = "/jindi/";
    private static final String BANKCARD_PATH = "/bankcard/";

    /**
     * Built on first use and then reused for the life of the process; only createDefaultClient and
     * createLongClient assign these fields.
     */
    private static OkHttpClient defaultClient;
    private static OkHttpClient longClient;
    /**
     * Keyed by timeout flag plus full base URL, so each prefix and timeout pair gets one Retrofit
     * instance.
     */
    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    private ApiClient() {
    }

    // ------------------------------------------------------------------ 客户端与服务

    public static synchronized OkHttpClient createDefaultClient() {
        // The check runs under the class lock, so concurrent first callers still share one client.
        if (defaultClient == null) {
            defaultClient = createClient(DEFAULT_TIMEOUT);
        }
        return defaultClient;
    }

    public static synchronized OkHttpClient createLongClient() {
        if (longClient == null) {
            longClient = createClient(LONG_TIMEOUT);
        }
        return longClient;
    }

    /**
     * The same value is applied to connect, read and write, so LONG_TIMEOUT gives each of the
     * three phases up to 120 seconds.
     */
    private static OkHttpClient createClient(int timeout) {
        return new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .build();
    }

    private static synchronized Retrofit retrofit(String baseUrl, boolean isLong) {
        String key = (isLong ? "L:" : "D:") + baseUrl;
        Retrofit retrofit = retrofits.get(key);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(isLong ? createLongClient() : createDefaultClient())
                    // replies reach the listener on the main thread, as Retrofit delivers them on Android
                    .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                    .build();
            // Later calls with the same key return this instance without rebuilding.
            retrofits.put(key, retrofit);
        }
        return retrofit;
    }

    /** 服务端地址下的路径，如 https://host/api/jsonws/ */
    public static String getUrl(String path) {
        // The base is read again on every call, so a changed server address applies to the next
        // request.
        String base = AppPaths.getBaseUrl();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + path;
    }

    public static <S> S createDefaultService(Class<S> service) {
        return retrofit(getUrl(JSONWS_PATH), false).create(service);
    }

    public static <S> S createLongService(Class<S> service) {
        return retrofit(getUrl(JSONWS_PATH), true).create(service);
    }

    /**
     * Lookup services always use the default timeout; only the JSON web service has a long
     * variant.
     */
    private static <S> S createService(String path, Class<S> service) {
        return retrofit(getUrl(path), false).create(service);
    }

    /** Basic 认证：账号:密码 */
    public static String buildAuthHeader() {
        String authId = AppState.phoneNumber + ":" + AppState.password;
        // NO_WRAP keeps the Base64 text on one line, since a line break inside a header value
        // would break the request.
        return "Basic " + Base64.encodeToString(authId.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    // ------------------------------------------------------------------ JSON web service

    /** 默认超时的异步请求 */
    public static void requestDefault(String service, String method, Map<String, Object> params,
                                                 CommonOkhttpReqListener listener) {
        // Delegates with isLong false, so this and requestLong differ only in which cached client
        // they use.
        requestDefault(service, method, params, listener, false);
    }

    /** 长超时的异步请求 */
    public static void requestLong(String service, String method, Map<String, Object> params,
                                              CommonOkhttpReqListener listener) {
        requestDefault(service, method, params, listener, true);
    }

    /**
     * 异步请求
     * @param isLong 是否用长超时
     */
    public static void requestDefault(String service, String method, Map<String, Object> params,
                                      CommonOkhttpReqListener listener, boolean isLong) {
        CommonRequestApi api = isLong ? createLongService(CommonRequestApi.class) : createDefaultService(CommonRequestApi.class);
        // The header is built and nulls are dropped at call time; the reply arrives on the main
        // thread through the executor set in retrofit.
        enqueue(api.get(service, method, buildAuthHeader(), removeNullValues(params)), listener);
    }

    /**
     * 同步请求，返回响应文本；须在后台线程调用。网络出错时返回与服务端出错回复同样形式的
     * {"exception": "..."}，调用方以 ApiException.checkResponse 识别。
     * @param isLong 是否用长超时
     */
    public static String requestDefaultSync(String service, String method, Map<String, Object> params,
                                            boolean isLong) {
        CommonRequestApi api = isLong ? createLongService(CommonRequestApi.class) : createDefaultService(CommonRequestApi.class);
        try {
            // execute blocks the calling thread for up to the chosen timeout.
            Response<ResponseBody> response = api.get(service, method, buildAuthHeader(), removeNullValues(params)).execute();
            // An HTTP error with a body returns that body, and only an empty error body throws, so
            // this catch covers transport failures and the "HTTP <code>" case from bodyOf.
            return bodyOf(response);
        } catch (IOException e) {
            Log.i(TAG, "requestDefaultSync: " + e);
            // The error message is wrapped in a JSONObject so callers parse failures and server
            // replies the same way.
            Map<String, Object> error = new HashMap<>();
            error.put("exception", e.toString());
            return new JSONObject(error).toString();
        }
    }

    /** 同步请求，参数取自 JSON 对象的各个字段 */
    public static String requestDefaultSync(String service, String method, JSONObject params) {
        Map<String, Object> map = new HashMap<>();
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // opt returns JSONObject.NULL for a JSON null; that value is not Java null, so
                // removeNullValues keeps it.
                map.put(key, params.opt(key));
            }
        }
        // This overload always uses the default timeout.
        return requestDefaultSync(service, method, map, false);
    }

    /** 不带参数体、以 appName 与 type 为查询参数的请求（如 activity/banner） */
    public static void requestNoBody(String service, String method, String appName, String type,
                                     Map<String, Object> params, CommonOkhttpReqListener listener) {
        CommonNoBodyRequestApi api = createDefaultService(CommonNoBodyRequestApi.class);
        enqueue(api.get(service, method, appName, type, buildAuthHeader(), removeNullValues(params)), listener);
    }

    /** GET {server}/{url}/{suburl1}/{suburl2} */
    public static void getByPath(String url, String suburl1, String suburl2, CommonOkhttpReqListener listener) {
        // The base is the server root, so the three path segments are resolved directly under it.
        CommonRequestApi api = createService("/", CommonRequestApi.class);
        enqueue(api.getPath(url, suburl1, suburl2), listener);
    }

    // ------------------------------------------------------------------ 查询服务

    /** 红包：JSON 体 POST 到 {hongbao}/{url}/{suburl} */
    public static void postHongbao(String url, String suburl, JSONObject json, CommonOkhttpReqListener listener) {
        // The JSON text is sent as the raw body. json must not be null, because toString is called
        // on it here.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        enqueue(createService(HONGBAO_PATH, HongBaoApi.class).get(url, suburl, body), listener);
    }

    /** 农资查询：按名称分页搜索 */
    public static void searchChaCompany(String keyword, int pageIndex, CommonOkhttpReqListener listener) {
        // Page numbering follows pageIndex as given; no offset is applied here.
        Map<String, Object> fields = new HashMap<>();
        fields.put("keyword", keyword);
        fields.put("pageNo", pageIndex);
        enqueue(createService(CHA_PATH, ChaRequestApi.class).get(fields), listener);
    }

    /** 农资查询：产品详情 */
    public static void getChaDetail(String productId, CommonOkhttpReqListener listener) {
        long ct = System.currentTimeMillis();
        // The sign is the MD5 of the id followed by the millisecond time in decimal. Example: id
        // "p1" at 1700000000000 hashes "p11700000000000". The same ct goes in the request, so the
        // server can recompute it.
        String sign = md5(productId + ct);
        enqueue(createService(CHA_PATH, ChaDetailRequestApi.class).get(productId, ct, sign), listener);
    }

    /** 企业模糊查询 */
    public static void searchCompanyVague(String keyword, CommonOkhttpReqListener listener) {
        // Here Authorization goes in a header map passed to the interface rather than as a
        // separate argument.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", buildAuthHeader());
        Map<String, Object> query = new HashMap<>();
        query.put("keyword", keyword);
        enqueue(createService(COMMERCE_PATH, CommerceVagueDetailRequestApi.class).get(headers, query), listener);
    }

    /** 企业工商详情 */
    public static void queryJdCompanyInfo(String name, CommonOkhttpReqListener listener) {
        Map<String, Object> query = new HashMap<>();
        query.put("name", name);
        enqueue(createService(JINDI_PATH, JingdongCompanyInfoRequestApi.class).get(query), listener);
    }

    /** 银行卡归属查询 */
    public static void queryBankCard(String bankcard, CommonOkhttpReqListener listener) {
        Map<String, Object> query = new HashMap<>();
        query.put("bankcard", bankcard);
        enqueue(createService(BANKCARD_PATH, CommerceBankCardDetailRequestApi.class).get(query), listener);
    }

    // ------------------------------------------------------------------ 工具

    private static void enqueue(Call<ResponseBody> call, final CommonOkhttpReqListener listener) {
        // Every call ends in exactly one listener call: onSuccess with the text, or onError with a
        // message.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Reading the body can fail partway; that failure is passed to onError instead of
                // being thrown on the main thread.
                try {
                    listener.onSuccess(bodyOf(response));
                } catch (IOException e) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Transport failures, such as a timeout or no connection, come here; HTTP error
                // codes go to onResponse.
                Log.i(TAG, "onFailure: " + t);
                listener.onError(t.toString());
            }
        });
    }

    /**
     * Reads the success body or the error body as text. A non-2xx reply with text is returned as
     * normal, so callers must inspect the content. Example: a 500 with {"exception":"x"} is
     * returned, while a 404 with an empty body throws IOException("HTTP 404").
     */
    private static String bodyOf(Response<ResponseBody> response) throws IOException {
        ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
        // string() reads the whole body into memory, and a missing body counts as empty text.
        String text = body == null ? "" : body.string();
        // A 2xx reply with no body returns "" and does not throw.
        if (!response.isSuccessful() && TextUtils.isEmpty(text)) {
            throw new IOException("HTTP " + response.code());
        }
        return text;
    }

    /**
     * Always returns a new map and never null; a null params argument gives an empty map. The
     * caller's map is not changed.
     */
    private static Map<String, Object> removeNullValues(Map<String, Object> params) {
        Map<String, Object> map = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // Entries with a null value are left out, so the service interface never gets one.
                if (e.getValue() != null) {
                    map.put(e.getKey(), e.getValue());
                }
            }
        }
        return map;
    }

    /**
     * Returns 32 lowercase hex characters for the UTF-8 bytes of s.
     */
    private static String md5(String s) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(s.getBytes(StandardCharsets.UTF_8))) {
                // A negative byte prints as its unsigned value, so -1 becomes "ff" and each byte
                // always gives exactly two digits.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return "";
        }
    }
}
