/*
 * Single-field form. Pressing the button hides the keyboard and checks the trimmed entry. An entry
 * of exactly 11 characters is passed as the "tcno" argument to a new EmunicipalityDetailFragment,
 * which replaces the main content and goes on the back stack. Any other length shows a toast
 * instead.
 */
package com.gardarix.municipality.base.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.activities.MunicipalityBaseActivity;
import com.gardarix.municipality.base.utils.ApplicationUtils;

public class EmunicipalityFragment extends Fragment {
	
	private View mRootView;
	private EditText mTcNoEditText;
	private Button mRequestDeptButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated once; a later call detaches the kept view from its old parent and returns it,
		// so the entered text is still there after going back.
		if (mRootView == null) {
			mRootView = inflater.inflate(R.layout.fragment_emunicipality, container, false);
			mTcNoEditText = (EditText) mRootView.findViewById(R.id.editText_tcno);
			mRequestDeptButton = (Button) mRootView.findViewById(R.id.button_show_my_dept);
			mRequestDeptButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ApplicationUtils.hideKeyboard(getActivity());
					// The trimmed text is checked and passed on, so spaces around it don't reach
					// the request.
					if (mTcNoEditText.getText().toString().trim().length() == 11) {
						Bundle args = new Bundle();
						args.putString("tcno", mTcNoEditText.getText().toString().trim());
						EmunicipalityDetailFragment fragment = new EmunicipalityDetailFragment();
						fragment.setArguments(args);
						// addToBackStack lets the back button return from the detail screen to
						// this form.
						getFragmentManager()
							.beginTransaction()
							.replace(R.id.main_content_frame, fragment)
							.addToBackStack(null)
							.commit();
					} else
						Toast.makeText(getActivity(),"Gerçerli bir Tc kimlik no giriniz",Toast.LENGTH_SHORT).show();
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
		MunicipalityBaseActivity activity = (MunicipalityBaseActivity) getActivity();
		// Turns the drawer indicator back on, since the detail screen turns it off.
		activity.getDrawerToggle().setDrawerIndicatorEnabled(true);
		activity.getActionBar().setTitle(R.string.emunicipality_title);
	}
}
