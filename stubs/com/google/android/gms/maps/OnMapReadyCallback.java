// Stands in for OnMapReadyCallback of Google Play services Maps (play-services-maps), written for this
// project from how its code calls it.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
