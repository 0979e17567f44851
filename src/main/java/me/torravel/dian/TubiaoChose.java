/*
 * Holds one row of table tubiaochose: an auto-assigned Long id, a name string and a nullable
 * Boolean flag. The two-argument constructor leaves id null so the database can assign it on
 * insert; TubiaoChoseDao uses the three-argument one when reading rows.
 */
package me.torravel.dian;

/**
 * Entity mapped to table tubiaochose.
 */
public class TubiaoChose {

    private Long id;
    private String ischosename;
    private Boolean isShopAssistant;

    public TubiaoChose( String ischosename, Boolean isShopAssistant) {
        this.ischosename = ischosename;
        this.isShopAssistant = isShopAssistant;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsShopAssistant() {
        return isShopAssistant;
    }

    public String getIschosename() {
        return ischosename;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsShopAssistant(Boolean isShopAssistant) {
        this.isShopAssistant = isShopAssistant;
    }

    public void setIschosename(String ischosename) {
        this.ischosename = ischosename;
    }

    public TubiaoChose(Long id, String ischosename, Boolean isShopAssistant) {
        this.id = id;
        this.ischosename = ischosename;
        this.isShopAssistant = isShopAssistant;
    }


}
