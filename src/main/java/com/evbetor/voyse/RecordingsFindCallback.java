/*
 * Receives the recordings query result for RecordingListFragment. A successful result is cached on
 * MainActivity and drawn, and the empty-state text is shown or hidden depending on whether any
 * rows came back. A failure logs the error and only hides the progress view.
 */
package com.evbetor.voyse;

import android.util.Log;
import android.view.View;

import com.evbetor.voyse.utils.Recording;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

class RecordingsFindCallback extends FindCallback<Recording>
{
    final RecordingListFragment fragment;

    RecordingsFindCallback(RecordingListFragment rlf)
    {
        fragment = rlf;
    }

    @Override
    public void done(List<Recording> results, ParseException e)
    {
        if((e == null) && (results != null))
        {
            // Replaces the cached list, an empty one too, so click positions line up with the new
            // adapter; showRecordings hides the progress view.
            fragment.mainActivity.recordings = results;
            fragment.showRecordings(fragment.mainActivity.recordings);
            if(results.isEmpty())
            {
                fragment.rootView.findViewById(R.id.no_message_text).setVisibility(View.VISIBLE);
            }
            else
            {
                fragment.rootView.findViewById(R.id.no_message_text).setVisibility(View.GONE);
            }
        }
        else
        {
            Log.d(fragment.logTag, "Error: " + e.getMessage());
            fragment.rootView.findViewById(R.id.rec_list_progress).setVisibility(View.INVISIBLE);
        }
        // Runs after either branch, ending the swipe-refresh spinner whether the query came from a
        // pull or from onResume.
        fragment.swipeContainer.setRefreshing(false);
    }
}
