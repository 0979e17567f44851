/*
 * Three strings with plain getters and setters, each null until set.
 */
package com.example.torravel.javabean;

/**
 * Bank account of a funds account: bank name, account name and number.
 */
public class BankDetailBean {

    private String bankName;
    private String bankAccountName;
    /**
     * The account number is kept as a String, so leading zeros and long digit strings stay as
     * given.
     */
    private String bankAccountNo;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }
}
