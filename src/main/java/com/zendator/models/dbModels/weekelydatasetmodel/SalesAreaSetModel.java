/*
 * Holds six string fields for one entry, with a getter and setter pair for each and no Parcelable
 * support or custom text form.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

public class SalesAreaSetModel extends BaseModel {

    private String VTWEG;
    private String SPART;
    private String VKBUR;
    private String ZZONE;
    private String AREA;
    private String TERRITORY;

    public String getVTWEG() {
        return VTWEG;
    }

    public void setVTWEG(String VTWEG) {
        this.VTWEG = VTWEG;
    }

    /**
     * The accessor names differ from the fields: Division maps to SPART, SalesOffice to VKBUR and
     * Zone to ZZONE. A search by field name therefore misses these methods.
     */
    public String getDivision() {
        return SPART;
    }

    public void setDivision(String SPART) {
        this.SPART = SPART;
    }

    public String getSalesOffice() {
        return VKBUR;
    }

    public void setSalesOffice(String VKBUR) {
        this.VKBUR = VKBUR;
    }

    public String getZone() {
        return ZZONE;
    }

    public void setZone(String ZZONE) {
        this.ZZONE = ZZONE;
    }

    public String getArea() {
        return AREA;
    }

    public void setArea(String AREA) {
        this.AREA = AREA;
    }

    public String getTerritory() {
        return TERRITORY;
    }

    public void setTerritory(String TERRITORY) {
        this.TERRITORY = TERRITORY;
    }
}
