/*
 * Mirrors a registration lookup reply: a boolean result and a nested Data object of text fields
 * for a product's name, registry and packaging units. Every field is a String or a boolean with
 * plain getters and setters, so nothing is parsed or validated. Neither class declares
 * serialVersionUID, so Java serialization derives one from the class shape. Adding or renaming a
 * field therefore makes older serialized copies unreadable.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

public class RegisterInfoBean implements Serializable{
    /**
     * data : {"name":"例子：商品名称、通用名1ml/L","registry":"登记证号","pesticide_type":"剂型","company_name":"生产厂家","primaryUnit":"瓶","packingQuantity":"500ml","bulkUnit":"箱","total_content":"","accessoryUnit":"","bulkQuantity":""}
     * result : true
     */

    private Data data;
    /**
     * Defaults to false, so a reader cannot tell an explicit false from an unset value.
     */
    private boolean result;

    public Data getData() {
        return data;
    }

    public boolean isResult() {
        return result;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * This class is Serializable because RegisterInfoBean holds it as a field. Otherwise,
     * serializing the outer object with data set would throw NotSerializableException.
     */
    public static class Data implements Serializable {
        /**
         * name : 例子：商品名称、通用名1ml/L
         * registry : 登记证号
         * pesticide_type : 剂型
         * company_name : 生产厂家
         * primaryUnit : 瓶
         * packingQuantity : 500ml
         * bulkUnit : 箱
         * total_content :
         * accessoryUnit :
         * bulkQuantity :
         */

        private String name;
        private String registry;
        /**
         * Snake-case names such as pesticide_type, company_name and total_content match the sample
         * keys exactly. A mapper that binds by field name would stop filling them if they were
         * renamed to camel case.
         */
        private String pesticide_type;
        private String company_name;
        private String primaryUnit;
        /**
         * Quantities are text, so a value such as 500ml keeps its unit and needs parsing before
         * any calculation.
         */
        private String packingQuantity;
        private String bulkUnit;
        private String total_content;
        private String accessoryUnit;
        private String bulkQuantity;

        public String getName() {
            return name;
        }

        public String getRegistry() {
            return registry;
        }

        public String getPesticide_type() {
            return pesticide_type;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getPrimaryUnit() {
            return primaryUnit;
        }

        public String getPackingQuantity() {
            return packingQuantity;
        }

        public String getBulkUnit() {
            return bulkUnit;
        }

        public String getTotal_content() {
            return total_content;
        }

        public String getAccessoryUnit() {
            return accessoryUnit;
        }

        public String getBulkQuantity() {
            return bulkQuantity;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRegistry(String registry) {
            this.registry = registry;
        }

        public void setPesticide_type(String pesticide_type) {
            this.pesticide_type = pesticide_type;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setPrimaryUnit(String primaryUnit) {
            this.primaryUnit = primaryUnit;
        }

        public void setPackingQuantity(String packingQuantity) {
            this.packingQuantity = packingQuantity;
        }

        public void setBulkUnit(String bulkUnit) {
            this.bulkUnit = bulkUnit;
        }

        public void setTotal_content(String total_content) {
            this.total_content = total_content;
        }

        public void setAccessoryUnit(String accessoryUnit) {
            this.accessoryUnit = accessoryUnit;
        }

        public void setBulkQuantity(String bulkQuantity) {
            this.bulkQuantity = bulkQuantity;
        }
    }
}
