/*
 * Pairs one page of recycling orders with a page-wide total. The outer bean holds the sum and the
 * content list, and each nested ContentBean is one order row. The nested type is Serializable too,
 * which serializing the outer list requires. Fields are stored as given, with no checks.
 */
package com.example.torravel.javabean;

import java.util.List;
import java.io.Serializable;

/**
 * One page of recycling orders and the total paid for recycling under the filter.
 */
public class PackRecycleOrderListBean implements Serializable {

    /**
     * Set apart from content; this class never sums the rows, so the two agree only if the caller
     * supplies matching values.
     */
    private double totalRecycleAmount;
    private List<ContentBean> content;

    public double getTotalRecycleAmount() {
        return totalRecycleAmount;
    }

    public void setTotalRecycleAmount(double totalRecycleAmount) {
        this.totalRecycleAmount = totalRecycleAmount;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private long recycleOrderId;
        private String orderDate;
        /**
         * An int status code for the recycling order itself; this class defines no values for it.
         */
        private int orderStatus;
        private String customerName;
        private double totalAmount;
        private String goodsName;
        /**
         * A second int code kept on each row beside orderStatus; the class sets no rule between
         * the two.
         */
        private int handleStatus;

        public long getRecycleOrderId() {
            return recycleOrderId;
        }

        public void setRecycleOrderId(long recycleOrderId) {
            this.recycleOrderId = recycleOrderId;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getHandleStatus() {
            return handleStatus;
        }

        public void setHandleStatus(int handleStatus) {
            this.handleStatus = handleStatus;
        }

    }

}
