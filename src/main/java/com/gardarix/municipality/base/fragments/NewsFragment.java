/*
 * Shows a paged list of news items fetched from the municipality endpoint. Each page is appended
 * to one list, and that list backs both the adapter and the tap handler. onCreateView builds the
 * views only once and starts the first load at offset 0; the endless scroll listener then asks for
 * later offsets. A tap opens a detail fragment through the parent fragment's manager.
 * requestNewsList drives the progress animator and adds or removes the loading footer depending on
 * whether a page arrived, came back empty or failed.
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
import com.gardarix.municipality.base.pojos.ArrayResponse;
import com.gardarix.municipality.base.pojos.News;
import com.gardarix.municipality.base.utils.ApplicationUtils;
import com.gardarix.municipality.base.utils.DateUtils;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewsFragment extends Fragment {

    private View mRootView;
    private View mProgressLayout, mNotFoundView;
    private ListView mListView;
    private LinearLayout mFooterView;
    private ApplicationUtils.ProgressAnimator mProgressAnimator;

    /**
     * List positions map directly to indices here, which is why the tap handler can index it by
     * position.
     */
    private ArrayList<News> mNewsList = new ArrayList<>();
    private SimpleListAdapter<News> mAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is kept across calls. On a later call it still has its old parent, and it
        // must be detached before being returned, because a view with a parent cannot be added to
        // another one.
        if (mRootView == null) {

            mRootView = inflater.inflate(R.layout.fragment_news, container, false);
            mListView = (ListView) mRootView.findViewById(R.id.listview_news);
            // Inflated without a parent so it can be added and removed freely; it is only attached
            // once a non-empty page arrives.
            mFooterView = (LinearLayout) inflater.inflate(R.layout.list_footer, null);
            mProgressLayout = mRootView.findViewById(R.id.layout_progress_news);
            mNotFoundView = mRootView.findViewById(R.id.not_found_layout_holder);
            mProgressAnimator = new ApplicationUtils.ProgressAnimator(getActivity(), mProgressLayout, mNotFoundView, mListView);

            mListView.setOnScrollListener(new EndlessScrollListener() {

                @Override
                public void onLoadMore(int offset, int totalItemsCount) {

                    // Offsets come from the scroll listener; the first load asks for offset 0.
                    requestNewsList(offset, true);
                }
            });

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                    // The loading footer sits after the last news item
                    if (position >= mNewsList.size()) {
                        return;
                    }

                    News news = mNewsList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("image_url", news.getImage());
                    bundle.putString("title", news.getTitle());
                    bundle.putString("subtitle", DateUtils.parseDate(news.getPublicationDate()));
                    bundle.putString("content", news.getContent());
                    // The photos key is left out when there are none, so the detail fragment sees
                    // no key rather than an empty list.
                    if (news.getPhotos() != null && !news.getPhotos().isEmpty()) {
                        bundle.putStringArrayList("photos", news.getPhotos());
                    }

                    Fragment fragment = new PostDetailFragment();
                    fragment.setArguments(bundle);

                    // Requires this fragment to be nested in a parent fragment, whose manager owns
                    // main_content_frame; the back stack entry lets Back return to the list.
                    FragmentManager fragmentManager = getParentFragment().getFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.main_content_frame, fragment).addToBackStack(null).commit();
                }
            });

            // The initial request passes isScrolling false; pages requested by the scroll listener
            // pass true.
            requestNewsList(0, false);

        } else {

            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        MunicipalityBaseActivity baseActivity = (MunicipalityBaseActivity) getActivity();
        baseActivity.getDrawerToggle().setDrawerIndicatorEnabled(true);
        baseActivity.getActionBar().setTitle(R.string.news_title);
    }

    private void requestNewsList(final int offset, final boolean isScrolling) {

        mProgressAnimator.showProgress(true, isScrolling, true);

        MunicipalityEndpoint.getEndpoint(getActivity()).requestNewsList(offset, new Callback<ArrayResponse<News>>() {

            @Override
            public void success(ArrayResponse<News> newsArrayResponse, Response response) {

                // The response can arrive after the fragment is detached, so the list and adapter
                // are only touched while it is added.
                if (NewsFragment.this.isAdded()) {

                    // An empty page marks the end of the data. For example, after two full pages a
                    // third empty one removes the footer, so the loading row disappears.
                    if (newsArrayResponse.getObjects().size() == 0) {

                        if (mListView.getFooterViewsCount() > 0) {
                            mListView.removeFooterView(mFooterView);
                        }

                        mProgressAnimator.showProgress(false, isScrolling, true);

                        return;

                    } else if (mListView.getFooterViewsCount() < 1) {

                        // The footer is added before the adapter is first set, which older
                        // ListView versions require.
                        mListView.addFooterView(mFooterView);
                    }

                    mNewsList.addAll(newsArrayResponse.getObjects());

                    if (mAdapter == null) {

                        // The adapter wraps the same list, so later pages only need addAll
                        // followed by notifyDataSetChanged.
                        mAdapter = new SimpleListAdapter<>(getActivity(), R.layout.list_item_simple_image, mNewsList);
                        mListView.setAdapter(mAdapter);

                    } else {

                        mAdapter.notifyDataSetChanged();
                    }
                }

                // The last argument is true only when no news has been loaded at all.
                mProgressAnimator.showProgress(false, isScrolling, mNewsList.size() < 1);
            }

            @Override
            public void failure(RetrofitError error) {

                // On failure the footer is dropped so no loading row stays visible; the
                // empty-state flag again depends on whether anything was loaded.
                mProgressAnimator.showProgress(false, isScrolling, mNewsList.size() < 1);

                if (mListView.getFooterViewsCount() > 0) {
                    mListView.removeFooterView(mFooterView);
                }
            }
        });
    }
}
