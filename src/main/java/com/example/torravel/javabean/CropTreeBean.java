package com.example.torravel.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * The crop tree: crop categories (child) each holding their crops (child of child).
 */
public class CropTreeBean implements Serializable {

    private String name;
    /**
     * Null until set; the getter and setter pass this same list, not a copy.
     */
    private List<ChildBean> child;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    /**
     * A crop category or a crop; categories hold their crops in child.
     */
    public static class ChildBean implements Serializable {
        private String name;
        /**
         * Same type at every level, so nothing bounds the depth; code walking it should stop where
         * child is null or empty.
         */
        private List<ChildBean> child;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }
    }
}
