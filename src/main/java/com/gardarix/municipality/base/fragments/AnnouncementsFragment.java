/*
 * Shows a paged list of announcements loaded from MunicipalityEndpoint, adds pages as the user
 * scrolls, and opens PostDetailFragment for a tapped row. onCreateView builds the view once, wires
 * the endless-scroll and click listeners, and requests the first page at offset 0. Each response
 * appends to mAnnouncementList, which backs a SimpleListAdapter created on the first non-empty
 * page. ProgressAnimator switches between the progress, not-found and list views. A footer view
 * stays on the list while pages keep arriving and is removed once a page comes back empty or a
 * request fails.
 */
package com.gardarix.municipality.base.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.activities.MunicipalityBaseActivity;
import com.gardarix.municipality.base.adapters.SimpleListAdapter;
import com.gardarix.municipality.base.listeners.EndlessScrollListener;
import com.gardarix.municipality.base.network.MunicipalityEndpoint;
import com.gardarix.municipality.base.pojos.Announcement;
import com.gardarix.municipality.base.pojos.ArrayResponse;
import com.gardarix.municipality.base.utils.ApplicationUtils;
import com.gardarix.municipality.base.utils.DateUtils;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AnnouncementsFragment extends Fragment {
    private View mRootView;
    private ListView mListView;
    private LinearLayout mFooterView;
    private View mProgressLayout;
    private View mNotFoundView;
    /**
     * Shared with the adapter and only ever appended to, so the positions of rows already shown
     * stay stable.
     */
    private ArrayList<Announcement> mAnnouncementList = new ArrayList<Announcement>();
    /**
     * Created lazily on the first non-empty page, so an empty first response leaves the list
     * without an adapter.
     */
    private SimpleListAdapter<Announcement> mAdapter = null;
    private ApplicationUtils.ProgressAnimator mProgressAnimator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {

            mRootView = inflater.inflate(R.layout.fragment_announcements, container, false);
            mListView = ((ListView) mRootView.findViewById(R.id.listview_announcements));
            mFooterView = (LinearLayout) inflater.inflate(R.layout.list_footer, null);
            mProgressLayout = mRootView.findViewById(R.id.layout_progress_announcements);
            mNotFoundView = mRootView.findViewById(R.id.not_found_layout_holder);
            mProgressAnimator = new ApplicationUtils.ProgressAnimator(getActivity(), mProgressLayout, mNotFoundView, mListView);
            mListView.setOnScrollListener(new EndlessScrollListener() {
                @Override
                public void onLoadMore(int offset, int totalItemsCount) {
                    // The offset from the scroll listener goes straight to the request, and true
                    // marks this as a follow-up load in both progress calls.
                    requestAnnouncementList(offset, true);
                }
            });
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                    // Ignore clicks on the loading footer
                    if (position >= mAnnouncementList.size()) {
                        return;
                    }
                    Announcement announcement = mAnnouncementList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", announcement.getTitle());
                    bundle.putString("subtitle", DateUtils.parseDate(announcement.getPublicationDate()));
                    bundle.putString("content", announcement.getContent());

                    Fragment fragment = new PostDetailFragment();
                    fragment.setArguments(bundle);
                    // The transaction goes through the parent fragment's manager, so this fragment
                    // expects to be nested inside another fragment; main_content_frame is replaced
                    // and the change kept on the back stack.
                    FragmentManager fragmentManager = getParentFragment().getFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.main_content_frame, fragment).addToBackStack(null).commit();
                }
            });
            // Only the first creation loads data; later view creations reuse mAnnouncementList and
            // the adapter.
            requestAnnouncementList(0, false);
        } else {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MunicipalityBaseActivity mainActivity = ((MunicipalityBaseActivity) getActivity());
        mainActivity.getDrawerToggle().setDrawerIndicatorEnabled(true);
        mainActivity.getActionBar().setTitle(R.string.announcements_title);
    }

    private void requestAnnouncementList(int offset, final boolean isScrolling) {
        // Progress is shown before the request, with the same isScrolling flag that is later used
        // to hide it.
        mProgressAnimator.showProgress(true, isScrolling, true);
        MunicipalityEndpoint.getEndpoint(getActivity()).requestAnnouncementList(offset, new Callback<ArrayResponse<Announcement>>() {
            @Override
            public void success(ArrayResponse<Announcement> baseResponse, Response response) {
                // isAdded skips the UI work when the response arrives after the fragment was
                // detached; the final showProgress call runs either way.
                if (isAdded()) {
                    // An empty page ends paging: the footer is dropped and the method returns
                    // early, passing true as the last flag whatever the list size.
                    if (baseResponse.getObjects().size() == 0) {
                        if (mListView.getFooterViewsCount() > 0) {
                            mListView.removeFooterView(mFooterView);
                        }
                        mProgressAnimator.showProgress(false, isScrolling, true);
                        return;
                    }
                    // The footer is re-added on a non-empty page so it shows while more pages may
                    // follow; the count check keeps it from being added twice.
                    if (mListView.getFooterViewsCount() < 1) {
                        mListView.addFooterView(mFooterView);
                    }
                    mAnnouncementList.addAll(baseResponse.getObjects());
                    if (mAdapter == null) {
                        mAdapter = new SimpleListAdapter<Announcement>(getActivity(), R.layout.list_item_simple, mAnnouncementList);
                        mListView.setAdapter(mAdapter);
                    } else {
                        // The adapter holds mAnnouncementList itself, so notifyDataSetChanged is
                        // enough to show the appended rows.
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // The last flag is true only while no announcements have been loaded at all.
                mProgressAnimator.showProgress(false, isScrolling, mAnnouncementList.size() < 1);
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request also removes the footer, so no loading footer remains; the last
                // flag is true only if the list is still empty.
                mProgressAnimator.showProgress(false, isScrolling, mAnnouncementList.size() < 1);
                if (mListView.getFooterViewsCount() > 0) {
                    mListView.removeFooterView(mFooterView);
                }
            }
        });
    }
}
