/*
 * Two-field holder pairing a boolean flag with a long accountId; setters store values unchecked,
 * and isFlag follows the boolean getter convention.
 */
package com.example.torravel.javabean;

/**
 * 新增供应商返回
 */

public class SupplierAddinBean {
    /**
     * flag : true
     * accountId : 3
     */

    private boolean flag;
    private long accountId;

    public long getAccountId() {
        return accountId;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
