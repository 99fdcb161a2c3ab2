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
        // An empty result shows the "no messages" text and hides the progress view. It leaves the
        // cached list unchanged.
        if((e == null) && (results != null))
        {
            if(results.isEmpty())
            {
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
            fragment.swipeContainer.setRefreshing(false);
        }
        else
        {
            Log.d(fragment.logTag, "Error: " + e.getMessage());
        }
    }
}
