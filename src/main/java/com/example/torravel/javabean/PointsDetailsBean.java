/*
 * Holds a single points record, with who made it and who revoked it, as nine mutable fields with
 * no checks; dates are longs, and names and the note are Strings.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * One points record: type, amount, note, who made it and when, and its revoke.
 */
public class PointsDetailsBean implements Serializable {

    private String customerName;
    /**
     * An int code with no values defined here, like type and status in
     * PointsDetailListBean.ListBean.
     */
    private int type;
    /**
     * Whole points as an int; this class sets no sign convention for it.
     */
    private int pointAmount;
    private String note;
    private String userName;
    private long createDate;
    private int status;
    /**
     * revokeUser reads null and revokeDate reads 0 until set. Callers checking for a revoke must
     * test these defaults, since status and the revoke pair are not linked here.
     */
    private String revokeUser;
    private long revokeDate;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(int pointAmount) {
        this.pointAmount = pointAmount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRevokeUser() {
        return revokeUser;
    }

    public void setRevokeUser(String revokeUser) {
        this.revokeUser = revokeUser;
    }

    public long getRevokeDate() {
        return revokeDate;
    }

    public void setRevokeDate(long revokeDate) {
        this.revokeDate = revokeDate;
    }
}
