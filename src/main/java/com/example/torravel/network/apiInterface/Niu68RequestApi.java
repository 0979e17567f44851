/*
 * Declares one form-encoded POST to {url}/{suburl}. It sets an explicit Content-Type header
 * alongside what @FormUrlEncoded sets. Map entries become form fields, and the raw body is
 * returned.
 */
package com.example.torravel.network.apiInterface;

import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface Niu68RequestApi {
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @FormUrlEncoded
    @POST("{url}/{suburl}")
    Call<ResponseBody> get(@Path("url")String url,@Path("suburl")String suburl, @FieldMap Map<String,Object> fields);
}
