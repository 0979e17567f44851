/*
 * Carries purse totals as doubles plus two lists of rows, DetailListBean for detail rows and
 * WithdrawListBean for withdrawals. The numbers read 0 when absent and the lists read null.
 */
package com.example.torravel.javabean;

import java.util.List;

/**
 * Reply of the coin purse query: balance, total withdrawn, withdrawal limit and fee, with one page of detail and withdrawal rows.
 */
public class CoinPurseBean {

    /**
     * Balance and total withdrawn are doubles, as the reply gives them; nothing here rounds them.
     */
    private double walletTotal;
    private double withdrawTotal;
    /**
     * The limit and both fee values are passed through unchanged; any fee calculation happens
     * outside this class.
     */
    private double withdrawLimit;
    private double fee;
    private double minFee;
    /**
     * Either list is null when the reply leaves it out, so check before iterating.
     */
    private List<DetailListBean> detailList;
    private List<WithdrawListBean> withdrawList;

    public double getWalletTotal() {
        return walletTotal;
    }

    public void setWalletTotal(double walletTotal) {
        this.walletTotal = walletTotal;
    }

    public double getWithdrawTotal() {
        return withdrawTotal;
    }

    public void setWithdrawTotal(double withdrawTotal) {
        this.withdrawTotal = withdrawTotal;
    }

    public double getWithdrawLimit() {
        return withdrawLimit;
    }

    public void setWithdrawLimit(double withdrawLimit) {
        this.withdrawLimit = withdrawLimit;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getMinFee() {
        return minFee;
    }

    public void setMinFee(double minFee) {
        this.minFee = minFee;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public List<WithdrawListBean> getWithdrawList() {
        return withdrawList;
    }

    public void setWithdrawList(List<WithdrawListBean> withdrawList) {
        this.withdrawList = withdrawList;
    }

    /**
     * One detail row: a date held as a long, an amount, a title and two integer codes.
     */
    public static class DetailListBean {

        private long date;
        private double amount;
        private String title;
        /**
         * consumeType and status are bare ints; the meaning of each value is not defined in this
         * class.
         */
        private int consumeType;
        private int status;

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getConsumeType() {
            return consumeType;
        }

        public void setConsumeType(int consumeType) {
            this.consumeType = consumeType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * One withdrawal row with its date, three separate amounts, the target and a status code.
     */
    public static class WithdrawListBean {

        private long date;
        /**
         * The fee, actual and payment amounts are stored separately, and none is computed from the
         * others here.
         */
        private double feeAmount;
        private double actualAmount;
        private double paymentAmount;
        /**
         * target is a plain String shown as given.
         */
        private String target;
        private int status;

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public double getFeeAmount() {
            return feeAmount;
        }

        public void setFeeAmount(double feeAmount) {
            this.feeAmount = feeAmount;
        }

        public double getActualAmount() {
            return actualAmount;
        }

        public void setActualAmount(double actualAmount) {
            this.actualAmount = actualAmount;
        }

        public double getPaymentAmount() {
            return paymentAmount;
        }

        public void setPaymentAmount(double paymentAmount) {
            this.paymentAmount = paymentAmount;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
