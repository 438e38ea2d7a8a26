/*
 * Shows a paged list of locations in a sticky-header list and mirrors the chosen location on the
 * map owned by the parent LocationFragment. onCreateView builds the view once and keeps it in
 * mRootView, so later calls only detach and reuse it; the first build requests the page at offset
 * 0. Each page, first or from the endless scroll listener, is appended to mLocationList, which the
 * adapter wraps directly, and the loading footer and the progress, not-found and list views are
 * switched through the shared ProgressAnimator. Tapping a row centres the map on it and pushes a
 * detail fragment.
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

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.activities.MunicipalityBaseActivity;
import com.gardarix.municipality.base.adapters.SectionedListAdapter;
import com.gardarix.municipality.base.listeners.EndlessScrollListener;
import com.gardarix.municipality.base.network.MunicipalityEndpoint;
import com.gardarix.municipality.base.pojos.ArrayResponse;
import com.gardarix.municipality.base.pojos.Location;
import com.gardarix.municipality.base.utils.ApplicationUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class LocationListFragment extends Fragment {

    /**
     * Grows across pages and is never cleared here; the adapter is built over this same list, so
     * appending to it and notifying the adapter is how new pages appear.
     */
    private ArrayList<Location> mLocationList = new ArrayList<Location>();
    /**
     * Created lazily on the first non-empty page, so it stays null, and no adapter is set, while
     * only empty pages have arrived.
     */
    private SectionedListAdapter mAdapter = null;
    private StickyListHeadersListView mListView;
    /**
     * Loading row shown after the items while more pages may follow; it is added on a non-empty
     * page and removed on an empty page or a failure.
     */
    private LinearLayout mFooterView;
    private View mRootView;
    private ApplicationUtils.ProgressAnimator mProgressAnimator;
    private View mProgressLayout;
    private View mNotFoundView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The view hierarchy and its listeners are cached, so coming back from the back stack
        // keeps the loaded list instead of requesting page 0 again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_location_list, container, false);
            mListView = (StickyListHeadersListView) mRootView.findViewById(R.id.listview_locations);
            // Inflated without a parent so it can be attached and detached as a list footer at
            // will.
            mFooterView = (LinearLayout) inflater.inflate(R.layout.list_footer, null);
            mProgressLayout = mRootView.findViewById(R.id.layout_progress_location_list);
            mNotFoundView = mRootView.findViewById(R.id.not_found_layout_holder);
            mProgressAnimator = new ApplicationUtils.ProgressAnimator(getActivity(),
                    mProgressLayout,
                    mNotFoundView,
                    mListView);
            // Each further page is requested with the offset the scroll listener reports.
            mListView.setOnScrollListener(new EndlessScrollListener() {
                @Override
                public void onLoadMore(int offset, int totalItemsCount) {
                    requestLocationList(offset, true);
                }
            });
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView adapterView, View view, int position, long id) {
                    // The click position is used directly as an index into mLocationList. This
                    // holds only while no header view sits before the items; the loading footer
                    // sits after the last location.
                    if (position >= mLocationList.size()) {
                        return;
                    }
                    Location location = mLocationList.get(position);
                    setLocationOnMap(location);
                    // The keys title, subtitle and content carry the location's name, address and
                    // shout to the detail fragment.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", location.getName());
                    bundle.putString("subtitle", location.getAddress());
                    bundle.putString("content", location.getShout());
                    Fragment fragment = new PostDetailFragment();
                    fragment.setArguments(bundle);

                    // replace plus addToBackStack lets Back pop the detail and bring the list
                    // back, and its view is then reused through mRootView.
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager
                            .beginTransaction()
                            .replace(R.id.location_list_content_frame, fragment)
                            .addToBackStack(null).commit();
                }
            });

            requestLocationList(0, false);
        } else {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }

        // A reused view was detached from its previous container just above, since a view cannot
        // be added to a new parent while it still has one.
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be a MunicipalityBaseActivity and throws
        // ClassCastException otherwise.
        final MunicipalityBaseActivity activity = (MunicipalityBaseActivity) getActivity();
        activity.getDrawerToggle().setDrawerIndicatorEnabled(true);
        activity.getActionBar().setTitle(R.string.where_is_mayor_title);
    }

    /**
     * Fetches one page starting at offset and merges it into the list; isScrolling tells the
     * ProgressAnimator whether this is a further page from scrolling or the initial load. The
     * callbacks run later, so the success path checks isAdded before touching views or
     * getActivity.
     */
    private void requestLocationList(final int offset, final boolean isScrolling) {
        mProgressAnimator.showProgress(true, isScrolling, true);

        MunicipalityEndpoint.getEndpoint(getActivity()).requestLocationList(
                offset,
                new Callback<ArrayResponse<Location>>() {
                    @Override
                    public void success(ArrayResponse<Location> locationArrayResponse,
                                        Response response) {
                        if (isAdded()) {
                            // An empty page ends paging: the footer is removed and progress is
                            // hidden with the last flag true, the value the failure path also
                            // passes when nothing is loaded.
                            if (locationArrayResponse.getObjects().size() == 0) {
                                if (mListView.getFooterViewsCount() > 0) {
                                    mListView.removeFooterView(mFooterView);
                                }
                                mProgressAnimator.showProgress(false, isScrolling, true);
                            } else {
                                // Puts the footer back if an earlier empty page or failure removed
                                // it, so scrolling can trigger another load.
                                if (mListView.getFooterViewsCount() < 1) {
                                    mListView.addFooterView(mFooterView);
                                }
                                mLocationList.addAll(locationArrayResponse.getObjects());

                                if (mAdapter == null) {
                                    mAdapter = new SectionedListAdapter<Location>(getActivity(),
                                            R.layout.list_item_simple, mLocationList);
                                    mListView.setAdapter(mAdapter);
                                } else {
                                    // Makes the list rebuild from mLocationList, which now already
                                    // holds the appended page.
                                    mAdapter.notifyDataSetInvalidated();
                                }
                                // Only the first page moves the map, to its first location; later
                                // pages leave the map on whatever the user last tapped.
                                if (offset == 0) {
                                    setLocationOnMap(mLocationList.get(offset));
                                }
                                mProgressAnimator.showProgress(
                                        false,
                                        isScrolling,
                                        mLocationList.size() < 1
                                );
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The last flag is true only when nothing was ever loaded, so a failed
                        // first load and a failed later page are shown differently.
                        mProgressAnimator.showProgress(
                                false,
                                isScrolling,
                                mLocationList.size() < 1
                        );
                        // Removing the footer keeps the loading row from staying under the list
                        // after a failed page.
                        if (mListView.getFooterViewsCount() > 0) {
                            mListView.removeFooterView(mFooterView);
                        }
                    }
                }
        );
    }

    /**
     * Relies on the parent fragment being a LocationFragment whose getMap returns a usable
     * GoogleMap; it clears every marker, adds one titled with the location's name and jumps the
     * camera there at zoom 14 without animation.
     */
    private void setLocationOnMap(Location location) {
        LocationFragment locationFragment = (LocationFragment) getParentFragment();
        GoogleMap map = locationFragment.getMap();
        map.clear();
        LatLng latLng = new LatLng(
                location.getLatitude(),
                location.getLongitude()
        );
        map.addMarker(
                new MarkerOptions()
                        .title(location.getName())
                        .position(latLng)

        );
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
    }
}
