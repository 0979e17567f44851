/*
 * Declares one GET to the search endpoint that takes caller-built headers and query parameters as
 * separate maps, so any required headers must be supplied on each call.
 */
package com.example.torravel.network.apiInterface;

import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;

/**
 * 工商模糊查询
 */

public interface CommerceVagueDetailRequestApi {

    @GET("ECIV4/Search")
    Call<ResponseBody> get(@HeaderMap Map<String,String> headerMap, @QueryMap Map<String,Object> queryMap);

}
