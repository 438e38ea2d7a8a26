/*
 * Shows one pharmacy's name, address and a dial button, along with a map marker at its
 * coordinates. All of these come from the arguments Bundle that PharmacyDutyFragment fills. The
 * view is built once and then reused when the fragment comes back from the back stack.
 */
package com.gardarix.municipality.base.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.activities.MunicipalityBaseActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class PharmacyLocationFragment extends Fragment {
    private TextView mPharmacyAddressTextView;
    private TextView mPharmacyNameTextView;
    private Button mCallPharmacyButton;
    private GoogleMap mMap;
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflate the view only once; afterwards reuse it after detaching it from its old parent
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_pharmacy_location, container, false);

            // Reads the same keys PharmacyDutyFragment writes; a missing float key reads as 0,
            // which setLocationOnMap then treats as "no location".
            Bundle extras = getArguments();

            final String name = extras.getString("name");
            final String address = extras.getString("address");
            final String telephone = extras.getString("telephone");
            float latitude = extras.getFloat("latitude");
            float longitude = extras.getFloat("longitude");

            mPharmacyAddressTextView = (TextView) mRootView.findViewById(R.id.textview_pharmacy_address);
            mPharmacyNameTextView = (TextView) mRootView.findViewById(R.id.textview_pharmacy_name);
            mCallPharmacyButton = (Button) mRootView.findViewById(R.id.button_call_pharmacy);

            mPharmacyNameTextView.setText(name);
            mPharmacyAddressTextView.setText(address);
            // The label joins the localized call word and the raw number, for example "Call: 123".
            mCallPharmacyButton.setText(getString(R.string.call) + ": " + telephone);

            mCallPharmacyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // ACTION_DIAL only opens the dialer with the number filled in. If no app
                        // can handle it, the ActivityNotFoundException is caught and a long toast
                        // is shown.
                        Intent phoneCallIntent = new Intent(Intent.ACTION_DIAL);
                        phoneCallIntent.setData(Uri.parse("tel:" + telephone));
                        startActivity(phoneCallIntent);
                    } catch (ActivityNotFoundException activityException) {
                        Toast.makeText(getActivity(), "Telefon Uygulaması Bulunamadı", Toast.LENGTH_LONG).show();
                        activityException.printStackTrace();
                    }
                }
            });

            // The map lives in a nested SupportMapFragment, so it is looked up through the child
            // fragment manager.
            mMap = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_pharmacy)).getMap();

            mMap.getUiSettings().setZoomControlsEnabled(false);

            setLocationOnMap(latitude, longitude, name);

        } else {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        MunicipalityBaseActivity activity = (MunicipalityBaseActivity) getActivity();
        // Turned off on this detail screen; PharmacyDutyFragment turns it back on when it resumes.
        activity.getDrawerToggle().setDrawerIndicatorEnabled(false);
        activity.getActionBar().setTitle(R.string.night_pharmacy_title);

    }

    /**
     * Clears earlier markers, then places a single marker titled with the pharmacy name and
     * centres the camera on it.
     */
    private void setLocationOnMap(float latitude, float longitude, String title) {
        mMap.clear();

        // Without a known latitude, fall back to the default coordinates from resources
        if (latitude == 0) {
            TypedValue typedValue = new TypedValue();
            // One TypedValue is reused for both reads; each dimen must hold a float value for
            // getFloat to return it.
            getResources().getValue(R.dimen.default_latitude, typedValue, true);
            latitude = typedValue.getFloat();

            getResources().getValue(R.dimen.default_longitude, typedValue, true);
            longitude = typedValue.getFloat();

        }

        final LatLng position = new LatLng(latitude, longitude);
        mMap.addMarker(new MarkerOptions().title(title).position(position));

        // Moves without animation, at zoom level 14.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14));
    }
}
