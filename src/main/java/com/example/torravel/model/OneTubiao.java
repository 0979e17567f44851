/*
 * One group of home-screen icons: a name, a tag and an image resource fixed at construction, a
 * mutable row number, and the icons it contains.
 */
package com.example.torravel.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组首页功能图标（如“销售”），带组名、键、图片与组内的图标。
 */
public class OneTubiao {
    private String name;
    private String tag;
    private int r;
    /**
     * Stays 0 until setRowno is called.
     */
    private int rowno;
    /**
     * Starts as an empty list so addTwo works at once; getTwolist returns this same list, so
     * changes made through it change the group.
     */
    private List<TubiaoMes> twolist = new ArrayList<>();

    public OneTubiao(String name, String tag, int r) {
        this.name = name;
        this.tag = tag;
        this.r = r;
    }

    public void addTwo(TubiaoMes tubiaoMes) {
        twolist.add(tubiaoMes);
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public int getR() {
        return r;
    }

    public int getRowno() {
        return rowno;
    }

    public void setRowno(int rowno) {
        this.rowno = rowno;
    }

    public List<TubiaoMes> getTwolist() {
        return twolist;
    }
}
