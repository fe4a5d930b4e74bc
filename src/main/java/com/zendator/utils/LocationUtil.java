package com.zendator.utils;

import android.content.Context;
import android.location.LocationManager;

import com.zendator.interfaces.IGpsStatus;

/**
 * GPS state and the position at construction time (taken through GPSHelper, which also asks for
 * a fresh fix). turnGPSOn cannot switch GPS on by itself: when it is off it asks the user to do it
 * in the system settings. The state found is reported to the IGpsStatus as GPS_ENABLED or
 * GPS_DISABLED.
 */
public class LocationUtil {

    public static final int GPS_DISABLED = 0;
    public static final int GPS_ENABLED = 1;

    private final Context mContext;
    private final IGpsStatus mGpsStatus;
    private final LocationManager mLocationManager;
    private final double mLatitude;
    private final double mLongitude;

    public LocationUtil(Context context, IGpsStatus gpsStatus) {
        this.mContext = context;
        this.mGpsStatus = gpsStatus;
        this.mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        GPSHelper helper = new GPSHelper(context);
        this.mLatitude = helper.getLatitude();
        this.mLongitude = helper.getLongitude();
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public boolean isGPSEnabled() {
        return mLocationManager != null && mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Asks the user to switch GPS on when it is off, then reports the current state.
     */
    public void turnGPSOn() {
        boolean enabled = isGPSEnabled();
        if (!enabled) {
            new GpsEnableUtil().askToEnableGps(mContext);
        }
        if (mGpsStatus != null) {
            mGpsStatus.recivedGPSStatus(enabled ? GPS_ENABLED : GPS_DISABLED);
        }
    }
}
