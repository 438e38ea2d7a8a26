/*
 * Shows events in a sticky-header list and loads them in pages as the user scrolls. Each page from
 * requestEventList is appended to mEventList. The first page creates the SectionedListAdapter, and
 * later pages invalidate it. A footer view is kept at the list end while pages keep arriving, and
 * an empty page or a failure removes it. Tapping an event opens PostDetailFragment with its title,
 * formatted date and place.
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
import com.gardarix.municipality.base.pojos.Event;
import com.gardarix.municipality.base.utils.ApplicationUtils;
import com.gardarix.municipality.base.utils.DateUtils;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class EventsFragment extends Fragment {
	
	private	View mRootView, mProgressLayout, mNotFoundView;
	private StickyListHeadersListView mListView;
	private ArrayList<Event> mEventList = new ArrayList<Event>();
	/**
	 * Null until the first non-empty page arrives; whether it is set decides between creating the
	 * adapter and invalidating it.
	 */
	private SectionedListAdapter mAdapter = null;
	private ApplicationUtils.ProgressAnimator mProgressAnimator;
	/**
	 * Footer kept at the end of the list while pages keep arriving; added on a non-empty page and
	 * removed on an empty page or a failure.
	 */
	private LinearLayout mFooterView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated once; the list, footer and loaded events are kept when the fragment comes back
		// from the back stack.
		if (mRootView == null) {
			mRootView = inflater.inflate(R.layout.fragment_events, container, false);
			mListView = (StickyListHeadersListView) mRootView.findViewById(R.id.listview_events);
			mFooterView = (LinearLayout) inflater.inflate(R.layout.list_footer, null);
			mProgressLayout = mRootView.findViewById(R.id.layout_progress_location_events);
			mNotFoundView = mRootView.findViewById(R.id.not_found_layout_holder);
			mProgressAnimator = new ApplicationUtils.ProgressAnimator(getActivity(), mProgressLayout, mNotFoundView, mListView);
			mListView.setOnScrollListener(new EndlessScrollListener() {
				@Override
				public void onLoadMore(int offset, int totalItemsCount) {
					// EndlessScrollListener provides the offset of the next page.
					requestEventList(offset, true);
				}
			});
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            @Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					// The position is used as a direct mEventList index, which holds only while
					// the list has no header views; the loading footer sits after the last event.
					if (position >= mEventList.size()) {
						return;
					}
					Event event = mEventList.get(position);
					Bundle args = new Bundle();
					args.putString("title", event.getTitle());
					// The date is formatted by DateUtils for the subtitle, and the place is sent
					// as the content.
					args.putString("subtitle", DateUtils.parseDate(event.getDate()));
					args.putString("content", event.getPlace());
					PostDetailFragment fragment = new PostDetailFragment();
					fragment.setArguments(args);
					FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
					fragmentManager.beginTransaction().replace(R.id.main_content_frame, fragment).addToBackStack(null).commit();
	            }
	        });
			// The first page starts at offset 0 and is not flagged as scrolling.
			requestEventList(0, false);
		} else {
			((ViewGroup) mRootView.getParent()).removeView(mRootView);
		}
		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		MunicipalityBaseActivity activity = (MunicipalityBaseActivity) getActivity();
		activity.getDrawerToggle().setDrawerIndicatorEnabled(true);
		activity.getActionBar().setTitle(R.string.events_title);
	}
	
	/**
	 * isScrolling is final because the callback reads it; the first load and every later page go
	 * through this same method.
	 */
	private void requestEventList(int offset, final boolean isScrolling) {
		mProgressAnimator.showProgress(true, isScrolling, true);
		MunicipalityEndpoint.getEndpoint(getActivity()).requestEventList(offset, new Callback<ArrayResponse<Event>>() {
			@Override
			public void success(ArrayResponse<Event> baseResponse, Response response) {
				if (isAdded()) {
					// An empty page is the end of the data: the footer is removed if present and
					// nothing is appended.
					if (baseResponse.getObjects().size() == 0) {
						if (mListView.getFooterViewsCount() > 0)
							mListView.removeFooterView(mFooterView);
						mProgressAnimator.showProgress(false, isScrolling, true);
						return;
					} else if (mListView.getFooterViewsCount() < 1)
							mListView.addFooterView(mFooterView);
					// New events go after earlier pages, so the list order matches the order in
					// which pages arrived.
					mEventList.addAll(baseResponse.getObjects());
					if (mAdapter == null) {
						mAdapter = new SectionedListAdapter<Event>(getActivity(), R.layout.list_item_simple, mEventList);
						mListView.setAdapter(mAdapter);
					} else
						mAdapter.notifyDataSetInvalidated();
				}
				// The last flag is true only while no events have been loaded; after any non-empty
				// page it is false.
				mProgressAnimator.showProgress(false, isScrolling, mEventList.size() < 1);
			}

			@Override
			public void failure(RetrofitError error) {
				// The last flag is true only if no earlier page loaded events; the footer is
				// removed so the list does not keep a trailing footer row after the failure.
				mProgressAnimator.showProgress(false, isScrolling, mEventList.size() < 1);
				if (mListView.getFooterViewsCount() > 0)
					mListView.removeFooterView(mFooterView);
			}
		});
	}
}
