/*
 * Declares a generic form POST to {url}/{suburl} with an Authorization header, and a header-less
 * GET over three path segments. Every path value is URL-encoded, so each must be one segment, and
 * both calls return the raw body.
 */
package com.example.torravel.network.apiInterface;

import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 通用请求
 */

public interface CommonRequestApi {
    @FormUrlEncoded
    @POST("{url}/{suburl}")
    Call<ResponseBody> get(@Path("url")String url, @Path("suburl")String suburl, @Header("Authorization") String Authorization, @FieldMap Map<String,Object> fields);

    @GET("{url}/{suburl1}/{suburl2}")
    Call<ResponseBody> getPath(@Path("url")String url, @Path("suburl1")String suburl1,@Path("suburl2")String suburl2);
}
