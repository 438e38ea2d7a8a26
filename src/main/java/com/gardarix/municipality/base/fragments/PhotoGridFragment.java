/*
 * Shows the photo URLs passed in the "photos" argument as a grid, loading each cell through the
 * shared image loader, and on a tap starts PhotoPagerActivity with the whole list and the tapped
 * index. The view, its adapter and its click listener are built once and kept in mRootView, so the
 * grid is not rebuilt when the fragment is shown again. onResume then sets the host's drawer
 * indicator and action bar title each time the fragment comes back to the front.
 */
package com.gardarix.municipality.base.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.activities.MunicipalityBaseActivity;
import com.gardarix.municipality.base.activities.PhotoPagerActivity;
import com.gardarix.municipality.base.utils.ApplicationUtils;

import java.util.ArrayList;

/**
 * One gallery's photos in a grid; a tap opens the full-screen pager at that photo.
 */
public class PhotoGridFragment extends Fragment {
    /**
     * Built in the first onCreateView and reused afterwards, so the arguments are read only that
     * first time.
     */
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the view only once; afterwards reuse it after detaching it from its old parent
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_photo_grid, container, false);
            // The arguments must carry a "photos" list; it is captured as final so the click
            // listener sends exactly the list the adapter shows.
            final ArrayList<String> photos = getArguments().getStringArrayList("photos");

            GridView gridView = (GridView) mRootView.findViewById(R.id.gridview);
            gridView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.grid_item_grid_image, photos) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // A recycled cell is reused as the ImageView; otherwise the grid item layout
                    // is inflated, and its root must be an ImageView for this cast.
                    ImageView imageView = (ImageView) (convertView != null ? convertView
                            : LayoutInflater.from(getContext()).inflate(R.layout.grid_item_grid_image, parent, false));
                    ApplicationUtils.getImageLoader(getContext()).displayImage(getItem(position), imageView,
                            ApplicationUtils.sOptions);
                    return imageView;
                }
            });
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), PhotoPagerActivity.class);
                    // The tapped index goes with the full list, as the "position" extra, rather
                    // than a single URL.
                    intent.putExtra("photos", photos);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
        } else {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a MunicipalityBaseActivity; any other activity fails this cast.
        MunicipalityBaseActivity activity = (MunicipalityBaseActivity) getActivity();
        // Reached from the gallery list, so home acts as back.
        activity.getDrawerToggle().setDrawerIndicatorEnabled(false);
        activity.getActionBar().setTitle(R.string.photos_title);
    }
}
