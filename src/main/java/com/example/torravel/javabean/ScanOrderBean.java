package com.example.torravel.javabean;

/**
 * Reply of idcardscan/getIdCardScanOrderParams: the price of one ID scan and the share of free
 * scans a VIP store gets on top of what it buys.
 */
public class ScanOrderBean {

    /**
     * code, not status, carries the result here. It reads 0 when unset.
     */
    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Whether this is a fraction or a whole percent is not fixed here. Check that before
         * multiplying it by a count.
         */
        private double vipGivePercent;
        /**
         * A double price per scan, so round after multiplying.
         */
        private double pricePreTime;

        public double getVipGivePercent() {
            return vipGivePercent;
        }

        public void setVipGivePercent(double vipGivePercent) {
            this.vipGivePercent = vipGivePercent;
        }

        public double getPricePreTime() {
            return pricePreTime;
        }

        public void setPricePreTime(double pricePreTime) {
            this.pricePreTime = pricePreTime;
        }
    }
}
