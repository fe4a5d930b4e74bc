// Stands in for Marker of Google Play services Maps (play-services-maps), written for this project from
// how its code calls it: a pin on the stand-in map (see com.google.android.gms.maps.MapCanvas).
package com.google.android.gms.maps.model;

public final class Marker {

    /** Told when the marker goes away or opens its info window. */
    public interface Owner {
        void remove(Marker marker);

        void showInfoWindow(Marker marker);
    }

    private final Owner mOwner;
    private final MarkerOptions mOptions;
    private Object mTag;

    /** Made by the stand-in GoogleMap.addMarker. */
    public Marker(Owner owner, MarkerOptions options) {
        mOwner = owner;
        mOptions = options;
    }

    public LatLng getPosition() {
        return mOptions.position;
    }

    public String getTitle() {
        return mOptions.title;
    }

    public String getSnippet() {
        return mOptions.snippet;
    }

    public float getHue() {
        return mOptions.hue;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public void showInfoWindow() {
        mOwner.showInfoWindow(this);
    }

    public void remove() {
        mOwner.remove(this);
    }
}
