// Stands in for MarkerOptions of Google Play services Maps (play-services-maps), written for this project
// from how its code calls it: what a new marker shows and where.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng position;
    String title;
    String snippet;
    float hue = BitmapDescriptorFactory.HUE_RED;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.hue = icon == null ? BitmapDescriptorFactory.HUE_RED : icon.hue;
        return this;
    }
}
