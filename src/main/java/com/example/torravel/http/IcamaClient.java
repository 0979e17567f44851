package com.example.torravel.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.torravel.DaggerApplication;
import com.example.torravel.model.Constants;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.network.apiInterface.IcamaRequestApi;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Retrofit client for the pesticide information service (ICAMA): looks up the reporting key of a
 * pesticide dealer by its licence number, credit code, legal person and company name.
 */
public class IcamaClient {

    /**
     * Used while no address is saved under "icamaUrl" in the company preferences.
     */
    public static final String DEFAULT_BASE_URL = "https://icama.example/";

    private static final String SP_KEY_BASE_URL = "icamaUrl";

    /**
     * One client is shared by every Retrofit instance, so rebuilding Retrofit after an address
     * change keeps the same connection pool. Connect, read and write each get 30 seconds.
     */
    private static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private static Retrofit retrofit;
    /**
     * This is the address the cached retrofit was built with. Each call compares it with the saved
     * one to notice a changed setting.
     */
    private static String retrofitBaseUrl;

    private IcamaClient() {

    }

    /**
     * The saved address is read on every call, so a changed setting takes effect on the next
     * request. The address always ends with a slash, as Retrofit requires.
     */
    public static String getBaseUrl() {
        SharedPreferences sp = DaggerApplication.getInstance().getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
        String baseUrl = sp.getString(SP_KEY_BASE_URL, "");
        // An empty saved value counts as unset, the same as a missing key.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = DEFAULT_BASE_URL;
        }
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return baseUrl;
    }

    /**
     * Synchronized so that two threads never build at once or see retrofit and retrofitBaseUrl out
     * of step.
     */
    private static synchronized IcamaRequestApi createService() {
        String baseUrl = getBaseUrl();
        // The service is rebuilt only when the saved address differs from the one retrofit was
        // built with; otherwise the cached instance is reused.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(new JsonConverterFactory())
                    .client(client)
                    // replies reach the listener on the main thread, as Retrofit delivers them on Android
                    .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                    .build();
            // This runs only after build succeeds. If the builder throws on an unusable address,
            // both fields keep their old values.
            retrofitBaseUrl = baseUrl;
        }
        return retrofit.create(IcamaRequestApi.class);
    }

    /**
     * Asks for the enterprise key. The raw reply body goes to onSuccess (a reply of
     * {"status":"success","key":...} carries the key); a failed call or an unreadable body goes to
     * onError with its message.
     */
    public static void queryEnterpriseInfo(String licenseNo, String creditCode, String legalPerson,
                                           String companyName, final CommonOkhttpReqListener listener) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("licenseNo", licenseNo);
        fields.put("creditCode", creditCode);
        fields.put("legalPerson", legalPerson);
        fields.put("companyName", companyName);
        createService().get(fields).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                // A non-2xx reply and a 2xx reply without a body both report the status code, e.g.
                // "HTTP 204".
                if (!response.isSuccessful() || body == null) {
                    listener.onError("HTTP " + response.code());
                    return;
                }
                try {
                    // string() reads the whole body at once, so the body cannot be read a second
                    // time.
                    listener.onSuccess(body.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    // getMessage() may be null, so onError can receive null here and below.
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                listener.onError(t.getMessage());
            }
        });
    }
}
