/*
 * Pairs a crop with its planting area, both as Strings, built through either a no-argument or a
 * two-argument constructor.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * One crop a customer grows and its planting area.
 */
public class PlantCropBean implements Serializable {

    private String crop;
    /**
     * A String rather than a number, so an area keeps whatever text and unit it was given.
     */
    private String plantingArea;

    public PlantCropBean() {
    }

    public PlantCropBean(String crop, String plantingArea) {
        this.crop = crop;
        this.plantingArea = plantingArea;
    }

    public String getCrop() {
        return crop;
    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

    public String getPlantingArea() {
        return plantingArea;
    }

    public void setPlantingArea(String plantingArea) {
        this.plantingArea = plantingArea;
    }
}
