/*
 * Declares one form-encoded POST to a fixed enterprise-key endpoint; the map entries become form
 * fields, and the body comes back raw.
 */
package com.example.torravel.network.apiInterface;

import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IcamaRequestApi {
    @FormUrlEncoded
    @POST("BasicdataSystem/userinfointerface/getEnterpriseKey.do")
    Call<ResponseBody> get(@FieldMap Map<String,Object> fields);
}
