/*
 * Subclasses name their service through getServiceName, and sendRequest passes that name, the
 * method string, the parameters and the listener to ApiClient.requestDefault.
 */
package com.example.torravel.api;

import com.example.torravel.http.ApiClient;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.Map;

public abstract class BaseRequest {
    protected abstract String getServiceName();
    protected void sendRequest(String method, Map<String, Object> params, CommonOkhttpReqListener listener) {
        ApiClient.requestDefault(getServiceName(), method, params, listener);
    }
}
