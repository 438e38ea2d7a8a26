// Stand-in for the Google Maps map object: it keeps the markers added and the last camera move.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final List<MarkerOptions> mMarkers = new ArrayList<MarkerOptions>();
    private final UiSettings mUiSettings = new UiSettings();
    private CameraUpdate mCamera;

    public void clear() {
        mMarkers.clear();
    }

    public MarkerOptions addMarker(MarkerOptions options) {
        mMarkers.add(options);
        return options;
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = update;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public List<MarkerOptions> getMarkers() {
        return mMarkers;
    }

    public CameraUpdate getCamera() {
        return mCamera;
    }
}
