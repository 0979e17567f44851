/*
 * Declares one POST to {url}/{suburl} that sends a caller-built RequestBody unchanged; both path
 * values are URL-encoded single segments.
 */
package com.example.torravel.network.apiInterface;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 红包
 */

public interface HongBaoApi {
    @POST("{url}/{suburl}")
    Call<ResponseBody> get(@Path("url")String url,@Path("suburl")String suburl, @Body RequestBody body);
}
