package com.ab.view.listener;

/**
 * Stand-in for AndBase's list listener (the library is not served): what the pull list view
 * calls on a pull-down refresh and on load-more.
 */
public interface AbOnListViewListener {
    void onRefresh();

    void onLoadMore();
}
