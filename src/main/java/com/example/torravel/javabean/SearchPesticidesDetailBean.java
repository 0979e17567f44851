/*
 * Wraps a pesticide lookup result: msg and status text plus a nested DataBean with one product's
 * registration fields and two lists, one of DosageBean usage rows and one of IngredientBean
 * component rows. The three nested classes are static, so each can be built alone, and they are
 * linked only through the list fields of DataBean. Nothing sets defaults: Strings, data and both
 * lists read as null until set. Accessors only read and assign, and keep the underscores of the
 * field names, as in getTotal_content.
 */
package com.example.torravel.javabean;

import java.util.List;

public class SearchPesticidesDetailBean {

    /**
     * Null until setData runs, so check it before reaching the product fields or lists.
     */
    private DataBean data;
    private String msg;
    /**
     * Text status, separate from DataBean's own status; compare with equals.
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
     * Static nested, so it can be created without an outer instance and attached with setData.
     */
    public static class DataBean {

        private String company_name;
        private String country;
        /**
         * edate and sdate are plain Strings; no parsing or ordering between them is done here, so
         * callers comparing them must parse both first.
         */
        private String edate;
        private String formulation;
        private String hotline;
        private String id;
        private String name;
        private String pesticide_type;
        private String product_id;
        private String product_name;
        private String registry;
        private String remarks;
        private String sdate;
        private String site;
        private String status;
        /**
         * total_content is text, so it cannot be summed or checked against the ingredient_content
         * values of the ingredient list without parsing.
         */
        private String total_content;
        private String toxicity;
        private String type;
        /**
         * Unlike SalesDetailBean's goods list, neither list is created here, so iterating dosage
         * or ingredient before a setter runs throws NullPointerException; an empty list and a
         * missing one are different states.
         */
        private List<DosageBean> dosage;
        private List<IngredientBean> ingredient;

        public String getCompany_name() {
            return company_name;
        }

        public String getCountry() {
            return country;
        }

        /**
         * Returns the stored list reference itself, so changes made through it show up in this
         * bean.
         */
        public List<DosageBean> getDosage() {
            return dosage;
        }

        public String getEdate() {
            return edate;
        }

        public String getFormulation() {
            return formulation;
        }

        public String getHotline() {
            return hotline;
        }

        public String getId() {
            return id;
        }

        public List<IngredientBean> getIngredient() {
            return ingredient;
        }

        public String getName() {
            return name;
        }

        public String getPesticide_type() {
            return pesticide_type;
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

        public String getRemarks() {
            return remarks;
        }

        public String getSdate() {
            return sdate;
        }

        public String getSite() {
            return site;
        }

        public String getStatus() {
            return status;
        }

        public String getTotal_content() {
            return total_content;
        }

        public String getToxicity() {
            return toxicity;
        }

        public String getType() {
            return type;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        /**
         * Keeps the caller's list reference without copying; passing null leaves the field null.
         */
        public void setDosage(List<DosageBean> dosage) {
            this.dosage = dosage;
        }

        public void setEdate(String edate) {
            this.edate = edate;
        }

        public void setFormulation(String formulation) {
            this.formulation = formulation;
        }

        public void setHotline(String hotline) {
            this.hotline = hotline;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Stores the given reference as is, the same way setDosage does.
         */
        public void setIngredient(List<IngredientBean> ingredient) {
            this.ingredient = ingredient;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPesticide_type(String pesticide_type) {
            this.pesticide_type = pesticide_type;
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

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSdate(String sdate) {
            this.sdate = sdate;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTotal_content(String total_content) {
            this.total_content = total_content;
        }

        public void setToxicity(String toxicity) {
            this.toxicity = toxicity;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * One usage row per list entry; it carries its own id and product_id, and nothing here
         * checks that product_id matches the enclosing DataBean's product_id.
         */
        public static class DosageBean {

            private String crop;
            private String id;
            private String insect_control;
            private String method;
            private String product_id;
            /**
             * usage_amount is text, so any dose arithmetic needs the caller to parse it.
             */
            private String usage_amount;

            public String getCrop() {
                return crop;
            }

            public String getId() {
                return id;
            }

            public String getInsect_control() {
                return insect_control;
            }

            public String getMethod() {
                return method;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getUsage_amount() {
                return usage_amount;
            }

            public void setCrop(String crop) {
                this.crop = crop;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInsect_control(String insect_control) {
                this.insect_control = insect_control;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setUsage_amount(String usage_amount) {
                this.usage_amount = usage_amount;
            }
        }

        /**
         * One component row per list entry, with its own id and product_id; like DosageBean,
         * nothing ties product_id to the enclosing record.
         */
        public static class IngredientBean {

            private String active_ingredient;
            private String id;
            /**
             * ingredient_content is a String, so a caller adding contents across the list must
             * parse each entry and handle null, since no value is set by default.
             */
            private String ingredient_content;
            private String product_id;

            public String getActive_ingredient() {
                return active_ingredient;
            }

            public String getId() {
                return id;
            }

            public String getIngredient_content() {
                return ingredient_content;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setActive_ingredient(String active_ingredient) {
                this.active_ingredient = active_ingredient;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIngredient_content(String ingredient_content) {
                this.ingredient_content = ingredient_content;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }
        }
    }
}
