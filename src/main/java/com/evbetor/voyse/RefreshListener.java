package com.evbetor.voyse;

import android.support.v4.widget.aq;

/**
 * Pull-to-refresh hook; a() reloads the fragment's recordings.
 */
class RefreshListener implements aq
{
    final RecordingListFragment fragment;

    RefreshListener(RecordingListFragment rlf)
    {
        fragment = rlf;
    }

    @Override
    public void a()
    {
        fragment.refresh();
    }
}
