/*
 * Shows one post's title, date text, content and optional image, all read from the arguments
 * Bundle. The image is loaded asynchronously through the shared image loader, whose listener shows
 * and hides a progress bar. Tapping the image opens PhotoPagerActivity with the post's photo list,
 * or with the single image URL if the post has no list. The view is built once and reused when the
 * fragment returns from the back stack.
 */
package com.gardarix.municipality.base.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.activities.MunicipalityBaseActivity;
import com.gardarix.municipality.base.activities.PhotoPagerActivity;
import com.gardarix.municipality.base.utils.ApplicationUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class PostDetailFragment extends Fragment {

    private View mRootView;
    private ImageView mPostPhotoImageView;
    private ProgressBar mPostPhotoProgressBar;
    private TextView mPostTitleTextView;
    private TextView mPostDateTextView;
    private TextView mPostContentTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the view only once; afterwards reuse it after detaching it from its old parent
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_post_detail, container, false);

            Bundle extras = getArguments();

            final String postImageURL = extras.getString("image_url");
            String postTitle = extras.getString("title");
            // The date line is filled from the "subtitle" key.
            String postDate = extras.getString("subtitle");
            String postContent = extras.getString("content");
            // May be null when the caller set no "photos" list; the click handler checks for this.
            final ArrayList<String> postPhotoURLs = extras.getStringArrayList("photos");

            mPostPhotoImageView = (ImageView) mRootView.findViewById(R.id.imageview_post_photo);
            mPostPhotoProgressBar = (ProgressBar) mRootView.findViewById(R.id.progressbar_post_photo);
            mPostTitleTextView = (TextView) mRootView.findViewById(R.id.textview_post_title);
            mPostDateTextView = (TextView) mRootView.findViewById(R.id.textview_post_date);
            mPostContentTextView = (TextView) mRootView.findViewById(R.id.textview_post_content);

            mPostTitleTextView.setText(postTitle);
            mPostDateTextView.setText(postDate);
            mPostContentTextView.setText(postContent);

            mPostPhotoImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a fresh list on each tap. For example, with photos null and image_url
                    // "a.jpg", the pager gets ["a.jpg"]. The image view is hidden when the URL is
                    // empty, so this fallback only runs with a non-empty URL.
                    ArrayList<String> photoURLs = new ArrayList<String>();

                    if (postPhotoURLs == null || postPhotoURLs.isEmpty())
                        photoURLs.add(postImageURL);
                    else
                        photoURLs.addAll(postPhotoURLs);

                    Intent intent = new Intent(PostDetailFragment.this.getActivity(), PhotoPagerActivity.class);
                    // Passed as an ArrayList<String> extra under the same "photos" key used by the
                    // list screens.
                    intent.putExtra("photos", photoURLs);
                    startActivity(intent);
                }
            });

            // A null or empty URL hides the image view, which also removes the tap target for the
            // pager.
            if (!TextUtils.isEmpty(postImageURL)) {

                // Uses the shared display options in ApplicationUtils.sOptions; the listener's
                // callbacks drive the progress bar.
                ApplicationUtils.getImageLoader(getActivity()).displayImage(
                        postImageURL, mPostPhotoImageView, ApplicationUtils.sOptions, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                // The progress bar covers the whole load, and both the completion
                                // and failure callbacks hide it again.
                                mPostPhotoProgressBar.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                // The failure path also hides the spinner, so it never stays
                                // visible after a failed load; the notice shows only while the
                                // post is still shown.
                                if (isAdded()) {
                                    Toast.makeText(getActivity(), "Resim Yüklenemedi", Toast.LENGTH_SHORT).show();
                                }
                                mPostPhotoProgressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                mPostPhotoProgressBar.setVisibility(View.GONE);
                            }

                        });

            } else
                mPostPhotoImageView.setVisibility(View.GONE);

        } else {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("TAGG", "wrong call post");

        MunicipalityBaseActivity activity = (MunicipalityBaseActivity) getActivity();
        // Turned off on this detail screen. Unlike the other fragments, this one leaves the action
        // bar title as it was.
        activity.getDrawerToggle().setDrawerIndicatorEnabled(false);
        activity.setLeftListItemChecked(-1);
    }
}
