/*
 * Shows municipal projects in a list with two radio-button tabs, completed and continuing, each
 * backed by its own cache that fills page by page from the server. Checking a tab shows its cache,
 * or requests the first page when that cache is empty. Scrolling near the end requests the next
 * page at an offset equal to the shown cache's size. requestProjectList's success callback appends
 * to the cache of the tab the request was for, then copies the shown tab's cache into
 * mCurrentProjectList, the one list the adapter is bound to. Tapping a row opens
 * PostDetailFragment with that project's fields.
 */
package com.gardarix.municipality.base.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.activities.MunicipalityBaseActivity;
import com.gardarix.municipality.base.adapters.SimpleListAdapter;
import com.gardarix.municipality.base.listeners.EndlessScrollListener;
import com.gardarix.municipality.base.network.MunicipalityEndpoint;
import com.gardarix.municipality.base.pojos.ArrayResponse;
import com.gardarix.municipality.base.pojos.Project;
import com.gardarix.municipality.base.utils.ApplicationUtils;
import com.gardarix.municipality.base.utils.DateUtils;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProjectsFragment extends Fragment {

    /**
     * Values sent as the status query parameter and compared against mStatus to pick a tab's
     * cache.
     */
    private static String STATUS_COMPLETED = "completed";
    private static String STATUS_CONTINUE = "continue";
    private View mRootView;
    private ListView mListView;
    private LinearLayout mFooterView;
    private View mProgressLayout;
    private View mNotFoundView;
    private RadioButton mRadioCompleted;
    private RadioButton mRadioContinuous;
    private ApplicationUtils.ProgressAnimator mProgressAnimator;
    /**
     * Starts as completed, matching the tab that onCreateView clicks first.
     */
    private String mStatus = STATUS_COMPLETED;
    private ArrayList<Project> mProjectCompletedList = new ArrayList<>();
    private ArrayList<Project> mProjectContinueList = new ArrayList<>();
    /**
     * The adapter holds this exact list object, so it is cleared and refilled in place rather than
     * reassigned; a new list would not reach the adapter.
     */
    private ArrayList<Project> mCurrentProjectList = new ArrayList<>();
    private SimpleListAdapter<Project> mAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so on view recreation the caches, adapter and
        // listeners are reused instead of being rebuilt.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_projects, container, false);
            mRadioCompleted = (RadioButton) mRootView.findViewById(R.id.radio_completed);
            mRadioContinuous = (RadioButton) mRootView.findViewById(R.id.radio_continuous);
            mListView = (ListView) mRootView.findViewById(R.id.listView_projects);
            // Inflated with no parent because it is only attached through addFooterView and
            // removeFooterView in the request callbacks.
            mFooterView = (LinearLayout) inflater.inflate(R.layout.list_footer, null);

            mProgressLayout = mRootView.findViewById(R.id.layout_progress_projects);
            mNotFoundView = mRootView.findViewById(R.id.not_found_layout_holder);
            // The animator is handed the progress, not-found and list views together, and every
            // later showProgress call goes through it.
            mProgressAnimator = new ApplicationUtils.ProgressAnimator(getActivity(), mProgressLayout, mNotFoundView, mListView);

            // Both tabs share this listener, so the offset it tracks may be the other tab's; the
            // next page starts after what the current tab has cached.
            mListView.setOnScrollListener(new EndlessScrollListener() {
                @Override
                public void onLoadMore(int offset, int totalItemsCount) {
                    // For example, with 20 completed projects cached and the completed tab shown,
                    // the next request asks for offset 20 with status completed.
                    requestProjectList(getShownTabCache().size(), mStatus, true);
                }
            });

            // Each button gets its own listener instance, but both dispatch on the button id, so
            // they behave the same.
            mRadioCompleted.setOnCheckedChangeListener(new TabSwitchListener());
            mRadioContinuous.setOnCheckedChangeListener(new TabSwitchListener());

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Position indexes the current tab's list; the loading footer falls past its
                    // end and opens nothing.
                    if (position >= mCurrentProjectList.size()) {
                        return;
                    }
                    Project project = mCurrentProjectList.get(position);

                    Bundle args = new Bundle();
                    // These keys are what PostDetailFragment receives; GcmIntentService uses the
                    // same keys as intent extras.
                    args.putString("image_url", project.getImage());
                    args.putString("title", project.getName());
                    args.putString("subtitle", DateUtils.parseDate(project.getExpectedEndDate()));
                    args.putString("content", project.getDescription());

                    if (project.getPhotos() != null && !project.getPhotos().isEmpty()) {
                        // The key is left out when there are no photos, so its absence means none.
                        args.putStringArrayList("photos", project.getPhotos());
                    }

                    Fragment fragment = new PostDetailFragment();
                    fragment.setArguments(args);

                    FragmentManager fragmentManager = getFragmentManager();
                    // Added to the back stack so Back returns here, where the kept root view is
                    // reattached.
                    fragmentManager.beginTransaction().replace(R.id.main_content_frame, fragment)
                            .addToBackStack(null).commit();
                }
            });

            // If this changes the button's checked state, TabSwitchListener fires and loads the
            // first completed page.
            mRadioCompleted.performClick();
        } else {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cast requires the host activity to be a MunicipalityBaseActivity, or a
        // ClassCastException is thrown here.
        MunicipalityBaseActivity activity = (MunicipalityBaseActivity) getActivity();
        activity.getDrawerToggle().setDrawerIndicatorEnabled(true);
        activity.getActionBar().setTitle(R.string.projects_title);
    }

    private void requestProjectList(int offset, final String status, final boolean isScrolling) {
        // isScrolling is passed unchanged to every showProgress call made for this request.
        mProgressAnimator.showProgress(true, isScrolling, true);
        MunicipalityEndpoint.getEndpoint(getActivity()).requestProjectList(offset, status, new Callback<ArrayResponse<Project>>() {
            @Override
            public void success(ArrayResponse<Project> baseResponse, Response response) {

                // Ignore the response if the fragment is no longer attached
                if (!isAdded()) {
                    return;
                }

                // An empty page marks the end of that tab's data, so the footer is dropped and no
                // rows change.
                if (baseResponse.getObjects().size() == 0) {
                    if (mListView.getFooterViewsCount() > 0) {
                        mListView.removeFooterView(mFooterView);
                    }
                    mProgressAnimator.showProgress(false, isScrolling, true);
                } else {
                    // The count check keeps the footer from being added twice across consecutive
                    // pages.
                    if (mListView.getFooterViewsCount() < 1) {
                        mListView.addFooterView(mFooterView);
                    }

                    // Each page is appended to its tab's cache and the current list is rebuilt
                    // from the shown tab's cache, which may be the other one by now, so the
                    // adapter always shows that whole cache.
                    mCurrentProjectList.clear();
                    if (status.equals(STATUS_COMPLETED)) {
                        mProjectCompletedList.addAll(baseResponse.getObjects());
                    } else if (status.equals(STATUS_CONTINUE)) {
                        mProjectContinueList.addAll(baseResponse.getObjects());
                    }
                    mCurrentProjectList.addAll(getShownTabCache());

                    // The adapter is created on the first non-empty page; later pages only notify
                    // it, because it already reads mCurrentProjectList.
                    if (mAdapter == null) {
                        mAdapter = new SimpleListAdapter<>(getActivity(), R.layout.list_item_simple_image, mCurrentProjectList);
                        mListView.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    // The last argument is true only when the rebuilt list has no rows.
                    mProgressAnimator.showProgress(false, isScrolling, mCurrentProjectList.size() < 1);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mProgressAnimator.showProgress(false, isScrolling, true);
                if (mListView.getFooterViewsCount() > 0) {
                    mListView.removeFooterView(mFooterView);
                }
            }
        });
    }

    /**
     * The cache of the tab being shown, which is not always the tab a request was sent for.
     */
    private ArrayList<Project> getShownTabCache() {
        // With mStatus equal to continue, this returns mProjectContinueList even while a completed
        // request is still in flight.
        return mStatus.equals(STATUS_COMPLETED) ? mProjectCompletedList : mProjectContinueList;
    }

    /**
     * Switching tabs sends one call for the unchecked button and one for the checked one; only the
     * checked call acts.
     */
    private class TabSwitchListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                int id = compoundButton.getId();
                if (id == R.id.radio_completed) {
                    mStatus = STATUS_COMPLETED;
                    // An empty cache means no page has arrived yet, so the first page is requested
                    // at offset zero.
                    if (mProjectCompletedList.size() == 0) {
                        requestProjectList(0, mStatus, false);
                    } else {
                        mCurrentProjectList.clear();
                        mCurrentProjectList.addAll(mProjectCompletedList);
                        // mAdapter is non-null here because a non-empty cache can only come from a
                        // success callback, which creates the adapter.
                        mAdapter.notifyDataSetChanged();
                    }
                } else if (id == R.id.radio_continuous) {
                    mStatus = STATUS_CONTINUE;
                    if (mProjectContinueList.size() == 0) {
                        requestProjectList(0, STATUS_CONTINUE, false);
                    } else {
                        mCurrentProjectList.clear();
                        mCurrentProjectList.addAll(mProjectContinueList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
