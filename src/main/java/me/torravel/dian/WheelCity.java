/*
 * Holds one region row: an int id, the int id of its parent region, a name, an int level and a
 * boolean flag, set through the constructor or setters with no checks.
 */
package me.torravel.dian;

/**
 * Entity mapped to table wheelcity.
 * One region of the region table that SplashActivity imports from citydata.csv; column 2 is
 * the name that the pickers read.
 */
public class WheelCity {

    /**
     * Primitive int, so an unset instance has id 0 rather than null, and the DAO always writes
     * whatever value it holds.
     */
    private int regionid;
    private int higherid;
    private String cityname;
    private int lvl;
    /**
     * A boolean here, but the DAO stores it as 1 or 0.
     */
    private boolean thelast;

    public WheelCity() {
    }

    public WheelCity(int regionid, int higherid, String cityname, int lvl, boolean thelast) {
        this.regionid = regionid;
        this.higherid = higherid;
        this.cityname = cityname;
        this.lvl = lvl;
        this.thelast = thelast;
    }

    public int getRegionid() {
        return regionid;
    }

    public void setRegionid(int regionid) {
        this.regionid = regionid;
    }

    public int getHigherid() {
        return higherid;
    }

    public void setHigherid(int higherid) {
        this.higherid = higherid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public int getLvl() {
        return lvl;
    }

    public void setLvl(int lvl) {
        this.lvl = lvl;
    }

    public boolean getThelast() {
        return thelast;
    }

    public void setThelast(boolean thelast) {
        this.thelast = thelast;
    }

}
