/*
 * Holds a sales statement for one reporting window: start and end times as longs, a customer
 * count, and a list of per-customer rows in CustomerSalesRankBean. The class only stores values.
 * It does not compute the count from the list or check that startTime is not after endTime, so
 * both stay exactly as supplied. Getters and setters pass the list reference through unchanged.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
import java.util.List;

public class UserSalesStatementListBean implements Serializable{
    /**
     * Stored independently of userArray, so it need not equal userArray.size().
     */
    private long customerNum;
    private long endTime;
    private long startTime;
    /**
     * Null until setUserArray is called. The getter returns the same list, so edits made through
     * it change this bean.
     */
    private List<CustomerSalesRankBean> userArray;

    public long getCustomerNum() {
        return customerNum;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public List<CustomerSalesRankBean> getUserArray() {
        return userArray;
    }

    public void setCustomerNum(long customerNum) {
        this.customerNum = customerNum;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUserArray(List<CustomerSalesRankBean> userArray) {
        this.userArray = userArray;
    }

    /**
     * One customer's row in the statement: identity, status, money figures, and the text fields
     * pinyin, firstLatter and addressSearch, all kept exactly as set.
     */
    public static class CustomerSalesRankBean implements Serializable {
        private String customerName;                                //  客户名称
        private int status;
        /**
         * Money values are doubles, so sums over rows carry binary rounding: adding 0.1 and 0.2
         * yields 0.30000000000000004, which display code must round.
         */
        private double arrears;
        private double balance;
        private long customerId;
        /**
         * orderNum and customerId are longs while status is an int; no value is validated here.
         */
        private long orderNum;
        private double saleAmount;
        private double saleProfit;
        private String screenName;
        private String pinyin;
        private String firstLatter;
        private String addressSearch;

        public String getAddressSearch() {
            return addressSearch;
        }

        public double getArrears() {
            return arrears;
        }

        public double getBalance() {
            return balance;
        }

        public long getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getFirstLatter() {
            return firstLatter;
        }

        public long getOrderNum() {
            return orderNum;
        }

        public String getPinyin() {
            return pinyin;
        }

        public double getSaleAmount() {
            return saleAmount;
        }

        public double getSaleProfit() {
            return saleProfit;
        }

        public String getScreenName() {
            return screenName;
        }

        public int getStatus() {
            return status;
        }

        public void setAddressSearch(String addressSearch) {
            this.addressSearch = addressSearch;
        }

        public void setArrears(double arrears) {
            this.arrears = arrears;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setFirstLatter(String firstLatter) {
            this.firstLatter = firstLatter;
        }

        public void setOrderNum(long orderNum) {
            this.orderNum = orderNum;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setSaleAmount(double saleAmount) {
            this.saleAmount = saleAmount;
        }

        public void setSaleProfit(double saleProfit) {
            this.saleProfit = saleProfit;
        }

        public void setScreenName(String screenName) {
            this.screenName = screenName;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
