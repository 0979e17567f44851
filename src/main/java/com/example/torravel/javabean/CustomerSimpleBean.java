/*
 * Holds a minimal customer identity, a name and id with optional account and screen name, whose
 * equality rests on id and name so instances can be matched in collections.
 */
package com.example.torravel.javabean;

import android.text.TextUtils;

import java.io.Serializable;

public class CustomerSimpleBean implements Serializable {
    private String customerName;
    private String customerId;
    private String account;
    private String screenName;


    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Leaves account and screenName null; only the four-argument constructor sets them.
     */
    public CustomerSimpleBean(String customerName, String customerId) {
        this.customerName = customerName;
        this.customerId = customerId;
    }

    public CustomerSimpleBean(String customerName, String customerId, String account, String screenName) {
        this.customerName = customerName;
        this.customerId = customerId;
        this.account = account;
        this.screenName = screenName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Equal only when customerId and customerName both match; account and screenName are ignored.
     * This bean's id and name must be non-null here. Any other type falls back to Object identity,
     * which gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CustomerSimpleBean) {
            CustomerSimpleBean temp = (CustomerSimpleBean) obj;
            if (customerId.equals(temp.customerId) && customerName.equals(temp.customerName))
                return true;
            else
                return false;
        } else
            return super.equals(obj);
    }

    /**
     * Uses the numeric id itself, so customerId "15" hashes to 15. A non-empty id must parse as an
     * int, or Integer.parseInt throws NumberFormatException; null or empty ids use the identity
     * hash.
     */
    @Override
    public int hashCode() {
        if (!TextUtils.isEmpty(customerId))
            return Integer.parseInt(customerId);
        else
            return super.hashCode();
    }
}
