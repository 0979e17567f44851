/*
 * Holds the base details of one funds account as six plain fields, with paired getters and setters
 * that store and return values unchanged; unset Strings stay null and unset ids stay 0.
 */
package com.example.torravel.javabean;

public class FundsAccountBaseInfoBean {

    /**
     * bankAccountPhoneNo :
     * fundsAccountId : 0
     * groupId : 0
     * merchantName :
     * merchantSn :
     * terminalSn :
     */

    private String bankAccountPhoneNo;
    /**
     * The ids are long, so values beyond the int limit of 2147483647 still fit.
     */
    private long fundsAccountId;
    private long groupId;
    /**
     * merchantSn and terminalSn are Strings, so any leading zeros or letters in those identifiers
     * are kept as given.
     */
    private String merchantName;
    private String merchantSn;
    private String terminalSn;

    public void setBankAccountPhoneNo(String bankAccountPhoneNo) {
        this.bankAccountPhoneNo = bankAccountPhoneNo;
    }

    public void setFundsAccountId(long fundsAccountId) {
        this.fundsAccountId = fundsAccountId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantSn(String merchantSn) {
        this.merchantSn = merchantSn;
    }

    public void setTerminalSn(String terminalSn) {
        this.terminalSn = terminalSn;
    }

    public String getBankAccountPhoneNo() {
        return bankAccountPhoneNo;
    }

    public long getFundsAccountId() {
        return fundsAccountId;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantSn() {
        return merchantSn;
    }

    public String getTerminalSn() {
        return terminalSn;
    }
}
