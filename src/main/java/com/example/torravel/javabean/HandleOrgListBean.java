/*
 * Holds one page of handle orgs: the paging and sort settings, plus a content list of org entries,
 * each with an id, an org name and a store user name and phone. The paging fields are primitive
 * ints, so an unset page reads as 0 rather than null.
 */
package com.example.torravel.javabean;

import java.util.List;

public class HandleOrgListBean {

    /**
     * This class does not fix whether page numbers start at 0 or 1.
     */
    private int pageNo;
    private int pageSize;
    private String sortName;
    private String sortType;
    /**
     * Kept apart from content.size(), and nothing here keeps the two consistent.
     */
    private int total;
    /**
     * Null until set; check for null before iterating.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSortName() {
        return sortName;
    }

    public String getSortType() {
        return sortType;
    }

    public int getTotal() {
        return total;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The org-name field uses the stem handler while the id uses handle, and each accessor follows
     * its own field name, for example getHandlerOrgName and getHandleOrgId.
     */
    public static class ContentBean {

        private long handleOrgId;
        private String handlerOrgName;
        private String storeUserName;
        /**
         * Stored as a String, so leading zeros and symbols in the phone are kept as given.
         */
        private String storeUserPhone;

        public long getHandleOrgId() {
            return handleOrgId;
        }

        public String getHandlerOrgName() {
            return handlerOrgName;
        }

        public String getStoreUserName() {
            return storeUserName;
        }

        public String getStoreUserPhone() {
            return storeUserPhone;
        }

        public void setHandleOrgId(long handleOrgId) {
            this.handleOrgId = handleOrgId;
        }

        public void setHandlerOrgName(String handlerOrgName) {
            this.handlerOrgName = handlerOrgName;
        }

        public void setStoreUserName(String storeUserName) {
            this.storeUserName = storeUserName;
        }

        public void setStoreUserPhone(String storeUserPhone) {
            this.storeUserPhone = storeUserPhone;
        }
    }
}
