package com.pelvarel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the app's models. It holds no state, so Gson sees only the subclass's fields and the
 * parcel carries only what the subclass writes after super.writeToParcel.
 */
public class BaseModel implements IModel, Parcelable {

    public BaseModel() {
    }

    /**
     * Reads the base part of a parcelled model (nothing, since the base has no state).
     */
    protected BaseModel(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
