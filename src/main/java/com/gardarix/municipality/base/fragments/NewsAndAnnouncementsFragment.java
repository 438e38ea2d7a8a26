/*
 * Hosts two tabs, news and announcements, as child fragments in two frames, switched by a pair of
 * radio buttons. Each child is created on its tab's first selection and then kept in a field, so
 * later switches only show one child, hide the other and flip the two frames' visibility. The
 * first build of the cached root view clicks the news button, which through TabSwitchListener
 * creates the news child and sets the title. The action bar title follows the selected tab.
 */
package com.gardarix.municipality.base.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.activities.MunicipalityBaseActivity;

public class NewsAndAnnouncementsFragment extends Fragment {

    /**
     * Null until its tab is first selected; after that the same instance is shown again, so the
     * child keeps its state across tab switches.
     */
    private Fragment mNewsFragment = null;
    private Fragment mAnnouncementsFragment = null;
    private FrameLayout mNewsFragmentHolder;
    private FrameLayout mAnnouncementsFragmentHolder;
    private RadioButton mRadioNews;
    private RadioButton mRadioAnnouncements;
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_news_and_announcements,
                    container, false);
            mNewsFragmentHolder = (FrameLayout) mRootView.findViewById(R.id.news_content_frame);
            mAnnouncementsFragmentHolder =
                    (FrameLayout) mRootView.findViewById(R.id.announcements_content_frame);
            mRadioNews = (RadioButton) mRootView.findViewById(R.id.radio_news);
            mRadioAnnouncements = (RadioButton) mRootView.findViewById(R.id.radio_announcements);
            // Both buttons use the same listener class; it acts only on the button that becomes
            // checked, so the other one being unchecked is ignored.
            mRadioNews.setOnCheckedChangeListener(new TabSwitchListener());
            mRadioAnnouncements.setOnCheckedChangeListener(new TabSwitchListener());
            // performClick checks the news button, which fires its listener and loads the first
            // tab.
            mRadioNews.performClick();
        } else {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        final MunicipalityBaseActivity activity = (MunicipalityBaseActivity) getActivity();
        activity.getDrawerToggle().setDrawerIndicatorEnabled(true);
        activity.getActionBar().setTitle(R.string.news_title);
    }

    /**
     * Builds one child-fragment transaction per newly checked button and commits it at the end,
     * whichever branch ran.
     */
    private class TabSwitchListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                int buttonId = buttonView.getId();
                if (buttonId == R.id.radio_news) {
                    getActivity().getActionBar().setTitle(R.string.news_title);
                    // replace puts the new child into its own frame once; later selections reuse
                    // it without replacing.
                    if (mNewsFragment == null) {
                        mNewsFragment = new NewsFragment();
                        fragmentTransaction.replace(R.id.news_content_frame, mNewsFragment);
                    }

                    // Show and hide are needed only once both children exist. Example: news first
                    // creates only the news child; a later tap on announcements creates that
                    // child, hides news and leaves only the announcements frame visible.
                    if (mAnnouncementsFragment != null) {
                        fragmentTransaction.show(mNewsFragment);
                        fragmentTransaction.hide(mAnnouncementsFragment);
                        mNewsFragmentHolder.setVisibility(View.VISIBLE);
                        mAnnouncementsFragmentHolder.setVisibility(View.GONE);
                    }
                } else if (buttonId == R.id.radio_announcements) {
                    getActivity().getActionBar().setTitle(R.string.announcements_title);
                    if (mAnnouncementsFragment == null) {
                        mAnnouncementsFragment = new AnnouncementsFragment();
                        fragmentTransaction.replace(R.id.announcements_content_frame,
                                mAnnouncementsFragment);
                    }

                    if (mNewsFragment != null) {
                        fragmentTransaction.show(mAnnouncementsFragment);
                        fragmentTransaction.hide(mNewsFragment);
                        mNewsFragmentHolder.setVisibility(View.GONE);
                        mAnnouncementsFragmentHolder.setVisibility(View.VISIBLE);
                    }
                }

                // When only the selected child exists and it was made earlier, the transaction
                // holds no operations and the commit changes nothing.
                fragmentTransaction.commit();
            }
        }
    }
}
