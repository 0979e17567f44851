/*
 * Holds one notification entry as thirteen plain fields with paired accessors and no logic, so
 * values read back exactly as set.
 */
package com.example.torravel.javabean;

public class NewMsgListBean {
    /**
     * amount is text rather than a number, so sums or comparisons need parsing first.
     */
    private String amount;
    /**
     * app_content and web_url keep their underscores in the accessor names (getApp_content,
     * getWeb_url), unlike the camel-case fields around them.
     */
    private String app_content;
    /**
     * isRead is an int, not a boolean. It defaults to 0 when unset, and callers compare it against
     * a number rather than testing it directly.
     */
    private int isRead;
    private String message;
    private long notificationId;
    private String notificationName;
    /**
     * notifyDate and orderDate are raw longs; no conversion or unit is applied here, and each
     * reads 0 when unset.
     */
    private long notifyDate;
    private long orderDate;
    private long orderId;
    /**
     * orderType and orgType are ints with no checked set of values.
     */
    private int orderType;
    private long orgId;
    private int orgType;
    private String web_url;

    public String getAmount() {
        return amount;
    }

    public String getApp_content() {
        return app_content;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getMessage() {
        return message;
    }

    public long getNotificationId() {
        return notificationId;
    }

    public String getNotificationName() {
        return notificationName;
    }

    public long getNotifyDate() {
        return notifyDate;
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

    public long getOrgId() {
        return orgId;
    }

    public int getOrgType() {
        return orgType;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApp_content(String app_content) {
        this.app_content = app_content;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public void setNotificationName(String notificationName) {
        this.notificationName = notificationName;
    }

    public void setNotifyDate(long notifyDate) {
        this.notifyDate = notifyDate;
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

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }
}
