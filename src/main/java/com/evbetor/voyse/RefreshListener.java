/*
 * Connects the swipe gesture to RecordingListFragment.refresh, which queries recordings again;
 * RecordingsFindCallback later stops the spinner.
 */
package com.evbetor.voyse;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh hook; onRefresh() reloads the fragment's recordings.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final RecordingListFragment fragment;

    RefreshListener(RecordingListFragment rlf)
    {
        fragment = rlf;
    }

    @Override
    public void onRefresh()
    {
        fragment.refresh();
    }
}
