/*
 * Describes one bookkeeping category: a name, an image id, a category id and an isDefault int. The
 * only constructor sets all four together, and setters can change them later.
 */
package com.example.torravel.javabean;

public class CategoryBean {
    private String categoryName; // 记账类型名称
    private int imageId; // 记账类型图片ID
    private long accountingCategoryId; // 记账类型ID
    private int isDefault;  // 记账类型编辑状态
    /**
     * There is no no-argument constructor, so every instance must supply all four values up front.
     */
    public CategoryBean(String categoryName, int imageId, long accountingCategoryId,int isDefault) {
        this.categoryName = categoryName;
        this.imageId = imageId;
        this.accountingCategoryId = accountingCategoryId;
        this.isDefault=isDefault;
    }

    public long getAccountingCategoryId() {
        return accountingCategoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getImageId() {
        return imageId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setAccountingCategoryId(long accountingCategoryId) {
        this.accountingCategoryId = accountingCategoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Prints the name, image id and category id, with the int image id wrapped in quotes. For
     * example, "Food", 3 and 12 give CategoryBean{categoryName='Food', imageId='3',
     * accountingCategoryId=12}; isDefault does not appear in the text.
     */
    @Override
    public String toString() {

        return  "CategoryBean{"+
                "categoryName='"+categoryName+ '\''+
                ", imageId='"+imageId+'\''+
                ", accountingCategoryId="+accountingCategoryId+'}';
    }
}
