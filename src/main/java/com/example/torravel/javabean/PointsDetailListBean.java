/*
 * Combines a customer's name and remaining points with a list of ListBean records. Each record
 * carries its own remainPointThisTime beside the outer remainPoint. This class computes neither
 * value and keeps no rule between them. ListBean is Serializable too, which serializing the list
 * requires.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * A customer's points history: remaining points and the records (list).
 */
public class PointsDetailListBean implements Serializable {

    private String customerName;
    /**
     * An int, so values past 2,147,483,647 would wrap; an unset value reads 0.
     */
    private int remainPoint;
    private List<ListBean> list;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getRemainPoint() {
        return remainPoint;
    }

    public void setRemainPoint(int remainPoint) {
        this.remainPoint = remainPoint;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One record of the history; orderId names the sale or return it came from.
     */
    public static class ListBean implements Serializable {
        private long pointDetailId;
        /**
         * A missing id reads 0 rather than null, since the field is a primitive long.
         */
        private long orderId;
        /**
         * type and status are plain int codes; this class defines no values for them.
         */
        private int type;
        private int status;
        private int pointAmount;
        private int remainPointThisTime;
        /**
         * A timestamp as a long, not a formatted String as in the order beans; its unit is not
         * fixed here.
         */
        private long createDate;

        public long getPointDetailId() {
            return pointDetailId;
        }

        public void setPointDetailId(long pointDetailId) {
            this.pointDetailId = pointDetailId;
        }

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPointAmount() {
            return pointAmount;
        }

        public void setPointAmount(int pointAmount) {
            this.pointAmount = pointAmount;
        }

        public int getRemainPointThisTime() {
            return remainPointThisTime;
        }

        public void setRemainPointThisTime(int remainPointThisTime) {
            this.remainPointThisTime = remainPointThisTime;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }
    }
}
