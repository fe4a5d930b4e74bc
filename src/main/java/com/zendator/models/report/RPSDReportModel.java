/*
 * Holds four string fields with getters and setters, and is Serializable.
 */
package com.zendator.models.report;

import java.io.Serializable;

public class RPSDReportModel implements Serializable {
    /**
     * Fields are upper case and package-private while accessors are mixed case, such as VKBUR
     * behind getVkbur; classes in this package can bypass the accessors.
     */
    String VKBUR;
    String MATKL;
    String WGBEZ;
    String KBETR;

    public String getVkbur() {
        return VKBUR;
    }

    public void setVkbur(String vkbur) {
        VKBUR = vkbur;
    }

    public String getMatkl() {
        return MATKL;
    }

    public void setMatkl(String matkl) {
        MATKL = matkl;
    }

    public String getWgbez() {
        return WGBEZ;
    }

    public void setWgbez(String wgbez) {
        WGBEZ = wgbez;
    }

    public String getKbetr() {
        return KBETR;
    }

    public void setKbetr(String kbetr) {
        KBETR = kbetr;
    }
}
