/*
 * Handles the lookup that starts the listen screen. On success it stores the Recording, takes the
 * key from its call message, starts the message download, and separately fetches the sender's
 * profile through ListenProfileCallback.
 */
package com.evbetor.voyse;

import android.util.Log;
import android.widget.Toast;

import com.evbetor.voyse.utils.Recording;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

/**
 * Receives the recording for the listen screen. A missing record closes the screen.
 */
class ListenFirstCallback extends GetCallback<ParseObject>
{
    final ListenActivity activity;

    ListenFirstCallback(ListenActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void done(ParseObject object, ParseException e)
    {
        if (object == null)
        {
            Log.d("Listen Activity", "The getFirst request failed." + e.toString());
            Toast.makeText(this.activity.getBaseContext(), "Error Retrieving Voyse Message", Toast.LENGTH_LONG).show();
            this.activity.finish();
        }
        else
        {
            Log.d("Listen Activity", "Retrieved the object.");
            this.activity.recording = ((Recording)object);
            // ListenDownloadCallback reads encryptionKey when the download arrives, so the key is
            // stored before downloadMessage starts it.
            this.activity.encryptionKey = this.activity.recording.getCallMessage().getKey();
            this.activity.downloadMessage();
            // The sender fetch runs in the background next to the download, and both callbacks
            // write into the same activity.
            this.activity.recording.getSender().fetchIfNeededInBackground(new ListenProfileCallback(this));
        }
    }
}
