package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * Head of an agri-input detail reply: status "0" on success and the product type that picks the detail screen.
 */
public class SearchDetailBean implements Serializable {

    /**
     * A String, so compare it with "0" using equals, since == checks identity, not content.
     */
    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until set, so compare constant-first, as "x".equals(type) does.
         */
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

}
