/*
 * Shows one person's profile, whose id comes from the mayor_id string resource: name and surname,
 * job, description and a photo. The view is built once and cached in mRootView, and only that
 * first build sends the request. On success the text fields are filled at once and the photo is
 * loaded by the shared image loader with ApplicationUtils.sOptions, while a progress bar is shown
 * from the start of the photo load until it completes or fails. A failed request shows a long
 * toast if the fragment is still attached.
 */
package com.gardarix.municipality.base.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.activities.MunicipalityBaseActivity;
import com.gardarix.municipality.base.network.MunicipalityEndpoint;
import com.gardarix.municipality.base.pojos.Person;
import com.gardarix.municipality.base.utils.ApplicationUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MayorFragment extends Fragment {

    private ImageView mMayorPhotoImageView;
    private TextView mMayorDescription;
    private ProgressBar mMayorPhotoProgressView;
    private TextView mMayorNameTextView;
    private TextView mMayorJobTextView;
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Caching mRootView means the person is requested once per fragment instance; returning
        // from the back stack reuses the already filled views.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_mayor, container, false);

            mMayorPhotoImageView = (ImageView) mRootView.findViewById(R.id.imageview_mayor_photo);
            mMayorPhotoProgressView = (ProgressBar) mRootView.findViewById(R.id.progressbar_mayor_photo);
            mMayorNameTextView = (TextView) mRootView.findViewById(R.id.textview_mayor_name);
            mMayorJobTextView = (TextView) mRootView.findViewById(R.id.textview_mayor_job);
            mMayorDescription = (TextView) mRootView.findViewById(R.id.textview_mayor_description);

            // getString needs an attached fragment, which holds while onCreateView runs.
            requestPerson(getString(R.string.mayor_id));
        } else {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }

        // A reused view was detached from its old container just above, because a view can have
        // only one parent.
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        final MunicipalityBaseActivity activity = (MunicipalityBaseActivity) getActivity();
        activity.getDrawerToggle().setDrawerIndicatorEnabled(true);
        activity.getActionBar().setTitle(R.string.mayor_title);
    }

    /**
     * The response arrives asynchronously, so both callbacks check isAdded before filling views,
     * calling getActivity or showing a toast.
     */
    private void requestPerson(String id) {
        MunicipalityEndpoint.getEndpoint(getActivity()).requestPerson(
                id,
                new Callback<Person>() {
                    @Override
                    public void success(Person person, Response response) {
                        if (isAdded()) {
                            // The two parts are joined with one space: name X and surname Y
                            // display as "X Y".
                            mMayorNameTextView.setText(person.getName() + " "
                                    + person.getSurname());
                            mMayorJobTextView.setText(person.getJob());
                            mMayorDescription.setText(person.getDescription());
                            ApplicationUtils.getImageLoader(getActivity()).displayImage(
                                    person.getImage(),
                                    mMayorPhotoImageView,
                                    ApplicationUtils.sOptions,
                                    new SimpleImageLoadingListener() {

                                        @Override
                                        public void onLoadingStarted(String imageUri, View view) {
                                            // The progress bar is shown only for the photo load
                                            // itself; before that its visibility is whatever the
                                            // layout sets.
                                            mMayorPhotoProgressView.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onLoadingFailed(String imageUri, View view,
                                                                    FailReason failReason) {
                                            // Shows a short localized notice when the photo fails
                                            // to load, while the screen is still shown.
                                            if (isAdded()) {
                                                Toast.makeText(getActivity(), "Resim Y\u00fcklenemedi",
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                            // The bar is hidden even when detached, since it
                                            // belongs to the cached layout that may be shown
                                            // again.
                                            mMayorPhotoProgressView.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onLoadingComplete(String imageUri, View view,
                                                                      Bitmap loadedImage) {
                                            mMayorPhotoProgressView.setVisibility(View.GONE);
                                        }
                                    }
                            );
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Only the toast is shown; the text views keep whatever the layout gave
                        // them.
                        if (isAdded()) {
                            Toast.makeText(getActivity(), "Başarısız", Toast.LENGTH_LONG).show();
                        }
                    }
                }
        );
    }
}
