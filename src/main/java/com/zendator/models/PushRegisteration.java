/*
 * A plain holder of three Strings, Username, Application and Applicationid, with get and set. When
 * it is nested in PushRegisterMain, Gson writes these exact field names as JSON keys. Renaming a
 * field therefore changes the payload. Fields left unset are null and are left out of that JSON by
 * default.
 */
package com.zendator.models;

public class PushRegisteration {
    private String Username;
    private String Application;
    private String Applicationid;

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getApplication() {
        return Application;
    }

    public void setApplication(String application) {
        Application = application;
    }

    public String getApplicationid() {
        return Applicationid;
    }

    public void setApplicationid(String applicationid) {
        Applicationid = applicationid;
    }
}
