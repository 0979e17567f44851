package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * One pesticide-ledger reporting platform: its name and its source number.
 */
public class ReportPlatFormBean implements Serializable {

    private String name;
    /**
     * Reads 0 when unset, which cannot be told apart from a source of 0.
     */
    private int source;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

}
