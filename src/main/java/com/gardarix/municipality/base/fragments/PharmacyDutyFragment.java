/*
 * Shows a paged list of on-duty pharmacies fetched from the municipality endpoint. The first page
 * loads when the view is first built, and later pages load as the list scrolls to its end. Each
 * non-empty page is appended to mPharmacyDutyList, which the adapter wraps directly, so a notify
 * is enough to show the new rows. A footer view stays under the list while pages keep arriving and
 * is removed on an empty page or a failed request. Tapping a pharmacy replaces the content frame
 * with a PharmacyLocationFragment built from its fields and keeps this list on the back stack.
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
import com.gardarix.municipality.base.pojos.PharmacyDuty;
import com.gardarix.municipality.base.utils.ApplicationUtils;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class PharmacyDutyFragment extends Fragment {

    private StickyListHeadersListView mListView;
    private LinearLayout mFooterView;
    /**
     * Kept across view recreations, so the list, its listeners and the loaded rows survive a
     * return from the back stack.
     */
    private View mRootView;
    private View mProgressLayout;
    private ApplicationUtils.ProgressAnimator mProgressAnimator;
    private View mNotFoundView;

    /**
     * Only grows, by one page per successful response; it is shared by the adapter, the click
     * listener and the empty checks passed to showProgress.
     */
    private ArrayList<PharmacyDuty> mPharmacyDutyList = new ArrayList<PharmacyDuty>();
    /**
     * Stays null until the first non-empty page arrives.
     */
    private SectionedListAdapter mAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the view only once; afterwards reuse it after detaching it from its old parent
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_pharmacy_duty, container, false);

            mListView = (StickyListHeadersListView) mRootView.findViewById(R.id.listview_pharmacy_duty);
            // Inflated without a parent because it is attached later through addFooterView, and
            // only while more pages may follow.
            mFooterView = (LinearLayout) inflater.inflate(R.layout.list_footer, null);
            mProgressLayout = mRootView.findViewById(R.id.layout_progress_pharmacy_duty);
            mNotFoundView = mRootView.findViewById(R.id.not_found_layout_holder);

            mProgressAnimator = new ApplicationUtils.ProgressAnimator(getActivity(), mProgressLayout,
                    mNotFoundView, mListView);

            // Later pages pass isScrolling true, and the offset from the listener goes straight to
            // the endpoint.
            mListView.setOnScrollListener(new EndlessScrollListener() {
                @Override
                public void onLoadMore(int offset, int totalItemsCount) {
                    requestPharmacyDutyList(offset, true);
                }
            });

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Open the location of the selected pharmacy in place of the list; the loading
                    // footer after the last pharmacy opens nothing
                    if (position >= mPharmacyDutyList.size()) {
                        return;
                    }
                    PharmacyDuty pharmacyDuty = mPharmacyDutyList.get(position);

                    Bundle args = new Bundle();
                    args.putString("name", pharmacyDuty.getName());
                    args.putString("address", pharmacyDuty.getAddress());
                    args.putString("telephone", pharmacyDuty.getTelephone());
                    args.putFloat("latitude", pharmacyDuty.getLatitude());
                    args.putFloat("longitude", pharmacyDuty.getLongitude());

                    Fragment fragment = new PharmacyLocationFragment();
                    fragment.setArguments(args);

                    // The back-stack entry makes Back return here, and onCreateView then hands
                    // back the same mRootView with its loaded rows.
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.main_content_frame, fragment)
                            .addToBackStack(null)
                            .commit();
                }
            });

            // Runs only on the first build; the reuse branch skips it, so rows already loaded are
            // not fetched again.
            requestPharmacyDutyList(0, false);

        } else {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Assumes the host is a MunicipalityBaseActivity; the drawer indicator is switched back on
        // here because PharmacyLocationFragment turns it off.
        MunicipalityBaseActivity activity = (MunicipalityBaseActivity) getActivity();
        activity.getDrawerToggle().setDrawerIndicatorEnabled(true);
        activity.getActionBar().setTitle(R.string.night_pharmacy_title);

    }

    /**
     * Starts one request for the page at offset; isScrolling tells the first load apart from a
     * later page and is passed to each showProgress call.
     */
    private void requestPharmacyDutyList(int offset, final boolean isScrolling) {

        mProgressAnimator.showProgress(true, isScrolling, true);

        MunicipalityEndpoint.getEndpoint(getActivity()).
                requestPharmacyDutyList(offset, new Callback<ArrayResponse<PharmacyDuty>>() {
                    @Override
                    public void success(ArrayResponse<PharmacyDuty> baseResponse, Response response) {

                        // The reply can arrive after the fragment has left its activity, so the
                        // list, the footer and the adapter are touched only while it is still
                        // added.
                        if (PharmacyDutyFragment.this.isAdded()) {

                            // An empty page ends paging: the footer is dropped so no loading row
                            // is left under the last pharmacy. For example, if a third request
                            // returns 0 items, the two pages already shown stay and only the
                            // footer goes.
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

                            mPharmacyDutyList.addAll(baseResponse.getObjects());

                            // The adapter gets the same list object, so later pages need only a
                            // notifyDataSetChanged.
                            if (mAdapter == null) {
                                mAdapter = new SectionedListAdapter<PharmacyDuty>(getActivity(),
                                        R.layout.list_item_simple, mPharmacyDutyList);
                                mListView.setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        // The last argument is true only when nothing has loaded at all.
                        mProgressAnimator.showProgress(false, isScrolling, mPharmacyDutyList.size() < 1);

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Rows that are already loaded stay on a failure; the footer is removed so
                        // the list doesn't look as if it is still loading.
                        mProgressAnimator.showProgress(false, isScrolling, mPharmacyDutyList.size() < 1);
                        if (mListView.getFooterViewsCount() > 0) {
                            mListView.removeFooterView(mFooterView);
                        }
                    }
                });

    }
}
