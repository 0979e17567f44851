/*
 * Holds a supplier list response: two aggregate double totals, a long count, and jsonArray, a list
 * of SupplierItemBean rows. Each row carries a supplier's balances as doubles, its ids as longs,
 * display names and an int status. Nothing here sums the rows or checks count against the list;
 * every value is stored and returned as given.
 */
package com.example.torravel.javabean;

import java.util.List;

/**
 * 获取供应商列表返回
 */

public class SupplierListBean {
    /**
     * jsonArray : [{"advanceAccount":0.0,"firstLatter":"短信息库管-短信息","isInitial":false,"payableAccount":0.0,"screenName":"短信息库管","status":8,"storeUserName":"","supplierId":85,"supplierName":"短信息","userId":5}]
     * totalAdvance : 0.0
     * totalPayable : 0.0
     * count : 1
     */

    private double totalAdvance;
    /**
     * If a caller checks these totals against the sum of the rows' double balances, compare with a
     * tolerance, since double addition can round.
     */
    private double totalPayable;
    /**
     * Set separately from jsonArray, so it need not match jsonArray.size(); in the sample both are
     * 1.
     */
    private long count;
    private List<SupplierItemBean> jsonArray;

    public long getCount() {
        return count;
    }

    public List<SupplierItemBean> getJsonArray() {
        return jsonArray;
    }

    public double getTotalAdvance() {
        return totalAdvance;
    }

    public double getTotalPayable() {
        return totalPayable;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setJsonArray(List<SupplierItemBean> jsonArray) {
        this.jsonArray = jsonArray;
    }

    public void setTotalAdvance(double totalAdvance) {
        this.totalAdvance = totalAdvance;
    }

    public void setTotalPayable(double totalPayable) {
        this.totalPayable = totalPayable;
    }

    /**
     * One supplier row. In the sample, firstLatter equals screenName, a hyphen, then supplierName;
     * that string arrives already built, and nothing in this class assembles it.
     */
    public static class SupplierItemBean {
        /**
         * advanceAccount : 0.0
         * firstLatter : 短信息库管-短信息
         * isInitial : false
         * payableAccount : 0.0
         * screenName : 短信息库管
         * status : 8
         * storeUserName :
         * supplierId : 85
         * supplierName : 短信息
         * userId : 5
         */

        private double advanceAccount;
        private String firstLatter;
        /**
         * The accessors isInitial and setInitial make a JavaBeans property named initial, not
         * isInitial; field-based binding uses the field name instead.
         */
        private boolean isInitial;
        private double payableAccount;
        private String screenName;
        private int status;
        /**
         * An empty string in the sample rather than a missing value, so callers may see "" as well
         * as null.
         */
        private String storeUserName;
        private long supplierId;
        private String supplierName;
        private long userId;
        /**
         * No key for it in the sample row, so it stays null unless set.
         */
        private String userName;

        public double getAdvanceAccount() {
            return advanceAccount;
        }

        public String getFirstLatter() {
            return firstLatter;
        }

        public double getPayableAccount() {
            return payableAccount;
        }

        public String getScreenName() {
            return screenName;
        }

        public int getStatus() {
            return status;
        }

        public String getStoreUserName() {
            return storeUserName;
        }

        public long getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isInitial() {
            return isInitial;
        }

        public void setAdvanceAccount(double advanceAccount) {
            this.advanceAccount = advanceAccount;
        }

        public void setFirstLatter(String firstLatter) {
            this.firstLatter = firstLatter;
        }

        public void setInitial(boolean initial) {
            isInitial = initial;
        }

        public void setPayableAccount(double payableAccount) {
            this.payableAccount = payableAccount;
        }

        public void setScreenName(String screenName) {
            this.screenName = screenName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStoreUserName(String storeUserName) {
            this.storeUserName = storeUserName;
        }

        public void setSupplierId(long supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
