/*
 * Holds one salesperson's sales and profit totals together with identifying names, all kept as
 * strings.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * 营业员销售收益统计
 */

public class UserSalesInfoBean implements Serializable {

    /**
     * Every field starts as an empty string, so getters return "" rather than null unless a setter
     * is given null. The fields have package access, so code in the same package can read or write
     * them without the accessors.
     */
    String allUserprofit="";
    String allUsersale="";
    String SXE="";
    String screenName="";
    String userId="";
    String userName="";

    public String getAllUserprofit() {
        return allUserprofit;
    }

    public String getAllUsersale() {
        return allUsersale;
    }

    public String getSXE() {
        return SXE;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAllUserprofit(String allUserprofit) {
        this.allUserprofit = allUserprofit;
    }

    public void setAllUsersale(String allUsersale) {
        this.allUsersale = allUsersale;
    }

    public void setSXE(String SXE) {
        this.SXE = SXE;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
