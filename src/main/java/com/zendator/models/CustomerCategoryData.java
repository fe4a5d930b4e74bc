/*
 * A serializable holder of three Strings, MANDT, KDGRP and KTEXT, with plain accessors. The fields
 * are package-private, so code in the same package can also read and write them directly.
 */
package com.zendator.models;

import java.io.Serializable;

public class CustomerCategoryData implements Serializable {

    String MANDT;
    String KDGRP;
    String KTEXT;

    public String getMANDT() {
        return MANDT;
    }

    public void setMANDT(String MANDT) {
        this.MANDT = MANDT;
    }

    public String getKDGRP() {
        return KDGRP;
    }

    public void setKDGRP(String KDGRP) {
        this.KDGRP = KDGRP;
    }

    public String getKTEXT() {
        return KTEXT;
    }

    public void setKTEXT(String KTEXT) {
        this.KTEXT = KTEXT;
    }
}
