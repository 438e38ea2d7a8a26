/*
 * Callbacks for removing or tapping a complaint photo at a given position.
 */
package com.gardarix.municipality.base.interfaces;

import android.view.View;

public interface OnComplaintPhotoChangedListener {
    public void onRemovePhotoClicked(View parentView, int position);

    public void onPhotoClicked(int position, boolean isPlaceholder);
}
