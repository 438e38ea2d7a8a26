/*
 * Supplies ViewPager pages, one per image URL, each with a zoomable TouchImageView and a progress
 * bar. instantiateItem inflates a page, starts loading its URL through the shared image loader
 * with ApplicationUtils.sOptions, adds the page to the container and returns the page view itself
 * as the page key. isViewFromObject matches pages by equality with that key, and destroyItem
 * removes it again. Tapping any image finishes the hosting activity.
 */
package com.gardarix.municipality.base.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.utils.ApplicationUtils;
import com.gardarix.municipality.base.views.TouchImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

/**
 * Adapter class works for populate data from ArrayList into PageView for see
 * it one by one.
 * 
 */
public class GalleryPagerAdapter extends PagerAdapter {

	private ArrayList<String> mImageURLs = null;
	private Context mContext = null;
	private LayoutInflater mInflater;

	/**
	 * GalleryPagerAdapter Constructor
	 * <p>
	 * Initializating the Context and image URLs
	 * 
	 * @param context
	 *            Context for layout inflater
	 * @param images
	 *            ArrayList contains URL address for images
	 */
	public GalleryPagerAdapter(Context context, ArrayList<String> images) {
		mContext = context;
		mImageURLs = images;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mImageURLs.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are keyed by their own root view, so the key returned from instantiateItem is
		// compared directly with the view.
		return view.equals(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		// Inflated without attaching, because the page is added to the container explicitly
		// further down.
		View imageLayout = mInflater.inflate(R.layout.pager_item_photo, view,
				false);
		final TouchImageView imageView = (TouchImageView) imageLayout
				.findViewById(R.id.image);

		final ProgressBar progressbar = (ProgressBar) imageLayout
				.findViewById(R.id.loading);

		ApplicationUtils.getImageLoader(mContext).displayImage(
				mImageURLs.get(position), imageView,
				ApplicationUtils.sOptions, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressbar.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						// The spinner is hidden here and on completion, so it goes away whether
						// the load fails or succeeds.
						progressbar.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						progressbar.setVisibility(View.GONE);
					}
				});

		// Close gallery
		imageView.setOnClickListener(new View.OnClickListener() {

			// Requires the context given to the constructor to be an Activity; otherwise this cast
			// fails when the image is tapped.
			@Override
			public void onClick(View v) {
				((Activity) mContext).finish();
			}
		});

		view.addView(imageLayout, 0);

		return imageLayout;
	}
}
