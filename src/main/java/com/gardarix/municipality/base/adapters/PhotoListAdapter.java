/*
 * Fills each gallery row with the gallery's name, its photo count followed by a fixed word, and a
 * thumbnail loaded asynchronously by the shared image loader. getView takes the Gallery at the
 * position from the list given to the ArrayAdapter superclass and reuses the ViewHolder stored in
 * a recycled row's tag. It sets the texts and then starts the thumbnail load. The load listener
 * shows the row's progress bar while loading and hides it when loading ends; a failed load also
 * shows a short toast.
 */
package com.gardarix.municipality.base.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.pojos.Gallery;
import com.gardarix.municipality.base.utils.ApplicationUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

/**
 * Adapter populate the Gallery data onto the List View.
 */
public class PhotoListAdapter extends ArrayAdapter<Gallery> {

	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<Gallery> mDatas;
	private int mListItemResourceID;

	/**
	 * PhotoListAdapter constructor
	 * <p>
	 * Initializing the context, list item resource ID and gallery data
	 * 
	 * @param context
	 *            Context for layout inflater
	 * @param listItemResourceId
	 *            Resource ID for list item layout
	 * @param galleries
	 *            List contains data for Gallery POJO
	 */
	public PhotoListAdapter(Context context, int listItemResourceId,
			ArrayList<Gallery> galleries) {
		super(context, listItemResourceId, galleries);
		mDatas = galleries;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mListItemResourceID = listItemResourceId;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		Gallery data = mDatas.get(position);

		// Final so the load listener below can reach this row's progress bar through it.
		final ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(mListItemResourceID, parent, false);
			holder = new ViewHolder();
			holder.textViewTitle = (TextView) convertView
					.findViewById(R.id.textview_gallery_title);
			holder.textViewCount = (TextView) convertView
					.findViewById(R.id.textview_gallery_count);

			holder.imageViewThumbnail = (ImageView) convertView
					.findViewById(R.id.thumbnail);
			holder.progressBarThumbnail = (ProgressBar) convertView
					.findViewById(R.id.progressbar_thumbnail);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.textViewTitle.setText(data.getName());
		// The count is concatenated with a space and the suffix, so a count of 12 shows as "12
		// Fotoğraf".
		holder.textViewCount.setText(data.getCount() + " Fotoğraf");

		// The load starts on every getView call, recycled rows included, with the display options
		// shared in ApplicationUtils.
		ApplicationUtils.getImageLoader(mContext).displayImage(
				data.getThumbnail(), holder.imageViewThumbnail,
				ApplicationUtils.sOptions, new SimpleImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						holder.progressBarThumbnail.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						// Shown once per failed thumbnail, so several failing rows show several
						// toasts.
						Toast.makeText(mContext, "Resim Yüklenemedi",
								Toast.LENGTH_SHORT).show();
						holder.progressBarThumbnail.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						holder.progressBarThumbnail.setVisibility(View.GONE);
					}
				});

		return convertView;
	}

	/**
	 * ViewHolder class for list item ViewHolder
	 */
	class ViewHolder {
		TextView textViewTitle;
		TextView textViewCount;
		ImageView imageViewThumbnail;
		ProgressBar progressBarThumbnail;
	}
}
