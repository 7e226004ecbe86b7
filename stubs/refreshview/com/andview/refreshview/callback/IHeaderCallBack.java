/*
 * Stand-in for XRefreshView com.andview.refreshview (not served by any registry): only the members
 * this app calls.
 */
package com.andview.refreshview.callback;

/**
 * A custom header (XRefreshView.setCustomHeaderView) implements this to follow the pull.
 */
public interface IHeaderCallBack {

    /** Not refreshing, pull not yet far enough. */
    void onNormal();

    /** Pulled far enough: releasing now refreshes. */
    void onReady();

    void onRefreshing();

    void onFinish(boolean success);

    /** The header moved: pulled fraction of its height, visible height and its own height. */
    void onMove(double movePercent, int visibleHeight, int headerHeight);

    void setRefreshTime(long lastRefreshTime);

    void hide();

    void show();

    /** Height to pull before a release refreshes. */
    int getHeaderHeight();
}
