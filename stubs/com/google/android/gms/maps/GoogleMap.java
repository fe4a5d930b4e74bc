// Stands in for GoogleMap of Google Play services Maps (play-services-maps), written for this project from
// how its code calls it. Google's map needs Play services on the device, which Robolectric lacks; this one
// keeps the markers, lines and circles the app adds and has MapCanvas draw them as plain shapes. A tap on
// a marker goes to the marker-click listener (then, unless it returns true, the camera centres on the
// marker and its info window opens); a tap elsewhere goes to the map-click listener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    final List<Marker> markers = new ArrayList<>();
    final List<PolylineOptions> lines = new ArrayList<>();
    final List<CircleOptions> circles = new ArrayList<>();
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    Marker infoWindow;
    boolean myLocationEnabled;

    private final MapCanvas mCanvas;
    private OnMapClickListener mMapClickListener;
    private OnMarkerClickListener mMarkerClickListener;
    /** Kept only: the stand-in's markers cannot be dragged. */
    private OnMarkerDragListener mMarkerDragListener;

    private final Marker.Owner mOwner = new Marker.Owner() {
        @Override
        public void remove(Marker marker) {
            markers.remove(marker);
            if (infoWindow == marker) {
                infoWindow = null;
            }
            mCanvas.changed();
        }

        @Override
        public void showInfoWindow(Marker marker) {
            infoWindow = markers.contains(marker) ? marker : null;
            mCanvas.changed();
        }
    };

    GoogleMap(MapCanvas canvas) {
        mCanvas = canvas;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(mOwner, options);
        markers.add(marker);
        mCanvas.changed();
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        lines.add(Objects.requireNonNull(options));
        mCanvas.changed();
    }

    public void addCircle(CircleOptions options) {
        circles.add(Objects.requireNonNull(options));
        mCanvas.changed();
    }

    public void clear() {
        markers.clear();
        lines.clear();
        circles.clear();
        infoWindow = null;
        mCanvas.changed();
    }

    /** Moves the camera at once (the stand-in does not animate). */
    public void animateCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        mCanvas.changed();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        mMarkerDragListener = listener;
    }

    /** A tap on the canvas: on the marker found there, if any, else on the map at that point. */
    void tap(Marker marker, LatLng point) {
        if (marker != null) {
            if (mMarkerClickListener == null || !mMarkerClickListener.onMarkerClick(marker)) {
                camera = new CameraPosition(marker.getPosition(), camera.zoom);
                infoWindow = markers.contains(marker) ? marker : null;
                mCanvas.changed();
            }
        } else {
            infoWindow = null;
            mCanvas.changed();
            if (mMapClickListener != null) {
                mMapClickListener.onMapClick(point);
            }
        }
    }
}
