/*
 * Wraps a paged list of history records in an envelope of data, message and code. DataBean holds
 * the paging and sort settings with a content list, and each ContentBean records a creator name,
 * customer name and scan time as text. Every numeric field is a boxed Integer, so any of them can
 * be null, and unboxing an unset one into an int throws NullPointerException.
 */
package com.example.torravel.javabean;

import java.util.List;

public class IdentifyHistoryBean {

    private DataBean data;
    private String message;
    /**
     * Null until set. Comparing two Integer values with == compares references, so compare codes
     * with equals or intValue().
     */
    private Integer code;

    /**
     * Explicit empty constructors here and in both nested classes leave every field null.
     */
    public IdentifyHistoryBean() {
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

        private Integer pageNo;
        private Integer pageSize;
        private String sortName;
        private String sortType;
        /**
         * Boxed like pageNo and pageSize, so a missing count reads as null rather than 0.
         */
        private Integer total;
        /**
         * Null until set, and separate from total; nothing here keeps content.size() and total
         * consistent.
         */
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

        public static class ContentBean {

            private String createUserName;
            private String customerName;
            /**
             * Kept as plain text, and no date format is enforced, so sorting by it sorts the
             * characters, not the times.
             */
            private String scanTime;

            public ContentBean() {
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getScanTime() {
                return scanTime;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public void setScanTime(String scanTime) {
                this.scanTime = scanTime;
            }
        }
    }
}
