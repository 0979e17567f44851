/*
 * Callback pair for a request: the raw body text on success, or an error string on failure.
 */
package com.example.torravel.network.apiInterface;

public interface CommonOkhttpReqListener {
	//成功后回调
	public void onSuccess(String response);
	//失败后回调
	public void onError(String error);
}
