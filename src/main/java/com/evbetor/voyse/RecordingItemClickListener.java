/*
 * Handles taps on recording rows. An unplayed received recording with a call message opens
 * playback. Any other received recording needs two taps in a row on the same position before
 * QuickReplyActivity opens for its sender. Taps on sent rows do nothing.
 */
package com.evbetor.voyse;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.evbetor.voyse.utils.Recording;

class RecordingItemClickListener implements AdapterView.OnItemClickListener
{
    final RecordingListFragment fragment;

    RecordingItemClickListener(RecordingListFragment rlf)
    {
        fragment = rlf;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        // Positions index mainActivity.recordings, which is the same list the fragment hands its
        // adapter.
        Recording recording = fragment.mainActivity.recordings.get(position);
        // Received means the recipient's getObjectId() equals the current user's. A deleted recipient's row
        // was sent, as in the adapter.
        boolean received = recording.getRecipient() != null && recording.getRecipient().getObjectId().contentEquals(fragment.currentUser.getObjectId());
        if((recording.getCallMessage() != null) && received && !recording.isListened())
        {
            fragment.openPlayback(recording.getObjectId());
        }
        else if(received)
        {
            // selectedPosition is not reset after replying, so later taps on that row open the
            // reply screen at once.
            if((fragment.selectedPosition) == position)
            {
                Intent intent = new Intent(fragment.mainActivity, QuickReplyActivity.class);
                intent.putExtra("Recipient", recording.getSender().getObjectId());
                fragment.startActivity(intent);
            }
            else
            {
                fragment.selectedPosition = position;
                Toast.makeText(fragment.mainActivity, "Tap Again To Reply", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
