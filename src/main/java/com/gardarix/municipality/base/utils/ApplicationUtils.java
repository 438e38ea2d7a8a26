package com.gardarix.municipality.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Shared helpers: network state, Play Services presence, the stored GCM registration id, the
 * image loader and the progress / not-found / content view switcher.
 */
public class ApplicationUtils {
    private static final String PREF_REG_ID = "registration_id";
    private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    public static final DisplayImageOptions sOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static boolean isNetworkAvaliable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the Google Play services package, which delivers GCM, is installed.
     */
    public static boolean checkPlayServices(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo(PLAY_SERVICES_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The stored GCM registration id, or an empty string when none is stored.
     */
    public static String getRegistrationId(Context context) {
        return getPreferences(context).getString(PREF_REG_ID, "");
    }

    public static void storeRegistrationId(Context context, String registrationId) {
        getPreferences(context).edit().putString(PREF_REG_ID, registrationId).commit();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(ApplicationUtils.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    public static ImageLoader getImageLoader(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return imageLoader;
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Switches between a progress view, an optional not-found view and the content view.
     */
    public static class ProgressAnimator {
        private final View mProgressView;
        private final View mNotFoundView;
        private final View mContentView;

        public ProgressAnimator(Context context, View progressView, View notFoundView, View contentView) {
            mProgressView = progressView;
            mNotFoundView = notFoundView;
            mContentView = contentView;
        }

        /**
         * While scrolling the list stays as it is, since its footer shows the loading; otherwise
         * the progress view shows while loading, then the not-found view when notFound is set, or
         * the content.
         */
        public void showProgress(boolean show, boolean isScrolling, boolean notFound) {
            if (isScrolling) {
                return;
            }
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            boolean showNotFound = !show && notFound;
            if (mNotFoundView != null) {
                mNotFoundView.setVisibility(showNotFound ? View.VISIBLE : View.GONE);
            }
            mContentView.setVisibility(show || showNotFound ? View.GONE : View.VISIBLE);
        }
    }
}
