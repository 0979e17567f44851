/*
 * Declares one GET in which productId, the long ct and sign all travel as path segments; Retrofit
 * URL-encodes each value, so a slash inside sign is escaped.
 */
package com.example.torravel.network.apiInterface;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 查查库函数
 */

public interface ChaDetailRequestApi {
    @GET("product/detailForJia/productId/{productId}/ct/{ct}/sign/{sign}")
    Call<ResponseBody> get(@Path("productId") String productId, @Path("ct") long ct, @Path("sign") String sign);
}
