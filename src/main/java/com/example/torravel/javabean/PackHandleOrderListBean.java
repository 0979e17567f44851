/*
 * Pairs one page of disposal orders with a page-wide total. The outer bean holds the sum and the
 * content list, and each nested ContentBean describes one order. Both classes are Serializable,
 * and serializing the page needs that because the list elements are written too. Setters store
 * values as given, with no checks.
 */
package com.example.torravel.javabean;

import java.util.List;
import java.io.Serializable;

/**
 * One page of disposal orders and the total disposal amount under the filter.
 */
public class PackHandleOrderListBean implements Serializable {

    /**
     * Set apart from content; this class never sums the rows, so the two agree only if the caller
     * supplies matching values.
     */
    private double totalHandleAmount;
    /**
     * Null until setContent is called; the setter keeps the caller's list reference, so later
     * changes to that list show through.
     */
    private List<ContentBean> content;

    public double getTotalHandleAmount() {
        return totalHandleAmount;
    }

    public void setTotalHandleAmount(double totalHandleAmount) {
        this.totalHandleAmount = totalHandleAmount;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private long handleOrderId;
        private String orderDate;
        /**
         * A plain int status code; this class defines no values for it.
         */
        private int orderStatus;
        private String handleOrgName;
        private double totalAmount;
        private String goodsName;

        public long getHandleOrderId() {
            return handleOrderId;
        }

        public void setHandleOrderId(long handleOrderId) {
            this.handleOrderId = handleOrderId;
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

        public String getHandleOrgName() {
            return handleOrgName;
        }

        public void setHandleOrgName(String handleOrgName) {
            this.handleOrgName = handleOrgName;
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

    }

}
