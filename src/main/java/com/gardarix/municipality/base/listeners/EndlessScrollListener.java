package com.gardarix.municipality.base.listeners;

import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Calls onLoadMore when the list is scrolled near its end, advancing the offset by a fixed page of
 * 20 after each load grows the list.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 1;
    // The current offset index of data you have loaded
    private int currentOffset = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting offset index
    private int startingOffset = 0;

    public EndlessScrollListener() {
    }

    public EndlessScrollListener(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    public EndlessScrollListener(int visibleThreshold, int startOffset) {
        this.visibleThreshold = visibleThreshold;
        this.startingOffset = startOffset;
        this.currentOffset = startOffset;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // Excluding the count of footers
        int totalFooter = 0;
        if (view instanceof ListView) {
            totalFooter = ((ListView) view).getFooterViewsCount();
        }

        // Footers are subtracted so the loading row is not counted as data; with 20 items and 1
        // footer the count is 20.
        if (totalItemCount > 0) {
            totalItemCount -= totalFooter;
        }

        // If the number of items shrank, the list was invalidated; go back
        // to the starting offset.
        if (totalItemCount < previousTotalItemCount) {
            this.currentOffset = this.startingOffset;
            this.previousTotalItemCount = 0;
            // Reset the status
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // Loading has finished once the number of items grew; advance the
        // offset by one page.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
            // Page size is fixed at 20; if the server page size differs, offsets skip or repeat
            // items.
            currentOffset += 20;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading
                && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            onLoadMore(currentOffset, totalItemCount);
            loading = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Don't take any action on changed
    }

    public abstract void onLoadMore(int offset, int totalItemsCount);

}
