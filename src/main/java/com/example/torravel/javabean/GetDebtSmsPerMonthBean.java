/*
 * Wraps a code, a msg text and a nested data object holding the monthly reminder count and its
 * note, with plain getters and setters throughout.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * Reply of the debt-reminder SMS setting: reminders a month and the note signed under them.
 */
public class GetDebtSmsPerMonthBean implements Serializable {

    /**
     * Int code that reads 0 when absent.
     */
    private int code;
    private String msg;
    /**
     * Null when the reply carries no data.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * An int count that reads 0 when absent. No upper or lower bound is checked here.
         */
        private int debtSmsPerMonth;
        private String debtSmsNote;

        public int getDebtSmsPerMonth() {
            return debtSmsPerMonth;
        }

        public void setDebtSmsPerMonth(int debtSmsPerMonth) {
            this.debtSmsPerMonth = debtSmsPerMonth;
        }

        public String getDebtSmsNote() {
            return debtSmsNote;
        }

        public void setDebtSmsNote(String debtSmsNote) {
            this.debtSmsNote = debtSmsNote;
        }

    }

}
