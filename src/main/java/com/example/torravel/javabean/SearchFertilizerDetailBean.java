/*
 * Wraps a fertilizer lookup result: text msg and status fields plus a nested DataBean holding one
 * product record. Both levels are plain mutable beans with no defaults, so every String and the
 * data reference read as null until a setter runs. The nested fields keep underscores in their
 * names, and so do their accessors (getCompany_name, getProduct_id), which any code matching
 * properties by accessor name has to follow.
 */
package com.example.torravel.javabean;

public class SearchFertilizerDetailBean {

    /**
     * Null until setData is called; callers must check it before reading any product field.
     */
    private DataBean data;
    private String msg;
    /**
     * A String, not a number, so compare it with equals rather than parsing; it is separate from
     * DataBean's own status field.
     */
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be built without an outer instance; all fifteen of its fields are
     * Strings, including id and product_id, so no numeric conversion happens here.
     */
    public static class DataBean {

        private String company_name;
        private String edata;
        private String hotline;
        /**
         * id and product_id are separate fields; nothing here requires them to match or relates
         * one to the other.
         */
        private String id;
        private String legal_person;
        private String name;
        private String product_form;
        private String product_id;
        private String product_name;
        private String registry;
        private String site;
        /**
         * This status belongs to the product record and is set independently of the outer status
         * field.
         */
        private String status;
        private String suitable_range;
        private String technical_target;
        private String type;

        public String getCompany_name() {
            return company_name;
        }

        public String getEdata() {
            return edata;
        }

        public String getHotline() {
            return hotline;
        }

        public String getId() {
            return id;
        }

        public String getLegal_person() {
            return legal_person;
        }

        public String getName() {
            return name;
        }

        public String getProduct_form() {
            return product_form;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getRegistry() {
            return registry;
        }

        public String getSite() {
            return site;
        }

        public String getStatus() {
            return status;
        }

        public String getSuitable_range() {
            return suitable_range;
        }

        public String getTechnical_target() {
            return technical_target;
        }

        public String getType() {
            return type;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setEdata(String edata) {
            this.edata = edata;
        }

        public void setHotline(String hotline) {
            this.hotline = hotline;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLegal_person(String legal_person) {
            this.legal_person = legal_person;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProduct_form(String product_form) {
            this.product_form = product_form;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setRegistry(String registry) {
            this.registry = registry;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSuitable_range(String suitable_range) {
            this.suitable_range = suitable_range;
        }

        public void setTechnical_target(String technical_target) {
            this.technical_target = technical_target;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
