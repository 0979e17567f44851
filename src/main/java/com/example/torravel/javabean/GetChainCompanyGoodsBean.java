/*
 * Wraps a reply as a code, a message and a nested data object holding the goods list and the
 * category tree. The bean only stores these values.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply with the chain headquarters' goods and their categories.
 */
public class GetChainCompanyGoodsBean implements Serializable {

    /**
     * Primitive int, so a reply without a code reads as 0.
     */
    private int code;
    private String message;
    /**
     * Null when the reply has no data, so check it before calling getChainGoodsList or
     * getCategorys.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The goods (chainGoodsList) and the category tree (categorys).
     */
    public static class DataBean implements Serializable {
        private List<ChainGoodsItemBean> chainGoodsList;
        /**
         * The categories form a FirstCategories tree, each holding its second-level categories.
         */
        private List<FirstCategories> categorys;

        public List<ChainGoodsItemBean> getChainGoodsList() {
            return chainGoodsList;
        }

        public void setChainGoodsList(List<ChainGoodsItemBean> chainGoodsList) {
            this.chainGoodsList = chainGoodsList;
        }

        public List<FirstCategories> getCategorys() {
            return categorys;
        }

        public void setCategorys(List<FirstCategories> categorys) {
            this.categorys = categorys;
        }
    }
}
