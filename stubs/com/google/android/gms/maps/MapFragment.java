// Stands in for MapFragment of Google Play services Maps (play-services-maps), written for this project
// from how its code calls it: a platform fragment (as in the layouts' <fragment class=
// "com.google.android.gms.maps.MapFragment">) that shows a MapCanvas and hands its GoogleMap to
// getMapAsync's callback on the main thread.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends Fragment {

    private MapCanvas mCanvas;
    private final List<OnMapReadyCallback> mWaiting = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mCanvas = new MapCanvas(inflater.getContext());
        for (OnMapReadyCallback callback : mWaiting) {
            deliver(callback);
        }
        mWaiting.clear();
        return mCanvas;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCanvas = null;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (mCanvas == null) {
            mWaiting.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        final GoogleMap map = mCanvas.getMap();
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
