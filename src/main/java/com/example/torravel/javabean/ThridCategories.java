/*
 * Serializable bean for one third-level goods category, with the same id, name, description and
 * child-list fields as the second-level bean, set and read through plain accessors.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品三级分类
 */
public class ThridCategories implements Serializable {
    private String categoryId;
    private String name;
    private String description;
    /**
     * The list's element type is this same class, so a third-level entry can hold further entries
     * of its own and the tree can nest deeper than three levels.
     */
    private List<ThridCategories> subCategorys;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ThridCategories> getSubCategorys() {
        return subCategorys;
    }

    public void setSubCategorys(List<ThridCategories> subCategorys) {
        this.subCategorys = subCategorys;
    }
}
