/*
 * Groups six lists of sales figures, three at category level and three at item level. Each list
 * has its own nested element type. The three category types share the same five fields and the
 * three item types share the same four, but being distinct classes, an element of one cannot be
 * put in another list without copying field by field. Nothing sorts, truncates or cross-checks the
 * lists. Each getter returns the stored reference, each setter replaces it, and a list never set
 * reads as null.
 */
package com.example.torravel.javabean;

import java.util.List;

public class GoodsRanksBean {

    /**
     * These are the category-level lists. Any order inside them comes from whoever fills them,
     * since no code here orders them.
     */
    private List<CateAmountArrayBean> cateAmountArray;
    private List<CatePopularityArrayBean> catePopularityArray;
    private List<CateProfitArrayBean> cateProfitArray;
    /**
     * These are the item-level lists. Entries carry only a name, with no id field to match the
     * same item across the three lists.
     */
    private List<ItemAmountArrayBean> itemAmountArray;
    private List<ItemPopularityArrayBean> itemPopularityArray;
    private List<ItemProfitArrayBean> itemProfitArray;

    public List<CateAmountArrayBean> getCateAmountArray() {
        return cateAmountArray;
    }

    public List<CatePopularityArrayBean> getCatePopularityArray() {
        return catePopularityArray;
    }

    public List<CateProfitArrayBean> getCateProfitArray() {
        return cateProfitArray;
    }

    public List<ItemAmountArrayBean> getItemAmountArray() {
        return itemAmountArray;
    }

    public List<ItemPopularityArrayBean> getItemPopularityArray() {
        return itemPopularityArray;
    }

    public List<ItemProfitArrayBean> getItemProfitArray() {
        return itemProfitArray;
    }

    /**
     * Stores the caller's list reference without copying, so modifying that list afterwards
     * changes what getCateAmountArray returns.
     */
    public void setCateAmountArray(List<CateAmountArrayBean> cateAmountArray) {
        this.cateAmountArray = cateAmountArray;
    }

    public void setCatePopularityArray(List<CatePopularityArrayBean> catePopularityArray) {
        this.catePopularityArray = catePopularityArray;
    }

    public void setCateProfitArray(List<CateProfitArrayBean> cateProfitArray) {
        this.cateProfitArray = cateProfitArray;
    }

    public void setItemAmountArray(List<ItemAmountArrayBean> itemAmountArray) {
        this.itemAmountArray = itemAmountArray;
    }

    public void setItemPopularityArray(List<ItemPopularityArrayBean> itemPopularityArray) {
        this.itemPopularityArray = itemPopularityArray;
    }

    public void setItemProfitArray(List<ItemProfitArrayBean> itemProfitArray) {
        this.itemProfitArray = itemProfitArray;
    }

    /**
     * Category entry: cname and cdesc are two independent strings, popularity is an int, and
     * saleAmount and saleProfit are doubles. A category that appears in two lists is two separate
     * objects whose values are never synchronized.
     */
    public static class CateAmountArrayBean {

        private String cdesc;
        private String cname;
        private int popularity;
        private double saleAmount;
        private double saleProfit;

        public String getCdesc() {
            return cdesc;
        }

        public String getCname() {
            return cname;
        }

        public int getPopularity() {
            return popularity;
        }

        public double getSaleAmount() {
            return saleAmount;
        }

        public double getSaleProfit() {
            return saleProfit;
        }

        public void setCdesc(String cdesc) {
            this.cdesc = cdesc;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public void setSaleAmount(double saleAmount) {
            this.saleAmount = saleAmount;
        }

        public void setSaleProfit(double saleProfit) {
            this.saleProfit = saleProfit;
        }
    }

    /**
     * Has the same shape as CateAmountArrayBean but is a distinct type, so a
     * List<CateAmountArrayBean> cannot be passed to setCatePopularityArray even when the data is
     * identical.
     */
    public static class CatePopularityArrayBean {

        private String cdesc;
        private String cname;
        private int popularity;
        private double saleAmount;
        private double saleProfit;

        public String getCdesc() {
            return cdesc;
        }

        public String getCname() {
            return cname;
        }

        public int getPopularity() {
            return popularity;
        }

        public double getSaleAmount() {
            return saleAmount;
        }

        public double getSaleProfit() {
            return saleProfit;
        }

        public void setCdesc(String cdesc) {
            this.cdesc = cdesc;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public void setSaleAmount(double saleAmount) {
            this.saleAmount = saleAmount;
        }

        public void setSaleProfit(double saleProfit) {
            this.saleProfit = saleProfit;
        }
    }

    /**
     * This is the third copy of the category shape. A field added to one of the three does not
     * appear in the others, so they must be edited together to stay aligned.
     */
    public static class CateProfitArrayBean {

        private String cdesc;
        private String cname;
        private int popularity;
        private double saleAmount;
        private double saleProfit;

        public String getCdesc() {
            return cdesc;
        }

        public String getCname() {
            return cname;
        }

        public int getPopularity() {
            return popularity;
        }

        public double getSaleAmount() {
            return saleAmount;
        }

        public double getSaleProfit() {
            return saleProfit;
        }

        public void setCdesc(String cdesc) {
            this.cdesc = cdesc;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public void setSaleAmount(double saleAmount) {
            this.saleAmount = saleAmount;
        }

        public void setSaleProfit(double saleProfit) {
            this.saleProfit = saleProfit;
        }
    }

    /**
     * Item entry with a name, popularity and the two sale figures. saleProfit is stored, not
     * computed from saleAmount, so nothing here ties the two together.
     */
    public static class ItemAmountArrayBean {

        private String name;
        private int popularity;
        private double saleAmount;
        private double saleProfit;

        public String getName() {
            return name;
        }

        public int getPopularity() {
            return popularity;
        }

        public double getSaleAmount() {
            return saleAmount;
        }

        public double getSaleProfit() {
            return saleProfit;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public void setSaleAmount(double saleAmount) {
            this.saleAmount = saleAmount;
        }

        public void setSaleProfit(double saleProfit) {
            this.saleProfit = saleProfit;
        }
    }

    /**
     * A distinct type with the same four fields as ItemAmountArrayBean, so converting between them
     * means copying each field.
     */
    public static class ItemPopularityArrayBean {

        private String name;
        private int popularity;
        private double saleAmount;
        private double saleProfit;

        public String getName() {
            return name;
        }

        public int getPopularity() {
            return popularity;
        }

        public double getSaleAmount() {
            return saleAmount;
        }

        public double getSaleProfit() {
            return saleProfit;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public void setSaleAmount(double saleAmount) {
            this.saleAmount = saleAmount;
        }

        public void setSaleProfit(double saleProfit) {
            this.saleProfit = saleProfit;
        }
    }

    /**
     * The last of the three item shapes. An entry whose setters were never called reads popularity
     * 0, amounts 0.0 and name null, which code displaying the list must handle.
     */
    public static class ItemProfitArrayBean {

        private String name;
        private int popularity;
        private double saleAmount;
        private double saleProfit;

        public String getName() {
            return name;
        }

        public int getPopularity() {
            return popularity;
        }

        public double getSaleAmount() {
            return saleAmount;
        }

        public double getSaleProfit() {
            return saleProfit;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public void setSaleAmount(double saleAmount) {
            this.saleAmount = saleAmount;
        }

        /**
         * Stores the value unchanged, so a negative profit such as -12.5 is kept as -12.5.
         */
        public void setSaleProfit(double saleProfit) {
            this.saleProfit = saleProfit;
        }
    }
}
