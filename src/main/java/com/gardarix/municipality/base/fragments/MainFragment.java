/*
 * Shows a slider of slides fetched from the server, with a title and a current/total indicator
 * over the pager, and advances it automatically every 5 seconds while the fragment is resumed. The
 * view is built once and cached in mRootView; the first build requests the slides, and success
 * replaces mSlideList and sets a fresh adapter over it. mCurrentSlidePosition is shared by the
 * page listener, setPagerInfo, the auto-advance runnable and onResume, so manual swipes and
 * automatic steps continue from the same index. onResume schedules the runnable and onPause
 * removes it, so the timer only runs between the two.
 */
package com.gardarix.municipality.base.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.activities.MunicipalityBaseActivity;
import com.gardarix.municipality.base.adapters.SlidePagerAdapter;
import com.gardarix.municipality.base.network.MunicipalityEndpoint;
import com.gardarix.municipality.base.pojos.ArrayResponse;
import com.gardarix.municipality.base.pojos.Slide;
import com.gardarix.municipality.base.utils.ApplicationUtils;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainFragment extends Fragment {

    private ViewPager mViewPager;
    private ArrayList<Slide> mSlideList = new ArrayList<Slide>();
    private SlidePagerAdapter mSlidePagerAdapter;
    // Pager header info views.
    private TextView mPagerTitleTextView;
    private TextView mPageIndicatorTextView;
    /**
     * Index of the slide on screen; set by setPagerInfo on each page selection and read by
     * slideRunnable to pick the next page.
     */
    private int mCurrentSlidePosition = 0;
    private Handler slideHandler = new Handler();
    /**
     * Reposts itself after every step, so once posted it keeps stepping every 5000 ms until
     * onPause removes it.
     */
    private Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            // When the last slide is reached, or there are no slides, the index wraps to 0. With
            // 3 slides that gives the sequence 1, 2, 0.
            if (mCurrentSlidePosition < mSlideList.size() - 1
                    && !mSlideList.isEmpty()) {
                mCurrentSlidePosition++;
            } else {
                mCurrentSlidePosition = 0;
            }
            // When the page changes, the pager calls onPageSelected, which runs setPagerInfo and
            // refreshes the header texts.
            mViewPager.setCurrentItem(mCurrentSlidePosition, true);
            slideHandler.postDelayed(this, 5000);
        }
    };
    private View mProgressLayout;
    private RelativeLayout mContentLayout;
    private ApplicationUtils.ProgressAnimator mProgressAnimator;
    private View mRootView;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_main, container, false);
            mViewPager = (ViewPager) mRootView.findViewById(R.id.pager);
            mPagerTitleTextView = (TextView) mRootView.findViewById(R.id.textview_pager_title);
            mPageIndicatorTextView = (TextView) mRootView.findViewById(R.id.textview_pager_indicator);
            mProgressLayout = mRootView.findViewById(R.id.layout_progress_slider);
            mContentLayout = (RelativeLayout) mRootView.findViewById(R.id.holder_viewpager);
            mProgressAnimator = new ApplicationUtils.ProgressAnimator(getActivity(),
                    mProgressLayout,
                    null,
                    mContentLayout);

            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Manual swipes pass through here too, keeping the header and
                    // mCurrentSlidePosition in step with the pager.
                    setPagerInfo(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            requestSlideList();
        } else {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }

        return mRootView;
    }

    private void requestSlideList() {
        mProgressAnimator.showProgress(true, false, false);

        MunicipalityEndpoint.getEndpoint(getActivity()).requestSlideList(
                new Callback<ArrayResponse<Slide>>() {
                    @Override
                    public void success(ArrayResponse<Slide> baseResponse,
                                        Response response) {
                        if (isAdded()) {
                            mProgressAnimator.showProgress(false, false, false);
                            // The list is replaced rather than appended and a new adapter is set,
                            // so the pager starts again at its first page.
                            mSlideList = baseResponse.getObjects();
                            mSlidePagerAdapter = new SlidePagerAdapter(getActivity(), mSlideList);
                            mViewPager.setAdapter(mSlidePagerAdapter);
                            // setPagerInfo reads mSlideList.get(position), so it is skipped for an
                            // empty list, where that call would throw.
                            if (!mSlideList.isEmpty()) {
                                setPagerInfo(0);
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Unlike success, failure passes true as the last flag, and it touches no
                        // other view.
                        mProgressAnimator.showProgress(false, false, true);

                    }
                }
        );
    }

    // Updates the slide title and the page indicator text for the given position.
    private void setPagerInfo(int position) {
        mPagerTitleTextView.setText(mSlideList.get(position).getTitle());
        // The indicator is 1-based: position 2 of 5 slides shows 3/5.
        mPageIndicatorTextView.setText((position + 1) + "/" + mSlideList.size());
        mCurrentSlidePosition = position;
    }

    @Override
    public void onResume() {
        super.onResume();
        final MunicipalityBaseActivity activity = (MunicipalityBaseActivity) getActivity();
        activity.getDrawerToggle().setDrawerIndicatorEnabled(true);
        // Resynchronises the index with the pager before the timer restarts, so the first
        // automatic step goes to the slide after the one on screen.
        mCurrentSlidePosition = mViewPager.getCurrentItem();
        // The first automatic step comes 5 seconds after resume, not at once.
        slideHandler.postDelayed(slideRunnable, 5000);
        // Marks the first entry of the activity's left list as checked while this screen is shown.
        activity.setLeftListItemChecked(0);
        activity.getActionBar().setTitle(R.string.main_screen_title);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the self-reposting runnable stops the pager from advancing while the fragment
        // is paused.
        if (slideHandler != null) {
            slideHandler.removeCallbacks(slideRunnable);
        }
    }

}
