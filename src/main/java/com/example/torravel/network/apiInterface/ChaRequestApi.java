/*
 * Declares one form-encoded POST to the search endpoint; each map entry becomes a form field, and
 * a null key or value makes Retrofit reject the call.
 */
package com.example.torravel.network.apiInterface;

import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 查查库函数
 */

public interface ChaRequestApi {
    @FormUrlEncoded
    @POST("search/searchForJia")
    Call<ResponseBody> get(@FieldMap Map<String,Object> fields);

}
