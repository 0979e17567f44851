/*
 * Holds the search matches as a list of nested ResultBean objects, read and replaced only as a
 * whole through getResult and setResult.
 */
package com.example.torravel.javabean;

import java.util.List;
import java.io.Serializable;

/**
 * Reply of the company name search: the companies found, by name, credit code and legal person.
 */
public class CommerceVagueBean implements Serializable {

    /**
     * Null until set. setResult stores the given list reference, so later changes to that list
     * show through getResult.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Serializable, so serializing the outer bean can also write each element of result.
     */
    public static class ResultBean implements Serializable {
        private String name;
        private String creditCode;
        private String operName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }

        public String getOperName() {
            return operName;
        }

        public void setOperName(String operName) {
            this.operName = operName;
        }

    }

}
