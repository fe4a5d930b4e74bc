/*
 * Fills two coordinates in the constructor: first from getLastKnownLocation, the newest cached
 * fix, and then asynchronously from requestFreshFix. Its listener overwrites the fields on the
 * main thread whenever a single update arrives. Getters therefore return the cached values until a
 * fresh fix comes in, and 0 when neither exists. hasLocationPermission and getLastKnownLocation
 * hold no state, which is why they are static.
 */
package com.zendator.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * Current position of the device. The constructor takes the newest position any provider has
 * cached and asks each enabled provider (GPS, network) for one fresh fix, which replaces it when
 * it arrives and also refreshes the system's cached position for later readers. Without the
 * location permission, or with no cached fix, latitude and longitude are 0.
 */
public class GPSHelper {

    /**
     * The passive provider is only read for cached fixes; fresh fixes are requested from GPS and
     * network alone.
     */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER};

    /**
     * Stays 0 until a fix is stored, and may change after construction when a fresh fix arrives.
     */
    private double mLatitude;
    private double mLongitude;

    public GPSHelper(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Returning here leaves both coordinates at 0 and registers no update request.
        if (locationManager == null || !hasLocationPermission(context)) {
            return;
        }
        Location location = getLastKnownLocation(locationManager);
        if (location != null) {
            setLocation(location);
        }
        requestFreshFix(locationManager);
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    private void setLocation(Location location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
    }

    static boolean hasLocationPermission(Context context) {
        // Either permission passes. A provider the granted permission does not cover can throw
        // SecurityException, which the callers catch.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The most recent cached fix over all providers, or null when none has one.
     */
    @SuppressWarnings("MissingPermission")
    static Location getLastKnownLocation(LocationManager locationManager) {
        Location best = null;
        for (String provider : PROVIDERS) {
            Location location;
            try {
                // Unknown or inaccessible providers throw, and skipping them lets the remaining
                // providers still be tried.
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                continue;
            }
            // Picks by fix time, not accuracy. Example: a network fix timed 2000 beats a GPS fix
            // timed 1000.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    @SuppressWarnings("MissingPermission")
    private void requestFreshFix(LocationManager locationManager) {
        // Both requests share this one listener, so whichever provider answers last sets the
        // coordinates.
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                setLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    // Callbacks run on the main looper even when the helper is built on another
                    // thread.
                    locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
                }
            } catch (SecurityException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
