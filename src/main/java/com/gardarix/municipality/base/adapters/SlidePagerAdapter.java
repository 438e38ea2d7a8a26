/*
 * Supplies ViewPager pages for a list of slides, each page an image loaded asynchronously with a
 * spinner shown while it loads. instantiateItem inflates a fresh page, starts the load and wires a
 * click that opens PostDetailFragment with arguments built from the slide's news or event. It then
 * adds the page to the container and returns the page view itself as the key object, which
 * isViewFromObject and destroyItem rely on. No pager state is saved or restored.
 */
package com.gardarix.municipality.base.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.fragments.PostDetailFragment;
import com.gardarix.municipality.base.pojos.Event;
import com.gardarix.municipality.base.pojos.News;
import com.gardarix.municipality.base.pojos.Slide;
import com.gardarix.municipality.base.utils.ApplicationUtils;
import com.gardarix.municipality.base.utils.DateUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class SlidePagerAdapter extends PagerAdapter {

    private ArrayList<Slide> mSlideList;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * context must be a FragmentActivity, because the click handler casts it to reach the support
     * fragment manager.
     */
    public SlidePagerAdapter(Context context, ArrayList<Slide> slideList) {
        this.mSlideList = slideList;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key returned by instantiateItem is the page view, so removing it from the container
        // is all the teardown needed.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count follows the list directly; after the list changes, notifyDataSetChanged
        // must be called for the pager to see it.
        return mSlideList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Pages are never recycled: each call inflates a new layout, which is attached to the
        // container later with addView rather than here.
        View imageLayout = mInflater.inflate(R.layout.pager_item_slide, view, false);
        assert imageLayout != null;
        final Slide slide = mSlideList.get(position);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.spinner);

        ApplicationUtils.getImageLoader(mContext).displayImage(slide.getImage(), imageView, ApplicationUtils.sOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                spinner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                Toast.makeText(mContext, "Resim Yüklenemedi", Toast.LENGTH_SHORT).show();
                spinner.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {


                spinner.setVisibility(View.GONE);
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Image and title come from the slide itself. Subtitle and content come from its
                // news if present, otherwise from its event, and stay unset if it has neither.
                Bundle bundle = new Bundle();
                bundle.putString("image_url", slide.getImage());
                bundle.putString("title", slide.getTitle());
                News news = slide.getNews();
                Event event = slide.getEvent();

                if (news != null) {
                    bundle.putString("subtitle", DateUtils.parseDate(news.getPublicationDate()));
                    bundle.putString("content", news.getContent());
                    // photos is put only when the list is non-empty, so a missing key means the
                    // news has no photos.
                    if (news.getPhotos() != null && !news.getPhotos().isEmpty()) {
                        bundle.putStringArrayList("photos", news.getPhotos());
                    }
                } else if (slide.getEvent() != null) {

                    // For events, the event date fills the subtitle and the place fills the
                    // content slot.
                    bundle.putString("subtitle", DateUtils.parseDate(event.getDate()));
                    bundle.putString("content", event.getPlace());
                }
                Log.i("TAGG", "image clicked");

                Fragment fragment = new PostDetailFragment();
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
                // replace together with addToBackStack lets Back return to the screen that holds
                // the pager.
                fragmentManager.beginTransaction().replace(R.id.main_content_frame, fragment).addToBackStack(null).commit();
            }
        });

        view.addView(imageLayout, 0);
        // Returning the inflated page as the key is what lets isViewFromObject match pages with
        // equals.
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null here, together with the empty restoreState, means the adapter keeps no
        // state of its own across recreation.
        return null;
    }
}
