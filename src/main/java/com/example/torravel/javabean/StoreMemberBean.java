/*
 * Serializable record of one store member. Its ten string fields default to "" and its two int
 * flags to 0, so a new instance returns no nulls until a setter stores one. The class only holds
 * values: the flags and the string status and type are never interpreted here, and joinDate is
 * text rather than the long used by the transfer beans.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

public class StoreMemberBean implements Serializable {

    /**
     * Kept as text and not parsed here.
     */
    private String joinDate="";
    private String viewOwn="";
    private String status="";
    /**
     * The field name is spelled firstLatter, and its getter and setter match that spelling.
     */
    private String firstLatter="";
    private String name="";
    private String userId="";
    private String screenName="";
    private String type="";
    private String storeUserName="";
    /**
     * Int flag with default 0; no code here reads it as a boolean.
     */
    private int isAdjustRepertory=0;
    /**
     * Int flag with default 0, set and read only through its own accessors.
     */
    private int changeOrderTimeEnable=0;
    private String note="";

    public int getChangeOrderTimeEnable() {
        return changeOrderTimeEnable;
    }

    public String getFirstLatter() {
        return firstLatter;
    }

    public int getIsAdjustRepertory() {
        return isAdjustRepertory;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreUserName() {
        return storeUserName;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getViewOwn() {
        return viewOwn;
    }

    public void setChangeOrderTimeEnable(int changeOrderTimeEnable) {
        this.changeOrderTimeEnable = changeOrderTimeEnable;
    }

    public void setFirstLatter(String firstLatter) {
        this.firstLatter = firstLatter;
    }

    public void setIsAdjustRepertory(int isAdjustRepertory) {
        this.isAdjustRepertory = isAdjustRepertory;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreUserName(String storeUserName) {
        this.storeUserName = storeUserName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViewOwn(String viewOwn) {
        this.viewOwn = viewOwn;
    }
}
