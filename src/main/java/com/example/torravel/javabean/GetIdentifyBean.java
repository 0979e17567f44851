package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * Reply of an ID card recognition: code 200 with the identity read, else a message.
 */
public class GetIdentifyBean implements Serializable {

    private int code;
    private String message;
    /**
     * IdentityInfo is Serializable, so this reply serializes whole; data is null until set.
     */
    private IdentityInfo data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public IdentityInfo getData() {
        return data;
    }

    public void setData(IdentityInfo data) {
        this.data = data;
    }
}
