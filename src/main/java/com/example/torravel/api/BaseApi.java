/*
 * Subclasses name their module through moduleName, and sendRequest passes that name, the method
 * string, the parameters and the listener to ApiClient.requestDefault.
 */
package com.example.torravel.api;

import com.example.torravel.http.ApiClient;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.Map;

public abstract class BaseApi {
    protected abstract String moduleName();
    protected void sendRequest(String method, Map<String, Object> params, CommonOkhttpReqListener listener) {
        ApiClient.requestDefault(moduleName(), method, params, listener);
    }
}
