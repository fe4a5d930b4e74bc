package com.zendator.services;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * One-shot position helper. The constructor reads the last known fix of the GPS and network
 * providers (the newer one wins) and asks the enabled providers for a fresh fix, which replaces
 * the stored one when it arrives; the updates are then removed. getLatitude/getLongitude return
 * 0.0 while no fix is known. canGetLocation is false when location permission is missing or both
 * providers are off; the showSettingsAlert* dialogs then lead the user to the location settings.
 */
public class GPSTracker implements LocationListener {

    /** Fresh fixes are asked for at most every 10 s / 10 m; the first one ends the updates. */
    private static final long MIN_TIME_BW_UPDATES = 10000;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    private final Context mContext;
    private LocationManager mLocationManager;
    private Location mLocation;
    private boolean mCanGetLocation = false;

    public GPSTracker(Context context) {
        mContext = context;
        getLocation();
    }

    private void getLocation() {
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager == null || !hasPermission()) {
            return;
        }
        boolean isGPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        mCanGetLocation = isGPSEnabled || isNetworkEnabled;
        try {
            if (isNetworkEnabled) {
                useIfNewer(mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
            }
            if (isGPSEnabled) {
                useIfNewer(mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
            }
        } catch (SecurityException e) {
            // Permission withdrawn between the check and the call.
            mCanGetLocation = false;
        }
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void useIfNewer(Location location) {
        if (location != null && (mLocation == null || location.getTime() > mLocation.getTime())) {
            mLocation = location;
        }
    }

    public boolean canGetLocation() {
        return mCanGetLocation;
    }

    public double getLatitude() {
        return mLocation != null ? mLocation.getLatitude() : 0.0;
    }

    public double getLongitude() {
        return mLocation != null ? mLocation.getLongitude() : 0.0;
    }

    /** Dialog on the context the tracker was made with (an Activity at every caller). */
    public void showSettingsAlert() {
        showAlert(mContext, null);
    }

    public void showSettingsAlert(Activity activity) {
        showAlert(activity, null);
    }

    /** Same dialog, for sub-screens (image pickers) that ask again on their next try. */
    public void showSettingsAlertOnSub(Activity activity) {
        showAlert(activity, null);
    }

    /** Same dialog, but Cancel closes the activity: the screen cannot be used without location. */
    public void showSettingsAlertFinish(Activity activity) {
        showAlert(activity, activity);
    }

    private void showAlert(final Context context, final Activity finishOnCancel) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setCancelable(finishOnCancel == null);
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                if (finishOnCancel != null) {
                    finishOnCancel.finish();
                }
            }
        });
        alertDialog.show();
    }

    @Override
    public void onLocationChanged(Location location) {
        mLocation = location;
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
