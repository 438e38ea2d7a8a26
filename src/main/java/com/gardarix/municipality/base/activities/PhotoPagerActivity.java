/*
 * Pages through a list of image URLs passed as intent extras, starting at a given position.
 */
package com.gardarix.municipality.base.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.adapters.GalleryPagerAdapter;

import java.util.ArrayList;

public class PhotoPagerActivity extends Activity {

	private ViewPager mPager;
	private ArrayList<String> mImageUrls;
	private int mPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_pager);

		mPager = (ViewPager) findViewById(R.id.pager_photo);

		// TODO: Check nullPointerExceptions
		Bundle args = getIntent().getExtras();
		mImageUrls = args.getStringArrayList("photos");
		// A missing position extra reads as 0, so the pager then starts at the first image.
		mPosition = args.getInt("position");

		GalleryPagerAdapter adapter = new GalleryPagerAdapter(this, mImageUrls);
		mPager.setAdapter(adapter);

		// Called after setAdapter so the pager has pages to move to.
		mPager.setCurrentItem(mPosition);
	}
}
