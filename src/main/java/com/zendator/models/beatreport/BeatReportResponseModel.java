/*
 * The fields d and results match a response shaped as {"d": {"results": [...]}}, which yields a
 * list of BeatResponseModel rows.
 */
package com.zendator.models.beatreport;

import java.util.ArrayList;

public class BeatReportResponseModel {
    BeatReportResponse d;

    public BeatReportResponse getD() {
        return d;
    }

    public void setD(BeatReportResponse d) {
        this.d = d;
    }

    public class BeatReportResponse {
        ArrayList<BeatResponseModel> results;

        /**
         * The accessors say Result, but the field, which is what field-based mapping reads, is
         * results.
         */
        public ArrayList<BeatResponseModel> getResult() {
            return results;
        }

        public void setResult(ArrayList<BeatResponseModel> results) {
            this.results = results;
        }
    }
}
