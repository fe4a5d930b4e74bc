/*
 * Wraps a single BeatGeneralModel in d rather than a list, unlike BeatGeneralDiaplayResponse.
 */
package com.zendator.models.response.manageBeat;

import com.pelvarel.model.BaseModel;

public class BeatGeneralMainModel extends BaseModel {
    private BeatGeneralModel d;

    public BeatGeneralModel getD() {
        return d;
    }

    public void setD(BeatGeneralModel d) {
        this.d = d;
    }
}
