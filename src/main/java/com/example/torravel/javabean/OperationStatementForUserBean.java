/*
 * Holds one statement for a user: two per-customer lists, a four-number area breakdown, and
 * overall customer and order counts with matching chain strings. amountArray and profitArray share
 * the CustomerStatementBean element type, so each entry carries both saleAmount and saleProfit
 * whichever list it sits in. No totals are computed or checked; every value is stored and returned
 * as set.
 */
package com.example.torravel.javabean;

import java.util.List;

public class OperationStatementForUserBean {
    /**
     * Not initialised, so getAmountArray() returns null until set; the same holds for profitArray.
     */
    private List<CustomerStatementBean> amountArray;
    private BillAreaBean billArea;
    /**
     * customerChain and orderChain are Strings kept beside the long counts customerNum and
     * orderNum, with no link enforced between them.
     */
    private String customerChain;
    private long customerNum;
    private String orderChain;
    /**
     * orderNum is not derived from the per-customer orderNum values, so a total of 10 can sit
     * beside entries that sum to 7.
     */
    private long orderNum;
    private List<CustomerStatementBean> profitArray;

    public List<CustomerStatementBean> getAmountArray() {
        return amountArray;
    }

    public BillAreaBean getBillArea() {
        return billArea;
    }

    public String getCustomerChain() {
        return customerChain;
    }

    public long getCustomerNum() {
        return customerNum;
    }

    public String getOrderChain() {
        return orderChain;
    }

    public long getOrderNum() {
        return orderNum;
    }

    public List<CustomerStatementBean> getProfitArray() {
        return profitArray;
    }

    public void setAmountArray(List<CustomerStatementBean> amountArray) {
        this.amountArray = amountArray;
    }

    public void setBillArea(BillAreaBean billArea) {
        this.billArea = billArea;
    }

    public void setCustomerChain(String customerChain) {
        this.customerChain = customerChain;
    }

    public void setCustomerNum(long customerNum) {
        this.customerNum = customerNum;
    }

    public void setOrderChain(String orderChain) {
        this.orderChain = orderChain;
    }

    public void setOrderNum(long orderNum) {
        this.orderNum = orderNum;
    }

    public void setProfitArray(List<CustomerStatementBean> profitArray) {
        this.profitArray = profitArray;
    }

    /**
     * Holds four long slots, area1 to area4, each 0 when unset; nothing requires them to add up to
     * any other field.
     */
    public static class BillAreaBean {
        private long area1;
        private long area2;
        private long area3;
        private long area4;

        public long getArea1() {
            return this.area1;
        }

        public long getArea2() {
            return this.area2;
        }

        public long getArea3() {
            return this.area3;
        }

        public long getArea4() {
            return this.area4;
        }

        public void setArea1(long area1) {
            this.area1 = area1;
        }

        public void setArea2(long area2) {
            this.area2 = area2;
        }

        public void setArea3(long area3) {
            this.area3 = area3;
        }

        public void setArea4(long area4) {
            this.area4 = area4;
        }
    }

    public static class CustomerStatementBean {
        private String customerName;
        private long orderNum;
        /**
         * pinyin is stored beside customerName and set separately; nothing derives one from the
         * other.
         */
        private String pinyin;
        /**
         * saleAmount and saleProfit are doubles, so a value such as 1234.56 keeps its fraction,
         * unlike the long orderNum counts.
         */
        private double saleAmount;
        private double saleProfit;

        public String getCustomerName() {
            return this.customerName;
        }

        public long getOrderNum() {
            return this.orderNum;
        }

        public String getPinyin() {
            return this.pinyin;
        }

        public double getSaleAmount() {
            return this.saleAmount;
        }

        public double getSaleProfit() {
            return this.saleProfit;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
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
    }
}
