/*
 * Holds one page of packages as a list of nested DataBean rows, each a flat record filled and read
 * through plain setters and getters.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of goods packages (套餐): name, price, the goods it holds as text, status and the
 * quantity already in the cart (count).
 */
public class GoodsPackageListBean implements Serializable {

    /**
     * Null until set. The list is stored as given, not copied.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One package of the list.
     */
    public static class DataBean implements Serializable {
        private int packageId;
        private String packageName;
        /**
         * The price is text, so it must be parsed before any arithmetic, and it is null when
         * absent.
         */
        private String packagePrice;
        /**
         * packageItems is a single string describing the package's goods, not a list. Any
         * splitting is left to the caller.
         */
        private String packageItems;
        private int status;
        /**
         * count is an int that starts at 0 and changes only through setCount. The bean does not
         * tie it to status.
         */
        private int count;

        public int getPackageId() {
            return packageId;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getPackagePrice() {
            return packagePrice;
        }

        public void setPackagePrice(String packagePrice) {
            this.packagePrice = packagePrice;
        }

        public String getPackageItems() {
            return packageItems;
        }

        public void setPackageItems(String packageItems) {
            this.packageItems = packageItems;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
