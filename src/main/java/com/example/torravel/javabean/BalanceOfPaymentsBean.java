/*
 * Holds one page of income and expense data: the period totals, a start date, an end-of-data flag
 * and a list of rows. Each row type has fields for a year label, daily in and out totals, and one
 * entry's details. Its two constructors seed either the year text or the start date, and which
 * other fields get filled is left to the caller. The page and its rows are serializable together.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
import java.util.List;

public class BalanceOfPaymentsBean implements Serializable {

    private long startDate; //开始时间
    private double inTotal; //收入总额
    private double outTotal; //支出总额
    /**
     * Defaults to false. The getter is named isIsEOF and the setter setIsEOF because the field
     * name itself already begins with is.
     */
    private boolean isEOF; //是否加载完成
    /**
     * The nested element class is itself declared Serializable, so a populated list serializes
     * along with the page.
     */
    private List<AccountingListBean> accountingList; //收支数据

    public List<AccountingListBean> getAccountingList() {
        return accountingList;
    }

    public double getInTotal() {
        return inTotal;
    }

    public double getOutTotal() {
        return outTotal;
    }

    public long getStartDate() {
        return startDate;
    }

    public boolean isIsEOF() {
        return isEOF;
    }

    public void setAccountingList(List<AccountingListBean> accountingList) {
        this.accountingList = accountingList;
    }

    public void setInTotal(double inTotal) {
        this.inTotal = inTotal;
    }

    public void setIsEOF(boolean isEOF) {
        this.isEOF = isEOF;
    }

    public void setOutTotal(double outTotal) {
        this.outTotal = outTotal;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    /**
     * Has no no-argument constructor, so every row must be created through one of the two
     * constructors below.
     */
    public static class AccountingListBean implements Serializable {

        private String accountingYear; // 结转日期
        private long startDate;  // 开始时间

        private long accountingId; // 收支ID
        private String name; // 收支名称
        private int imageId; // 图片ID
        private String note; // 收支备注
        private double amount; // 收支金额

        private long accountingDate;  // 收支日期
        /**
         * Stored as an int, so values other than the two named in its comment are accepted as
         * given.
         */
        private int isIn;  // 收支类型 0:为支出 1:为收入

        /**
         * Daily in and out totals share this row type with a single entry's amount; which of them
         * a row carries depends on how it was filled.
         */
        private double inAmount;  // 每天收入金额
        private double outAmount; // 每天支出金额

        private long streamId; //流ID

        /**
         * Seeds only accountingYear and leaves startDate and every other numeric field at 0.
         * Because null cannot become a long, new AccountingListBean(null) resolves to this
         * overload.
         */
        public AccountingListBean(String aYear){
            this.accountingYear=aYear;
        }
        /**
         * Seeds only startDate and leaves accountingYear null. An int argument such as 0 widens to
         * long and lands here, not in the String overload.
         */
        public AccountingListBean(long sTime){
            this.startDate=sTime;
        }

        public long getAccountingDate() {
            return accountingDate;
        }

        public long getAccountingId() {
            return accountingId;
        }

        public String getAccountingYear() {
            return accountingYear;
        }

        public double getAmount() {
            return amount;
        }

        public int getImageId() {
            return imageId;
        }

        public double getInAmount() {
            return inAmount;
        }

        public int getIsIn() {
            return isIn;
        }

        public String getName() {
            return name;
        }

        public String getNote() {
            return note;
        }

        public double getOutAmount() {
            return outAmount;
        }

        public long getStartDate() {
            return startDate;
        }

        public long getStreamId() {
            return streamId;
        }

        public void setAccountingDate(long accountingDate) {
            this.accountingDate = accountingDate;
        }

        public void setAccountingId(long accountingId) {
            this.accountingId = accountingId;
        }

        public void setAccountingYear(String accountingYear) {
            this.accountingYear = accountingYear;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }

        public void setInAmount(double inAmount) {
            this.inAmount = inAmount;
        }

        public void setIsIn(int isIn) {
            this.isIn = isIn;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setOutAmount(double outAmount) {
            this.outAmount = outAmount;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public void setStreamId(long streamId) {
            this.streamId = streamId;
        }
    }
}
