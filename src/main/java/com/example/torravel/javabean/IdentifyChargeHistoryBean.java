/*
 * Maps a paged reply in three levels. The outer bean holds code and message, DataBean holds the
 * paging and sort fields plus the page content, and ContentBean holds each purchase. Every field
 * is boxed or a reference, so each one stays null until its setter runs.
 */
package com.example.torravel.javabean;

import java.util.List;

/**
 * Reply of idcardscan/addHistory: code and message plus one page of the store's ID-scan credit
 * purchases.
 */
public class IdentifyChargeHistoryBean {

    private DataBean data;
    private String message;
    /**
     * code is an Integer, not an int, so it is null when absent. Unboxing it, as in getCode() ==
     * 200, then throws NullPointerException.
     */
    private Integer code;

    /**
     * Explicit public no-arg constructor. With no other constructor declared, the object is built
     * empty and filled through setters.
     */
    public IdentifyChargeHistoryBean() {
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getCode() {
        return code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public static class DataBean {

        /**
         * pageNo, pageSize and total are Integers, so check them for null before arithmetic such
         * as total / pageSize. With total 45 and pageSize 20, that integer division gives 2, and
         * the remainder of 5 means one more page.
         */
        private Integer pageNo;
        private Integer pageSize;
        /**
         * The sort name and direction are plain text. The bean does not check their values.
         */
        private String sortName;
        private String sortType;
        private Integer total;
        private List<ContentBean> content;

        public DataBean() {
        }

        public Integer getPageNo() {
            return pageNo;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public String getSortName() {
            return sortName;
        }

        public String getSortType() {
            return sortType;
        }

        public Integer getTotal() {
            return total;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setPageNo(Integer pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }

        public void setSortType(String sortType) {
            this.sortType = sortType;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One purchase of ID-scan credits: who bought, how many scans, the price paid and when.
         */
        public static class ContentBean {

            private String createUserName;
            private Integer quantity;
            /**
             * totalPrice is a boxed Double that may be null. createTime is text kept as received,
             * with no date parsing here.
             */
            private Double totalPrice;
            private String createTime;

            public ContentBean() {
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public Integer getQuantity() {
                return quantity;
            }

            public Double getTotalPrice() {
                return totalPrice;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public void setQuantity(Integer quantity) {
                this.quantity = quantity;
            }

            public void setTotalPrice(Double totalPrice) {
                this.totalPrice = totalPrice;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
