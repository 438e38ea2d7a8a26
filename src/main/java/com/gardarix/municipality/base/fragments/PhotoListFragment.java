/*
 * Shows a paged list of photo galleries from the municipality endpoint, loading the first page
 * when the view is first built and later pages as the list scrolls to its end. Each non-empty page
 * is appended to mGalleryList, which the adapter wraps directly. A footer stays under the list
 * while pages keep arriving and is removed on an empty page or a failed request. Tapping a gallery
 * replaces the content frame with a PhotoGridFragment holding that gallery's photo list, with this
 * list kept on the back stack.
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
import com.gardarix.municipality.base.adapters.PhotoListAdapter;
import com.gardarix.municipality.base.listeners.EndlessScrollListener;
import com.gardarix.municipality.base.network.MunicipalityEndpoint;
import com.gardarix.municipality.base.pojos.ArrayResponse;
import com.gardarix.municipality.base.pojos.Gallery;
import com.gardarix.municipality.base.utils.ApplicationUtils;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PhotoListFragment extends Fragment {

    /**
     * Kept across view recreations, so the galleries already loaded survive a return from the back
     * stack.
     */
    private View mRootView;
    private ListView mListView;
    private LinearLayout mFooterView;
    /**
     * Only grows, by one page per successful response; it is shared by the adapter, the click
     * listener and the empty checks passed to showProgress.
     */
    private ArrayList<Gallery> mGalleryList = new ArrayList<Gallery>();
    /**
     * Stays null until the first non-empty page arrives.
     */
    private PhotoListAdapter mAdapter = null;
    private View mProgressLayout;
    private ApplicationUtils.ProgressAnimator mProgressAnimator;
    private View mNotFoundView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the view only once; afterwards reuse it after detaching it from its old parent
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_photo_list, container, false);

            mListView = (ListView) mRootView.findViewById(R.id.listview);
            // Inflated without a parent because it is attached later through addFooterView.
            mFooterView = (LinearLayout) inflater.inflate(R.layout.list_footer, null);
            mProgressLayout = mRootView.findViewById(R.id.layout_progress_photo_list);
            mNotFoundView = mRootView.findViewById(R.id.not_found_layout_holder);

            mProgressAnimator = new ApplicationUtils.ProgressAnimator(getActivity(), mProgressLayout,
                    mNotFoundView, mListView);

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Open the photos of the selected gallery in place of the list; the loading
                    // footer after the last gallery opens nothing
                    if (position >= mGalleryList.size()) {
                        return;
                    }
                    Gallery gallery = mGalleryList.get(position);

                    Bundle args = new Bundle();
                    // Hands the gallery's photo list to the grid under the "photos" key.
                    args.putStringArrayList("photos", gallery.getPhotos());

                    Fragment fragment = new PhotoGridFragment();
                    fragment.setArguments(args);

                    // The back-stack entry makes Back return here, to the same mRootView with its
                    // loaded galleries.
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.main_content_frame, fragment)
                            .addToBackStack(null)
                            .commit();
                }
            });

            // Runs only on the first build, and before the scroll listener is set; the reuse
            // branch doesn't fetch the first page again.
            requestGalleryList(0, false);

            mListView.setOnScrollListener(new EndlessScrollListener() {
                @Override
                public void onLoadMore(int offset, int totalItemsCount) {
                    // Later pages pass isScrolling true, with the listener's offset sent straight
                    // to the endpoint.
                    requestGalleryList(offset, true);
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

        // Assumes the host is a MunicipalityBaseActivity, and sets the drawer indicator and title
        // for this list.
        MunicipalityBaseActivity activity = (MunicipalityBaseActivity) getActivity();
        activity.getDrawerToggle().setDrawerIndicatorEnabled(true);
        activity.getActionBar().setTitle(R.string.photos_title);

    }

    /**
     * Starts one request for the page at offset; isScrolling tells the first load apart from a
     * later page and is passed to each showProgress call.
     */
    private void requestGalleryList(int offset, final boolean isScrolling) {

        mProgressAnimator.showProgress(true, isScrolling, true);

        MunicipalityEndpoint.getEndpoint(getActivity()).
                requestGalleryList(offset, new Callback<ArrayResponse<Gallery>>() {
                    @Override
                    public void success(ArrayResponse<Gallery> baseResponse, Response response) {

                        // If the fragment is no longer added, nothing below runs, including the
                        // final showProgress call.
                        if (!PhotoListFragment.this.isAdded())
                            return;

                        // An empty page ends paging: the footer is dropped and the rows already
                        // shown stay. For example, an empty second page leaves the first page's
                        // galleries in place.
                        if (baseResponse.getObjects().size() == 0) {

                            if (mListView.getFooterViewsCount() > 0) {
                                mListView.removeFooterView(mFooterView);
                            }

                            mProgressAnimator.showProgress(false, isScrolling, true);
                            return;

                        }

                        // Keeps at most one footer, even after several pages.
                        if (mListView.getFooterViewsCount() < 1) {
                            mListView.addFooterView(mFooterView);
                        }

                        mGalleryList.addAll(baseResponse.getObjects());

                        // The adapter gets the same list object, so later pages need only a
                        // notifyDataSetChanged.
                        if (mAdapter == null) {
                            mAdapter = new PhotoListAdapter(getActivity(),
                                    R.layout.list_item_photo_list, mGalleryList);
                            mListView.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }

                        // The last argument is true only when no gallery has loaded at all.
                        mProgressAnimator.showProgress(false, isScrolling, mGalleryList.size() < 1);

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Galleries that are already loaded stay on a failure, and the footer is
                        // removed.
                        mProgressAnimator.showProgress(false, isScrolling, mGalleryList.size() < 1);
                        if (mListView.getFooterViewsCount() > 0) {
                            mListView.removeFooterView(mFooterView);
                        }
                    }
                });

    }

}
