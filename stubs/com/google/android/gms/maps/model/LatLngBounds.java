// Stands in for LatLngBounds of Google Play services Maps (play-services-maps), written for this project
// from how its code calls it: the code only creates a Builder and never fills it.
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    public static final class Builder {
    }
}
