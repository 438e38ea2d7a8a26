// Stand-in for the Google Maps fragment (Play services), which no registry here serves: it draws
// no tiles and keeps one GoogleMap whose markers and camera can be read back.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private final GoogleMap mMap = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(0xFFE0E0D0);
        return view;
    }

    public GoogleMap getMap() {
        return mMap;
    }
}
