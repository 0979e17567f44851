/*
 * Declares one GET to the bank-card lookup endpoint, with every map entry appended as a query
 * parameter.
 */
package com.example.torravel.network.apiInterface;

import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 银行卡api
 */

public interface CommerceBankCardDetailRequestApi {

    @GET("jisuapi/bankcard")
    Call<ResponseBody> get(@QueryMap Map<String,Object> fields);

}
