/*
 * Wraps one BeatApproval under the key "d"; getPayload builds a new Gson on each call and returns
 * the wrapper as JSON, which is "{}" when d is null.
 */
package com.zendator.models.beatapproval;

import com.google.gson.Gson;

public class BeatApprovalMainModel {
    private BeatApproval d;

    public BeatApproval getD() {
        return d;
    }

    public void setD(BeatApproval d) {
        this.d = d;
    }

    public String getPayload(){
        Gson gson=new Gson();
        return gson.toJson(this);
    }

}
