/*
 * Wraps a seed-variety reply as a String status, a msg and a DataBean with twelve String fields.
 * Every DataBean field is a String, including register_year and yield, so none is parsed or
 * checked here, and each reads null until set. Each field is reached through getData(), which
 * returns null if data was never set.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * Detail reply of a seed variety in the agri-input look-up.
 */
public class SearchSeedsDetailBean implements Serializable {

    /**
     * Text, not an int; compare it with equals, since == on two Strings compares references.
     */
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
        private String registry;
        private String name;
        /**
         * Kept beside name as a separate String; this class sets no relation between the two.
         */
        private String product_name;
        private String company_name;
        private String auditing_body;
        /**
         * A year held as text, so sorting or comparing years needs parsing first; as text, "999"
         * sorts after "1000".
         */
        private String register_year;
        private String source;
        /**
         * A String rather than a boolean, so any yes/no test must match the exact text the field
         * holds.
         */
        private String gmo;
        private String features;
        /**
         * Text, so a figure and its unit stay together, and it cannot be summed without parsing.
         */
        private String yield;
        /**
         * Underscore names such as suitable_range carry into their accessors, getSuitable_range
         * and setSuitable_range.
         */
        private String suitable_range;
        private String experiments;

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

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getAuditing_body() {
            return auditing_body;
        }

        public void setAuditing_body(String auditing_body) {
            this.auditing_body = auditing_body;
        }

        public String getRegister_year() {
            return register_year;
        }

        public void setRegister_year(String register_year) {
            this.register_year = register_year;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getGmo() {
            return gmo;
        }

        public void setGmo(String gmo) {
            this.gmo = gmo;
        }

        public String getFeatures() {
            return features;
        }

        public void setFeatures(String features) {
            this.features = features;
        }

        public String getYield() {
            return yield;
        }

        public void setYield(String yield) {
            this.yield = yield;
        }

        public String getSuitable_range() {
            return suitable_range;
        }

        public void setSuitable_range(String suitable_range) {
            this.suitable_range = suitable_range;
        }

        public String getExperiments() {
            return experiments;
        }

        public void setExperiments(String experiments) {
            this.experiments = experiments;
        }

    }

}
