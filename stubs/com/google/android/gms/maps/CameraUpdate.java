// Stands in for CameraUpdate of Google Play services Maps (play-services-maps), written for this project
// from how its code calls it: a new centre and, when given, a new zoom level.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng mTarget;
    private final Float mZoom;

    CameraUpdate(LatLng target, Float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    CameraPosition applyTo(CameraPosition from) {
        return new CameraPosition(mTarget != null ? mTarget : from.target, mZoom != null ? mZoom : from.zoom);
    }
}
