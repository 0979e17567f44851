/*
 * Models a tree of packaging properties. The top category holds a list of ChildPropBean nodes, and
 * each node holds its own list of the same type, so levels can nest to any depth. Every node has
 * the same four fields, and each level is reached by calling getChildProp on the level above.
 */
package com.example.torravel.javabean;

import java.util.List;
import java.io.Serializable;

/**
 * One packaging property category (a top category of recycled packaging) and its levels of sub-properties.
 */
public class PackPropertyCategoryBean implements Serializable {

    private int propertyId;
    private String propertyName;
    private String typeName;
    /**
     * Null on a leaf or when never set, so a walk through the levels must check each list before
     * use.
     */
    private List<ChildPropBean> childProp;

    public int getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<ChildPropBean> getChildProp() {
        return childProp;
    }

    public void setChildProp(List<ChildPropBean> childProp) {
        this.childProp = childProp;
    }

    public static class ChildPropBean implements Serializable {
        private int propertyId;
        private String propertyName;
        private String typeName;
        /**
         * This self-typed list gives the recursion; for example,
         * category.getChildProp().get(0).getChildProp() reaches the second level below the
         * category.
         */
        private List<ChildPropBean> childProp;

        public int getPropertyId() {
            return propertyId;
        }

        public void setPropertyId(int propertyId) {
            this.propertyId = propertyId;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<ChildPropBean> getChildProp() {
            return childProp;
        }

        public void setChildProp(List<ChildPropBean> childProp) {
            this.childProp = childProp;
        }

    }

}
