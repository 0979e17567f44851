/*
 * Wraps a search reply as a String status, a msg and a DataBean whose list holds ListBean
 * products, each with id, registry, name and company_name. Because status is a String, a success
 * check must use equals, since == compares references. All three levels are Serializable.
 */
package com.example.torravel.javabean;

import java.util.List;
import java.io.Serializable;

/**
 * Reply of the agri-input search: status "0" on success, and one page of products.
 */
public class SearchResponseBean implements Serializable {

    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
         * Null until set; an empty page can be told apart from a missing one only by checking for
         * null first.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String id;
            private String registry;
            private String name;
            /**
             * The underscore name is kept as is, and its accessors getCompany_name and
             * setCompany_name follow it, so any name-based mapping sees the property as
             * company_name.
             */
            private String company_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRegistry() {
                return registry;
            }

            public void setRegistry(String registry) {
                this.registry = registry;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

        }

    }

}
