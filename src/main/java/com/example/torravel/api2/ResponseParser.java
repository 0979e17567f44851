/*
 * Converts the text stored in jsonText into an object of the requested class with one shared Gson
 * instance, after ApiException.checkResponse has inspected that text. Set jsonText before calling
 * either method. Null or empty text returns null without any check or parse. parseChecked differs
 * from parse only in passing isSilent on to the check.
 */
package com.example.torravel.api2;

import android.content.Context;
import android.text.TextUtils;

import com.example.torravel.exception.ApiException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;

public class ResponseParser {
    /**
     * One Gson with default settings is shared by every parser instance. The field is public and
     * not final, so replacing it changes parsing for all of them.
     */
    public static Gson GSON = new GsonBuilder().create();
    public String jsonText;
    /**
     * This is written only when a parse actually runs, so after a call with empty text it still
     * holds the earlier result.
     */
    public Object parsedResult;

    public <T> T parse(Class<T> classType, Context context) throws ApiException {
        T result = null;
        try {
            if (!TextUtils.isEmpty(jsonText)) {
                // The check runs before Gson, so a reply it rejects raises ApiException to the
                // caller and nothing is parsed.
                ApiException.checkResponse(jsonText, context);
                result = GSON.fromJson(jsonText, classType);
                parsedResult = result;
            }
        } catch (JSONException e) {
            // A JSONException from the check is printed and swallowed, so the caller receives null
            // instead of an exception.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same as parse, but the isSilent flag is handed through to the response check.
     */
    public <T> T parseChecked(Class<T> classType, Context context, boolean isSilent) throws ApiException {
        T result = null;
        try {
            if (!TextUtils.isEmpty(jsonText)) {
                ApiException.checkResponse(jsonText, context, isSilent);
                result = GSON.fromJson(jsonText, classType);
                parsedResult = result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
