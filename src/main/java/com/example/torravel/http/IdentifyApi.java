package com.example.torravel.http;

import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.network.apiInterface.Niu68RequestApi;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Retrofit client for the niu68.com API.
 */
public class IdentifyApi {


    /**
     * The look-up service under the app's own server setting (AppPaths), read when the class loads.
     */
    public static final String BASE_URL = AppPaths.getBaseUrl() + "/niu68/";

    /**
     * Reuses the default client from ApiClient instead of building a separate one.
     */
    public static OkHttpClient client = ApiClient.createDefaultClient();

    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(new JsonConverterFactory())
            .client(client)
            // replies reach the listener on the main thread, as Retrofit delivers them on Android
            .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
            .build();

    public static <S> S createService(Class<S> service){
        // the server setting can be changed while the app runs
        if (!retrofit.baseUrl().toString().equals(AppPaths.getBaseUrl() + "/niu68/")) {
            retrofit = retrofit.newBuilder().baseUrl(AppPaths.getBaseUrl() + "/niu68/").build();
        }
        return retrofit.create(service);
    }

    /**
     * Asynchronous: the returned string is always empty. The response body reaches the caller only
     * through the listener.
     */
    public static String fetchData(String controllerName,String methodName, Map<String, Object> params, final CommonOkhttpReqListener listener){
        createService(Niu68RequestApi.class).get(controllerName, methodName, params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // For a non-2xx response body() is null. The NullPointerException that follows
                    // is caught by the generic handler and passed to onError.
                    listener.onSuccess(response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onError(e.getMessage());
                } catch (Exception e) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                listener.onError(t.getMessage());
            }
        });
        return "";
    }


}
