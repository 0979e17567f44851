/*
 * Gives Retrofit a request-body converter for every parameter type, serializing the value with
 * Gson into an application/json body; no response converter is defined here, so response bodies go
 * to Retrofit's built-in converters.
 */
package com.example.torravel.http;

import android.util.Log;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 用于请求的实体转json的convert
 */
public class JsonConverterFactory extends Converter.Factory {


    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new GsonRequestBodyConverter();
    }

     static class GsonRequestBodyConverter implements Converter<Object, RequestBody> {

        @Override
        public RequestBody convert(Object value) throws IOException {
            // A fresh Gson per call keeps no shared state; a null value serializes to the text
            // null.
            Gson gson = new Gson();
            String json = gson.toJson(value);
            // Only the size of the request body is logged at info level, never its fields.
            Log.i("dbg", "convert: json length = " + json.length());
            return RequestBody.create(MediaType.parse("application/json"), json);

        }
    }
}
