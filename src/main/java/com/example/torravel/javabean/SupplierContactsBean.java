/*
 * Holds one supplier's summary amounts plus a list of per-order OrdersBean records. Money values
 * are kept as Strings such as "4000.00", so callers parse them before doing arithmetic; ids, types
 * and flags are primitives. The outer bean only stores and returns its fields, and any totals must
 * be worked out by the caller from orders. In the sample, the outer advanceAmount 4000.00 equals
 * the two orders' toAdvanceAccount values summed (2000.00 + 2000.00). The outer payableAmount
 * 4000.00 likewise equals their payableAmount values summed, though nothing here computes or
 * checks either.
 */
package com.example.torravel.javabean;

import java.util.List;

public class SupplierContactsBean {

    /**
     * advanceAmount : 4000.00
     * orders : [{"accountId":6543680155765680093,"accountType":0,"balanceAmount":"0","creditAmount":"0","discountAmount":"0","groupId":0,"isCleared":false,"offsetAmount":"2000.00","offsetArrearsAmount":"0","orderDate":1496247296000,"orderId":6542930950237096260,"orderType":1,"partpay":true,"payAccountId":0,"payableAmount":"2000.00","status":0,"supplierId":5,"toAdvanceAccount":"2000.00","totalAmount":"4000.00","userId":1},{"accountId":6553641743319560854,"accountType":0,"balanceAmount":"0","creditAmount":"0","discountAmount":"0","groupId":0,"isCleared":false,"offsetAmount":"4000.00","offsetArrearsAmount":"0","orderDate":1497494400000,"orderId":6553204999701921872,"orderType":0,"partpay":true,"payAccountId":0,"payableAmount":"2000.00","status":0,"supplierId":5,"toAdvanceAccount":"2000.00","totalAmount":"6000.00","userId":1}]
     * payableAmount : 4000.00
     * supplierId : 5
     */

    private String advanceAmount;
    private String payableAmount;
    private long supplierId;
    /**
     * supplierName has no key in the sample, so it stays null unless a value is set.
     */
    private String supplierName;
    /**
     * Each entry is an OrdersBean; the list is stored and returned by reference and is null when
     * never set.
     */
    private List<OrdersBean> orders;

    public String getAdvanceAmount() {
        return advanceAmount;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setAdvanceAmount(String advanceAmount) {
        this.advanceAmount = advanceAmount;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * One order line for the supplier; its amount fields are Strings like the outer bean's, its
     * ids are longs, and isCleared and partpay are booleans.
     */
    public static class OrdersBean {
        /**
         * accountId : 6543680155765680093
         * accountType : 0
         * balanceAmount : 0
         * creditAmount : 0
         * discountAmount : 0
         * groupId : 0
         * isCleared : false
         * offsetAmount : 2000.00
         * offsetArrearsAmount : 0
         * orderDate : 1496247296000
         * orderId : 6542930950237096260
         * orderType : 1
         * partpay : true
         * payAccountId : 0
         * payableAmount : 2000.00
         * status : 0
         * supplierId : 5
         * toAdvanceAccount : 2000.00
         * totalAmount : 4000.00
         * userId : 1
         */

        private long accountId;
        private int accountType;
        /**
         * Zero amounts arrive as "0" rather than "0.00", so a string comparison against a
         * formatted value fails; compare parsed numbers instead.
         */
        private String balanceAmount;
        private String creditAmount;
        private String discountAmount;
        private long groupId;
        /**
         * The accessors isCleared and setCleared make a JavaBeans property named cleared, while
         * binding by field name sees isCleared; keep both spellings in mind when mapping it.
         */
        private boolean isCleared;
        /**
         * In both sample orders totalAmount equals offsetAmount plus payableAmount (2000.00 +
         * 2000.00 = 4000.00 and 4000.00 + 2000.00 = 6000.00). The bean stores the three
         * independently and never checks this.
         */
        private String offsetAmount;
        private String offsetArrearsAmount;
        /**
         * Kept as a long; the sample values have thirteen digits, too many for an int.
         */
        private long orderDate;
        /**
         * orderId and accountId both need long. The sample 6542930950237096260 is far above the
         * int maximum 2,147,483,647 and also above 2^53, so parsing it into a double would round
         * off its last digits. Keep such ids in long throughout.
         */
        private long orderId;
        private int orderType;
        private boolean partpay;
        /**
         * Zero in both sample orders, which is also what an unset long reads, so 0 can't tell the
         * two cases apart.
         */
        private long payAccountId;
        private String payableAmount;
        private int status;
        private long supplierId;
        private String supplierName;
        private String toAdvanceAccount;
        private String totalAmount;
        private long userId;

        public long getAccountId() {
            return accountId;
        }

        public int getAccountType() {
            return accountType;
        }

        public String getBalanceAmount() {
            return balanceAmount;
        }

        public String getCreditAmount() {
            return creditAmount;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public long getGroupId() {
            return groupId;
        }

        public String getOffsetAmount() {
            return offsetAmount;
        }

        public String getOffsetArrearsAmount() {
            return offsetArrearsAmount;
        }

        public long getOrderDate() {
            return orderDate;
        }

        public long getOrderId() {
            return orderId;
        }

        public int getOrderType() {
            return orderType;
        }

        public long getPayAccountId() {
            return payAccountId;
        }

        public String getPayableAmount() {
            return payableAmount;
        }

        public int getStatus() {
            return status;
        }

        public long getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getToAdvanceAccount() {
            return toAdvanceAccount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public long getUserId() {
            return userId;
        }

        public boolean isCleared() {
            return isCleared;
        }

        public boolean isPartpay() {
            return partpay;
        }

        public void setAccountId(long accountId) {
            this.accountId = accountId;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public void setBalanceAmount(String balanceAmount) {
            this.balanceAmount = balanceAmount;
        }

        /**
         * The parameter is named cleared and is assigned to the isCleared field, so no
         * this-qualifier is needed.
         */
        public void setCleared(boolean cleared) {
            isCleared = cleared;
        }

        public void setCreditAmount(String creditAmount) {
            this.creditAmount = creditAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public void setOffsetAmount(String offsetAmount) {
            this.offsetAmount = offsetAmount;
        }

        public void setOffsetArrearsAmount(String offsetArrearsAmount) {
            this.offsetArrearsAmount = offsetArrearsAmount;
        }

        public void setOrderDate(long orderDate) {
            this.orderDate = orderDate;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setPartpay(boolean partpay) {
            this.partpay = partpay;
        }

        public void setPayAccountId(long payAccountId) {
            this.payAccountId = payAccountId;
        }

        public void setPayableAmount(String payableAmount) {
            this.payableAmount = payableAmount;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSupplierId(long supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public void setToAdvanceAccount(String toAdvanceAccount) {
            this.toAdvanceAccount = toAdvanceAccount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
