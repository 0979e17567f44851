/*
 * Declares generic Retrofit calls in two addressing styles. The {url}/{suburl} methods URL-encode
 * each value as a single segment, while the single {url} methods marked encoded=true accept a
 * whole relative path and take its slashes as given. Bodies are form fields, a caller-built
 * RequestBody or multipart parts, and the query-map variants put parameters in the URL even on
 * POST. Several names are overloaded, so the argument types pick the addressing style.
 */
package com.example.torravel.network.apiInterface;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 通用请求
 */

public interface CommonRequestApiNew {
    @FormUrlEncoded
    @POST("{url}/{suburl}")
    Call<ResponseBody> formPost(@Path("url")String url, @Path("suburl")String suburl, @Header("Authorization") String Authorization, @FieldMap Map<String,Object> fields);

    @GET("{url}/{suburl}")
    Call<ResponseBody> get(@Path("url")String url, @Path("suburl")String suburl, @Header("Authorization") String Authorization, @QueryMap Map<String,Object> fields);

    /**
     * A GET carries no form body, so the fields are sent as query parameters.
     */
    @GET("{url}/{suburl}")
    Call<ResponseBody> formGet(@Path("url")String url, @Path("suburl")String suburl, @QueryMap Map<String,Object> fields);

    /**
     * No body is sent; the whole map goes into the query string.
     */
    @POST("{url}/{suburl}")
    Call<ResponseBody> post(@Path("url")String url, @Path("suburl")String suburl, @QueryMap Map<String,Object> queryMap);


    /**
     * Passing a path string and a map selects this overload rather than the four-argument get
     * above.
     */
    @GET("{url}")
    Call<ResponseBody> get(@Path(value = "url", encoded = true)String url,@QueryMap Map<String,Object> queryMap);

    /**
     * Same as the other form GET: the fields are sent as query parameters.
     */
    @GET("{url}")
    Call<ResponseBody> formGet(@Path(value = "url", encoded = true)String urlPath, @QueryMap Map<String,Object> fields);

    /**
     * The media type comes from the RequestBody the caller builds. The token travels in a "token"
     * header, not Authorization.
     */
    @POST("{url}")
    Call<ResponseBody> jsonPost(@Path(value = "url", encoded = true)String url, @Header("token") String token, @Body RequestBody body);

    @POST("{url}")
    Call<ResponseBody> post(@Path(value = "url",encoded = true)String url, @QueryMap Map<String,Object> queryMap);

    @FormUrlEncoded
    @POST("{url}")
    Call<ResponseBody> formPost(@Path(value = "url",encoded = true)String url, @FieldMap Map<String,Object> fields);

    /**
     * The part's name and file name come from the MultipartBody.Part that the caller builds.
     */
    @Multipart
    @POST("{url}")
    Call<ResponseBody> uploadFile(@Header("token") String token,@Path(value = "url",encoded = true)String url , @Part MultipartBody.Part file);

    /**
     * Each map entry becomes an extra part named by its key and is sent alongside the file.
     */
    @Multipart
    @POST("{url}")
    Call<ResponseBody> uploadFile2(@Header("token") String token,@Path(value = "url",encoded = true)String url ,@Part MultipartBody.Part file,
                                   @PartMap Map<String, RequestBody> maps);

    @Multipart
    @POST("{url}")
    Call<ResponseBody> uploadFile(@Path(value = "url",encoded = true)String url ,@Part MultipartBody.Part file);

    @GET("{url}")
    Call<ResponseBody> jsonGet(@Header("token") String token,@Path(value = "url",encoded = true)String urlPath);

}
