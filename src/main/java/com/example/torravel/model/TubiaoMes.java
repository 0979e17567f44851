/*
 * One home-screen function icon whose name, tag, image, color, target class and number are fixed
 * at construction and have no setters; only the selection flag can change afterwards.
 */
package com.example.torravel.model;

/**
 * 首页的一个功能图标：名称、键、图片、颜色、打开的页面与编号（TBConstants.TBMES_NUMBER_*）。
 */
public class TubiaoMes {
    private String tubiaoname;
    private String tubiaotag;
    private int r;
    private int tubiaocolor;
    /**
     * Class of the screen tied to this icon; any class is accepted, with no check that it is an
     * Activity.
     */
    private Class<?> activity;
    /**
     * Numbering follows TBConstants.TBMES_NUMBER_*.
     */
    private int number;
    /**
     * The only mutable field; false until setIschose(true) is called.
     */
    private boolean ischose;

    public TubiaoMes(String tubiaoname, String tubiaotag, int r, int tubiaocolor, Class<?> activity, int number) {
        this.tubiaoname = tubiaoname;
        this.tubiaotag = tubiaotag;
        this.r = r;
        this.tubiaocolor = tubiaocolor;
        this.activity = activity;
        this.number = number;
    }

    public String getTubiaoname() {
        return tubiaoname;
    }

    public String getTubiaotag() {
        return tubiaotag;
    }

    public int getR() {
        return r;
    }

    public int getTubiaocolor() {
        return tubiaocolor;
    }

    public Class<?> getActivity() {
        return activity;
    }

    public int getNumber() {
        return number;
    }

    public boolean isIschose() {
        return ischose;
    }

    public void setIschose(boolean ischose) {
        this.ischose = ischose;
    }
}
