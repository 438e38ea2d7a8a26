/*
 * Finds the device's position and turns it into a street address. The constructor asks the GPS
 * provider and then the network provider for a single update, and seeds mLocation with the first
 * last-known fix in that order. onLocationChanged later replaces it with whichever fresh fix
 * arrives. canGetLocation tells whether any provider accepted the request, showSettingsAlert sends
 * the user to the location settings, and getAddress geocodes whatever mLocation holds at the
 * moment it is called.
 */
package com.gardarix.municipality.base.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Reads the device location from the enabled GPS or network provider and turns it into a street
 * address with the platform geocoder.
 */
public class GpsTracker implements LocationListener {
    private final Context mContext;
    /**
     * Set once any enabled provider has accepted the update request, even if no fix has come in
     * yet.
     */
    private boolean mCanGetLocation;
    private Location mLocation;

    public GpsTracker(Context context) {
        mContext = context;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                try {
                    // A null looper delivers the update on the calling thread's looper, so the
                    // tracker must be built on a thread that has one, such as the main thread.
                    manager.requestSingleUpdate(provider, this, null);
                    Location last = manager.getLastKnownLocation(provider);
                    // GPS is checked first, so its last fix wins over the network's when both
                    // exist.
                    if (last != null && mLocation == null) {
                        mLocation = last;
                    }
                    mCanGetLocation = true;
                } catch (SecurityException e) {
                    // This provider is not permitted; another one may still be.
                }
            }
        }
    }

    public boolean canGetLocation() {
        return mCanGetLocation;
    }

    /**
     * The first address line(s) of the current location, or null when there is no location or
     * the geocoder knows no address for it.
     */
    public String getAddress(Context context) {
        if (mLocation == null) {
            return null;
        }
        try {
            // The geocoder lookup runs synchronously and blocks the calling thread; when it cannot
            // reach its service it throws IOException, which gives null below.
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(mLocation.getLatitude(), mLocation.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address address = addresses.get(0);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                builder.append(i > 0 ? ", " : "").append(address.getAddressLine(i));
            }
            return builder.toString();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Offers to open the location settings when no provider is enabled.
     */
    public void showSettingsAlert() {
        // The dialog needs mContext to be an Activity context, since Android shows dialogs only in
        // an activity window.
        new AlertDialog.Builder(mContext)
                .setTitle("Konum Ayarları")
                .setMessage("Konum servisleri kapalı. Ayarlara gitmek ister misiniz?")
                .setPositiveButton("Ayarlar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("İptal", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    @Override
    public void onLocationChanged(Location location) {
        mLocation = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
