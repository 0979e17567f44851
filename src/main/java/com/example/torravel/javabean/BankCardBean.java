/*
 * The bank name sits two levels deep, reached as getResult().getResult().getBank(), and any level
 * can be null. Every level is Serializable so the whole reply can be passed on as one extra.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * Reply of the bank card look-up: the bank that issued the card number.
 */
public class BankCardBean implements Serializable {

    private ResultBeanX result;

    public ResultBeanX getResult() {
        return result;
    }

    public void setResult(ResultBeanX result) {
        this.result = result;
    }

    /**
     * The outer wrapper, whose only field is the inner ResultBean.
     */
    public static class ResultBeanX implements Serializable {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

    }

    public static class ResultBean implements Serializable {
        private String bank;

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

    }

}
