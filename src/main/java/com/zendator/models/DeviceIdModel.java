/*
 * A BaseModel holding four Strings with plain accessors: IDeviceId, IUserid, EMsg and EStatus.
 * Values are stored and returned exactly as given, with no checks. Each starts null until its
 * setter is called.
 */
package com.zendator.models;

import com.pelvarel.model.BaseModel;

public class DeviceIdModel extends BaseModel {

    private String IDeviceId;
    private String IUserid;
    private String EMsg;
    private String EStatus;

    public String getIDeviceId() {
        return IDeviceId;
    }

    public void setIDeviceId(String IDeviceId) {
        this.IDeviceId = IDeviceId;
    }

    public String getIUserid() {
        return IUserid;
    }

    public void setIUserid(String IUserid) {
        this.IUserid = IUserid;
    }

    public String getEMsg() {
        return EMsg;
    }

    public void setEMsg(String EMsg) {
        this.EMsg = EMsg;
    }

    public String getEStatus() {
        return EStatus;
    }

    public void setEStatus(String EStatus) {
        this.EStatus = EStatus;
    }
}
