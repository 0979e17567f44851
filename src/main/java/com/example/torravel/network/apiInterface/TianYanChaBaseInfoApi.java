/*
 * Declares one GET to the base-info endpoint that sends the given string as the name query
 * parameter, with an Authorization header value fixed in the annotation.
 */
package com.example.torravel.network.apiInterface;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * 天眼查API
 */

public interface TianYanChaBaseInfoApi {
    @Headers("Authorization:TIANYANCHA_API_TOKEN")
    @GET("baseinfo")
    Call<ResponseBody> get(@Query("name")String str);
}
