/*
 * Declares three form-encoded POST calls that each send a field map to a different mobile-query
 * endpoint and return the raw body unparsed. The method numbers don't follow path order:
 * getMobile03 posts to the -t path and getMobile02 to the -u path.
 */
package com.example.torravel.network.apiInterface;

import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthenticationRequestApi {
    @FormUrlEncoded
    @POST("/open/flashsdk/mobile-query-m")
    Call<ResponseBody> getMobile01(@FieldMap Map<String,String> fields);

    @FormUrlEncoded
    @POST("/open/flashsdk/mobile-query-t")
    Call<ResponseBody> getMobile03(@FieldMap Map<String,String> fields);

    @FormUrlEncoded
    @POST("/open/flashsdk/mobile-query-u")
    Call<ResponseBody> getMobile02(@FieldMap Map<String,String> fields);
}
