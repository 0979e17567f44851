/*
 * Declares one POST that sends a caller-built JSON-RPC body with an Authorization header. Unlike
 * the encoded=true methods elsewhere, url here is URL-encoded, so it must be a single path
 * segment.
 */
package com.example.torravel.network.apiInterface;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * body是json格式的 json-rpc请求
 *
 */
public interface JsonRPCApi {
    @POST("{url}")
    Call<ResponseBody> get(@Path("url")String url,@Header("Authorization") String Authorization, @Body RequestBody body);
}
