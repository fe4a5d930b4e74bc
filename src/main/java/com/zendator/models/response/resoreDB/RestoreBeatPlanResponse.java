/*
 * Models a beat-plan restore reply as three nested layers: the outer object holds one
 * RestoreBeatResponse in d, that holds an ArrayList of RestoreBeatlPlanModel in results, and each
 * of those is one plan row. Reaching a row means calling getD() and then getResults(), and either
 * step returns null when its field was never set. The row class keeps public fields alongside its
 * accessors, so callers may read values either way.
 */
package com.zendator.models.response.resoreDB;

import java.util.ArrayList;

public class RestoreBeatPlanResponse {


    /**
     * Package-private with no initializer, so getD() returns null until setD assigns it.
     */
    RestoreBeatResponse d;

    public RestoreBeatResponse getD() {
        return d;
    }

    public void setD(RestoreBeatResponse d) {
        this.d = d;
    }


    /**
     * A non-static inner class: creating one with new needs an enclosing RestoreBeatPlanResponse
     * instance, as in outer.new RestoreBeatResponse().
     */
    public class RestoreBeatResponse {
        ArrayList<RestoreBeatlPlanModel> results;

        public ArrayList<RestoreBeatlPlanModel> getResults() {
            return results;
        }

        public void setResults(ArrayList<RestoreBeatlPlanModel> results) {
            this.results = results;
        }
    }

    /**
     * Also non-static, so each row holds a hidden reference to an outer RestoreBeatPlanResponse
     * and cannot be built with new on its own.
     */
    public class RestoreBeatlPlanModel {
        public String CalId;
        public String Bpid;
        public String VisitDate;
        public String AdhCust;
        public String Remarks;
        public String BeatName;
        public String BeatVNum;
        public String Customer;
        public String KDGRP_T;
        public String KVGR3_T;
        public String NextApprv;
        public String ApprStatus;
        public String CreatedBy;
        /**
         * The only non-String field; being an Integer it can be null, and unboxing a null into an
         * int throws NullPointerException.
         */
        public Integer Acitivity;
        public String CDate;
        public String Vstatus;

        /**
         * The accessor names drop the _T suffix, but getKDGRP and setKDGRP read and write the
         * KDGRP_T field, as the KVGR3 pair does with KVGR3_T.
         */
        public String getKDGRP() {
            return KDGRP_T;
        }

        public void setKDGRP(String KDGRP) {
            this.KDGRP_T = KDGRP;
        }

        public String getKVGR3() {
            return KVGR3_T;
        }

        public void setKVGR3(String KVGR3) {
            this.KVGR3_T = KVGR3;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public String getVstatus() {
            return Vstatus;
        }

        public void setVstatus(String vstatus) {
            Vstatus = vstatus;
        }

        public String getBpid() {
            return Bpid;
        }

        public void setBpid(String bpid) {
            Bpid = bpid;
        }

        public String getCalId() {
            return CalId;
        }

        public void setCalId(String calId) {
            CalId = calId;
        }

        public String getNextApprv() {
            return NextApprv;
        }

        public void setNextApprv(String nextApprv) {
            NextApprv = nextApprv;
        }

        public String getApprStatus() {
            return ApprStatus;
        }

        public void setApprStatus(String apprStatus) {
            ApprStatus = apprStatus;
        }

        public String getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(String createdBy) {
            CreatedBy = createdBy;
        }

        public String getVisitDate() {
            return VisitDate;
        }

        public void setVisitDate(String visitDate) {
            VisitDate = visitDate;
        }

        public Integer getAcitivity() {
            return Acitivity;
        }

        public void setAcitivity(Integer acitivity) {
            Acitivity = acitivity;
        }

        public String getAdhCust() {
            return AdhCust;
        }

        public void setAdhCust(String adhCust) {
            AdhCust = adhCust;
        }

        public String getCustomer() {
            return Customer;
        }

        public void setCustomer(String customer) {
            Customer = customer;
        }

        public String getBeatVNum() {
            return BeatVNum;
        }

        public void setBeatVNum(String beatVNum) {
            BeatVNum = beatVNum;
        }

        public String getBeatName() {
            return BeatName;
        }

        public void setBeatName(String beatName) {
            BeatName = beatName;
        }

        public String getCDate() {
            return CDate;
        }

        public void setCDate(String CDate) {
            this.CDate = CDate;
        }
    }
}
