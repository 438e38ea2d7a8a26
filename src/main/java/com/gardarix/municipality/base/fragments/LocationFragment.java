package com.gardarix.municipality.base.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardarix.municipality.base.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * Where is the mayor: a map above the location list, which is a child fragment that marks the
 * chosen location on this map.
 */
public class LocationFragment extends Fragment {
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the view only once; afterwards reuse it after detaching it from its old parent
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_location, container, false);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.location_list_content_frame, new LocationListFragment())
                    .commit();
        } else {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    public GoogleMap getMap() {
        return ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_location)).getMap();
    }
}
