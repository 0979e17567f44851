package com.example.torravel.service;

import com.example.torravel.javabean.GetIdentifyBean;

/**
 * Result of an ID card image recognition: the identity read, or the error text.
 */
public interface IdentifyCallback {

    void onSuccess(GetIdentifyBean bean);

    void onFailure(String message);

    /**
     * IdCardScanApi hands over either the GetIdentifyBean read or the error text; this tells them
     * apart.
     */
    default void onResult(Object result) {
        // Anything else, including null, goes to onFailure as its string form; null becomes
        // "null".
        if (result instanceof GetIdentifyBean) {
            onSuccess((GetIdentifyBean) result);
        } else {
            onFailure(String.valueOf(result));
        }
    }
}
