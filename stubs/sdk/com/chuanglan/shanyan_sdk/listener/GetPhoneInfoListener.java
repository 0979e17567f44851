// Stand-in for the Shanyan one-click login SDK's GetPhoneInfoListener (com.chuanglan.shanyan_sdk.listener, not
// served by any registry).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
