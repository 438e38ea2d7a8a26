/*
 * Shows the debts for the value passed in the "tcno" argument. onCreateView reads the argument and
 * starts requestDept once. The callback then either fills mDepts and sets a DeptListAdapter, or
 * leaves the third-flag-true progress state when the status is false or the list is empty.
 */
package com.gardarix.municipality.base.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.activities.MunicipalityBaseActivity;
import com.gardarix.municipality.base.adapters.DeptListAdapter;
import com.gardarix.municipality.base.network.MunicipalityEndpoint;
import com.gardarix.municipality.base.pojos.Dept;
import com.gardarix.municipality.base.pojos.DeptBase;
import com.gardarix.municipality.base.utils.ApplicationUtils;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EmunicipalityDetailFragment extends Fragment {
	
	private View mRootView, mProgressLayout, mNotFoundView;
	private ListView mListView;
	private String mTcNo;
	private ArrayList<Dept> mDepts = new ArrayList<Dept>();
	private ApplicationUtils.ProgressAnimator mProgressAnimator;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Built once; when the fragment returns from the back stack, the kept view is detached
		// from its old parent and reused, so no new request is made.
		if (mRootView == null) {
			mRootView = inflater.inflate(R.layout.fragment_emunicipality_detail, container, false);
			mListView = (ListView) mRootView.findViewById(R.id.listView_depts);
			mProgressLayout = mRootView.findViewById(R.id.layout_progress_dept);
			mNotFoundView = mRootView.findViewById(R.id.not_found_layout_holder);
			mProgressAnimator = new ApplicationUtils.ProgressAnimator(getActivity(), mProgressLayout, mNotFoundView, mListView);
			// Empty views added before the adapter is set in requestDept; the header shifts list
			// positions by one relative to mDepts.
			mListView.addHeaderView(new View(getActivity()));
			mListView.addFooterView(new View(getActivity()));
			// The arguments must be non-null and hold a "tcno" string, as EmunicipalityFragment
			// supplies.
			mTcNo = getArguments().getString("tcno");
			requestDept(mTcNo);
		} else {
			((ViewGroup) mRootView.getParent()).removeView(mRootView);
		}
		return mRootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.i("TAGG", "wrong call e-mun"); 
		MunicipalityBaseActivity activity = (MunicipalityBaseActivity) getActivity();
		// Unlike the other screens here, this one turns the drawer indicator off and passes -1 to
		// setLeftListItemChecked.
		activity.getDrawerToggle().setDrawerIndicatorEnabled(false);
		activity.setLeftListItemChecked(-1);
		activity.getActionBar().setTitle(R.string.emunicipality_title);
	}
	
	private void requestDept(String tcNo) {
		mProgressAnimator.showProgress(true, false, true);
		MunicipalityEndpoint.getEndpoint(getActivity()).requestDept(tcNo, new Callback<DeptBase>() {
			@Override
			public void success(DeptBase baseResponse, Response response) {
				if (isAdded())
				{
					// A false status and an empty list both end in the third-flag-true state; only
					// the empty list also shows a toast.
					if (!baseResponse.isStatus()) {
						mProgressAnimator.showProgress(false, false, true);
						return;
					} else if (baseResponse.getDepts().size() == 0) {
						mProgressAnimator.showProgress(false, false, true);
						Toast.makeText(getActivity(), "Borcunuz Yoktur", Toast.LENGTH_SHORT).show();
						return;
					} else {
						// Only reached with a non-empty list, so mDepts.size() < 1 below is false.
						mDepts.addAll(baseResponse.getDepts());
						DeptListAdapter deptListAdapter = new DeptListAdapter(getActivity(), R.layout.list_item_dept, mDepts);
						mListView.setAdapter(deptListAdapter);
	                    mProgressAnimator.showProgress(false, false, mDepts.size() < 1);
	                    return;
					}
				}
			}
			
			@Override
			public void failure(RetrofitError error) {
				// The progress state is reset even when the fragment is detached; the error text
				// is shown only while it is attached.
				mProgressAnimator.showProgress(false, false, true);
				if (isAdded()) {
					Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

}
