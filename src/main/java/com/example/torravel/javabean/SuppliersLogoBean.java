/*
 * Plain bean for a server reply: an integer status, a message text and a list of DataBean entries
 * that each carry one logo string.
 */
package com.example.torravel.javabean;

import java.util.List;

/**
 * Reply of dian/getSuppliersLogo: status, message and the suppliers' logos in display order.
 */
public class SuppliersLogoBean {

    private int status;
    private String message;
    /**
     * Null until setData is called; the list is kept as given, with no copy or sorting.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested type, so entries can be built without an outer reply object; unlike the
     * category beans, neither class is Serializable.
     */
    public static class DataBean {

        private String logo;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
