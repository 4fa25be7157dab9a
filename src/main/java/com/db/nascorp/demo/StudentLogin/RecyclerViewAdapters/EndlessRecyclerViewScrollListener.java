/*
 * Counts pages and fires onLoadMore when the last visible row comes within VISIBLE_THRESHOLD of
 * the item count. It then cannot fire again until the item count grows. resetState restarts paging
 * at page 0, and it also runs when the count shrinks, as when the list is replaced.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once each time a list scrolled downwards comes within a few rows of its end.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;
    private final LinearLayoutManager mLayoutManager;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * True while a load is outstanding. It starts true so that the first downward scroll only
     * records the current count.
     */
    private boolean loading = true;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        if (dy <= 0) {
            return;
        }
        int totalItemCount = mLayoutManager.getItemCount();
        if (totalItemCount < previousTotalItemCount) {
            resetState();
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // Example: with 20 items and position 15 last visible, 15 + 5 >= 20 triggers page 1. If
        // that load adds no items, loading stays true and no further call comes until resetState.
        if (!loading && mLayoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= totalItemCount) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, totalItemCount, view);
        }
    }

    public void resetState() {
        currentPage = 0;
        previousTotalItemCount = 0;
        loading = true;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
