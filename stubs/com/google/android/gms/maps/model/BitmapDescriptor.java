// Stands in for BitmapDescriptor of Google Play services Maps (play-services-maps), written for this
// project from how its code calls it: the look of a marker, here only the hue of its pin.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
