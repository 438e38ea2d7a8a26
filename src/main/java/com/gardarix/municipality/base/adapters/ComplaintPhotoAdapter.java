package com.gardarix.municipality.base.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.interfaces.OnComplaintPhotoChangedListener;
import com.gardarix.municipality.base.pojos.ComplaintPhoto;

import java.util.ArrayList;

/**
 * Adapter class works for populate data from ArraList. Each ListViewItem have
 * an ImageView. Clicking the image notifies the listener to add a photo, the
 * remove button notifies the listener to remove the photo.
 * 
 */
public class ComplaintPhotoAdapter extends ArrayAdapter<ComplaintPhoto> {

	private LayoutInflater mInflater;
	private int mListItemResourceID;
	private Context mContext;

	private ArrayList<ComplaintPhoto> mDatas;
	private OnComplaintPhotoChangedListener mOnComplaintPhotoChangedListener;

	/**
	 * ComplaintPhotoAdapter Constructor
	 * <p>
	 * Initializating the Context, ListIRID and photo datas
	 * 
	 * @param context
	 *            Context for layout inflater
	 * @param listItemResourceID
	 *            Resource ID for item layout
	 * @param datas
	 *            ArrayList contains datas
	 * @param onComplaintPhotoChangedListener
	 *            Interface for media selection and remove
	 */
	public ComplaintPhotoAdapter(Context context, int listItemResourceID,
			ArrayList<ComplaintPhoto> datas,
			OnComplaintPhotoChangedListener onComplaintPhotoChangedListener) {
		super(context, listItemResourceID, datas);
		mDatas = datas;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mListItemResourceID = listItemResourceID;
		mOnComplaintPhotoChangedListener = onComplaintPhotoChangedListener;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		final ComplaintPhoto complaintPhoto = mDatas.get(position);

		final ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(mListItemResourceID, parent, false);
			holder = getViewHolder(convertView);

			convertView.setTag(holder);
		} else if (((ViewHolder) convertView.getTag()).needInflate) {
			// Inflate a fresh list item if the recycled one is marked for it
			convertView = mInflater.inflate(mListItemResourceID, parent, false);
			holder = getViewHolder(convertView);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// These are final copies for the click listeners. Both listeners are replaced on every
		// bind, so a recycled view reports its current position, not one from an earlier use.
		final View listItemView = convertView;
		final int itemPosition = position;

		// if image is null that is mean ImageAttachView is clicked
		final boolean isImageSelectItem;
		// A null bitmap marks the add-photo slot. It shows the placeholder and hides the remove
		// button. A slot with a bitmap shows the photo and the button.
		if (complaintPhoto.getImageBitmap() == null) {
			holder.mComplaintPhotoImageView.setImageDrawable(mContext
					.getResources().getDrawable(R.drawable.add_photo));

			// Select photo
			holder.mRemovePhotoImageButton.setVisibility(View.GONE);

			isImageSelectItem = true;
		} else {
			holder.mComplaintPhotoImageView.setImageBitmap(complaintPhoto
					.getImageBitmap());

			holder.mRemovePhotoImageButton.setVisibility(View.VISIBLE);

			isImageSelectItem = false;
		}

		// Notify listener that the photo was clicked
		holder.mComplaintPhotoImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag tells the listener whether the add-photo slot was tapped (true) or an
				// existing photo (false).
				mOnComplaintPhotoChangedListener.onPhotoClicked(itemPosition,
						isImageSelectItem);
			}
		});

		// Remove the selected photo on the listed in the position
		holder.mRemovePhotoImageButton
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The row view is passed along with its position.
						mOnComplaintPhotoChangedListener
								.onRemovePhotoClicked(listItemView, itemPosition);
					}
				});

		// Clear background image
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			// setBackground exists only from JELLY_BEAN on, and older versions need
			// setBackgroundDrawable. Clearing on every bind drops any background left on a reused
			// view.
			holder.mComplaintPhotoImageView.setBackgroundDrawable(null);
		} else {
			holder.mComplaintPhotoImageView.setBackground(null);
		}

		return convertView;
	}

	private ViewHolder getViewHolder(View convertView) {
		ViewHolder holder = new ViewHolder();
		holder.mComplaintPhotoImageView = (ImageView) convertView
				.findViewById(R.id.imageview_compliant_photo);
		holder.mRemovePhotoImageButton = (ImageButton) convertView
				.findViewById(R.id.imagebutton_remove_compliant_photo);
		// Every newly built holder starts with needInflate false.
		holder.needInflate = false;
		return holder;
	}

	/**
	 * View Holder for list item
	 */
	public class ViewHolder {
		ImageView mComplaintPhotoImageView;
		ImageButton mRemovePhotoImageButton;

		public boolean needInflate;
	}
}
