/*
 * Wraps a PushRegisteration in the field d and turns the whole wrapper into a JSON string with
 * Gson.
 */
package com.zendator.models;

import com.google.gson.Gson;

public class PushRegisterMain {
    private PushRegisteration d;

    public PushRegisteration getD() {
        return d;
    }

    public void setD(PushRegisteration d) {
        this.d = d;
    }
    /**
     * Gson takes keys from field names, so the JSON is an object with key d. By default Gson
     * leaves out a null d, which gives an empty object.
     */
    public String getPayload(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
