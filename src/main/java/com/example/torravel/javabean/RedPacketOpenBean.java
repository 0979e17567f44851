/*
 * Wraps a reply as a status, a message and a DataBean whose only field is the amount. Reading it
 * means calling getData().getAmounts(), and getData() returns null until set.
 */
package com.example.torravel.javabean;

/**
 * Reply of dian/openRedPacket: status, message and the amount the opened packet holds.
 */
public class RedPacketOpenBean {

    private int status;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A double, so a value like 0.1 is held only approximately; it reads 0.0 when never set.
         */
        private double amounts;

        public double getAmounts() {
            return amounts;
        }

        public void setAmounts(double amounts) {
            this.amounts = amounts;
        }
    }
}
