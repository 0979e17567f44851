/*
 * Carries a message string and an optional data string; the one-argument constructor leaves data
 * null, so getData() may return null.
 */
package com.example.torravel.javabean;

public class MessageEvent {
    private String mMsg;
    private String data;

    public MessageEvent(String msg) {
        this.mMsg = msg;
    }

    public MessageEvent(String msg,String data) {
        this.mMsg = msg;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return mMsg;
    }
}
