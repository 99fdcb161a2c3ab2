package com.evbetor.voyse;

import android.util.Log;
import android.view.View;

import com.evbetor.voyse.utils.Recording;
import com.parse.fj;
import com.parse.q;

import java.util.List;

class RecordingsFindCallback extends q<Recording>
{
    final RecordingListFragment fragment;

    RecordingsFindCallback(RecordingListFragment rlf)
    {
        fragment = rlf;
    }

    @Override
    public void a(List<Recording> results, fj e)
    {
        // An empty result empties the list, shows the "no messages" text and hides the progress
        // view.
        if((e == null) && (results != null))
        {
            if(results.isEmpty())
            {
                fragment.mainActivity.recordings = results;
                fragment.showRecordings(fragment.mainActivity.recordings);
                View v = fragment.rootView.findViewById(R.id.no_message_text);
                v.setVisibility(View.VISIBLE);
                v = fragment.rootView.findViewById(R.id.rec_list_progress);
                v.setVisibility(View.INVISIBLE);
            }
            else
            {
                // Replaces the cached list so click positions line up with the new adapter.
                fragment.mainActivity.recordings = results;
                fragment.showRecordings(fragment.mainActivity.recordings);
                fragment.rootView.findViewById(R.id.no_message_text).setVisibility(View.GONE);
            }
        }
        else
        {
            Log.d(fragment.logTag, "Error: " + e.getMessage());
            fragment.rootView.findViewById(R.id.rec_list_progress).setVisibility(View.INVISIBLE);
        }
        fragment.swipeContainer.setRefreshing(false);
    }
}
