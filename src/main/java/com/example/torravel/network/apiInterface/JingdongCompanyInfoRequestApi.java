/*
 * Declares one GET to the company detail endpoint, with each map entry sent as a query parameter.
 */
package com.example.torravel.network.apiInterface;

import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface JingdongCompanyInfoRequestApi {

    @GET("jindidata/detail_info")
    Call<ResponseBody> get(@QueryMap Map<String,Object> fields);

}
