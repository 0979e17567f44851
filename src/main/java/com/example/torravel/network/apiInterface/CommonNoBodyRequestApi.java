/*
 * Declares a generic form POST to {url}/{suburl} that also puts appName and type in the query
 * string and sends an Authorization header. Both path values are URL-encoded, so each must be a
 * single segment without slashes.
 */
package com.example.torravel.network.apiInterface;

import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommonNoBodyRequestApi {
    @FormUrlEncoded
    @POST("{url}/{suburl}")
    Call<ResponseBody> get(@Path("url")String url, @Path("suburl")String suburl, @Query("appName") String appName, @Query("type") String type, @Header("Authorization") String Authorization, @FieldMap Map<String,Object> fields);
}
