/*
 * Shows a list of contributors under a fixed header, built from parallel string and typed resource
 * arrays, and opens a contributor's site in a browser when its row is tapped. The root view is
 * built once and kept in a field. Later onCreateView calls detach it from its old parent and
 * return it, so the list and header are not rebuilt. onResume re-enables the drawer indicator and
 * sets the action bar title on the hosting MunicipalityBaseActivity.
 */
package com.gardarix.municipality.base.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.activities.MunicipalityBaseActivity;
import com.gardarix.municipality.base.adapters.SimpleListAdapter;
import com.gardarix.municipality.base.pojos.Contributor;

import java.util.ArrayList;

public class AboutFragment extends Fragment {
    private View mRootView;
    private ListView mListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_about, container, false);
            mListView = (ListView) mRootView.findViewById(R.id.listview_contributors);
            View listHeaderView = inflater.inflate(R.layout.list_header_about, null);
            mListView.addHeaderView(listHeaderView);
            final ArrayList<Contributor> contributors = new ArrayList<Contributor>();

            // The five arrays are read at the same index, and contributorURLs sets the count.
            // Every other array must hold at least that many entries, or the loop throws
            // ArrayIndexOutOfBoundsException.
            final String[] contributorURLs = getResources().getStringArray(R.array.contibutor_urls);
            TypedArray contributorLogos = getResources().obtainTypedArray(R.array.contibutor_logos);
            final String[] applicationInfos = getResources().getStringArray(R.array.application_infos);
            String[] contributorInfos = getResources().getStringArray(R.array.contibutor_infos);
            String[] contributorNames = getResources().getStringArray(R.array.contibutor_names);

            for (int i = 0; i < contributorURLs.length; i++) {
                final String contributorUrl = contributorURLs[i];
                // A logo entry that is not a resource reference yields -1.
                int contributorLogo = contributorLogos.getResourceId(i, -1);
                final String applicationInfo = applicationInfos[i];
                String contributorInfo = contributorInfos[i];
                String contributorName = contributorNames[i];

                Contributor contributor = new Contributor(contributorLogo, contributorUrl, applicationInfo, contributorName, contributorInfo);
                contributors.add(contributor);
            }
            // The TypedArray must be recycled once its ids are read; the ids are plain ints and
            // remain usable afterwards.
            contributorLogos.recycle();
            SimpleListAdapter<Contributor> contributorAdapter = new SimpleListAdapter<Contributor>(getActivity(), R.layout.list_item_contruibutor, contributors);
            mListView.setAdapter(contributorAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Position 0 is the header view
                    if (position != 0) {
                        try {
                            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + contributorURLs[position - 1]));
                            startActivity(myIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getActivity(), "Tarayıcı Uygulaması Bulunamadı", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }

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
        // getActivity() must be a MunicipalityBaseActivity, or this cast throws.
        MunicipalityBaseActivity mainActivity = ((MunicipalityBaseActivity) getActivity());
        mainActivity.getDrawerToggle().setDrawerIndicatorEnabled(true);
        mainActivity.getActionBar().setTitle(R.string.about_title);
    }
}
