/*
 * Pairs a boolean flag with one goods record holding a bar code, manufacturer, name and spec, all
 * as Strings. The outer type only wraps that record and has nothing beyond accessors and toString.
 */
package com.example.torravel.javabean;

public class GoodsinfoBean{

    private boolean flag;
    private GoodsInfoBean goodsInfo;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfoBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    @Override
    public String toString() {
        // The nested record does not override toString, so goodsInfo prints as the Object default
        // of class name and hash code, or as null when unset.
        return "GoodsinfoBean{" +
                "flag=" + flag +
                ", goodsInfo=" + goodsInfo +
                '}';
    }

    /**
     * The name differs from the outer class only in the case of the I, so check which one an
     * import or reference means.
     */
    public static class GoodsInfoBean {

        private String barCode;
        private String manufacturer;
        private String name;
        private String spec;

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }
    }
}
