/*
 * Two-level wrapper reaching a list of BeatGeneralModel rows as getD().getResults(); unlike the
 * other wrappers it does not extend BaseModel.
 */
package com.zendator.models.response.manageBeat;

import java.util.ArrayList;

public class BeatGeneralDiaplayResponse {

   BeatGeneralResponse d;

    public BeatGeneralResponse getD() {
        return d;
    }

    public void setD(BeatGeneralResponse d) {
        this.d = d;
    }

    /**
     * Non-static inner class, so creating one directly needs an enclosing
     * BeatGeneralDiaplayResponse instance.
     */
    public class BeatGeneralResponse{
        ArrayList<BeatGeneralModel> results;

        public ArrayList<BeatGeneralModel> getResults() {
            return results;
        }

        public void setResults(ArrayList<BeatGeneralModel> results) {
            this.results = results;
        }
    }
}
