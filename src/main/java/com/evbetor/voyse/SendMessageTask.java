/*
 * Encrypts and sends one recording to every user in the activity's selectedRecipients, off the UI
 * thread. onPreExecute shows a toast and finishes the activity. doInBackground reads filePath,
 * runs the bytes through PhoneNumberFormatter.encrypt and uploads a ParseFile. It then builds one
 * shared CallMessage plus one Recording per recipient and saves them with the current user in a
 * single saveAll. publishProgress fires once after the upload, and onPostExecute either reports
 * failure or hands selectedRecipients to onMessageSent.
 */
package com.evbetor.voyse;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.evbetor.voyse.utils.CallMessage;
import com.evbetor.voyse.utils.PhoneNumberFormatter;
import com.evbetor.voyse.utils.Recording;
import com.parse.ParseACL;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

class SendMessageTask extends AsyncTask<Integer, Integer, Integer>
{
    final SendActivity activity;

    SendMessageTask(SendActivity sa)
    {
        activity = sa;
    }

    @Override
    protected void onPreExecute()
    {
        Toast.makeText(activity.getBaseContext(), "Encrypting Message...", Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    protected Integer doInBackground(Integer... params)
    {
        try
        {
            int timestamp = (int)Math.floor(System.currentTimeMillis() / 1000d);
            activity.currentUser = ParseUser.getCurrentUser();
            CallMessage callMsg = new CallMessage();
            callMsg.setSender(activity.currentUser);
            // With an empty selection the count is 0 and the loop adds no Recording, so only the
            // user and the CallMessage are saved.
            callMsg.setRecipientCount(activity.selectedRecipients.size());
            callMsg.setTimestamp(timestamp);
            File f = new File(activity.filePath);
            byte[] buffer = new byte[(int)f.length()];
            FileInputStream fis = new FileInputStream(f);
            try
            {
                fis.read(buffer);
            }
            finally
            {
                fis.close();
            }
            byte[] encryptedBuffer = PhoneNumberFormatter.encrypt(buffer, callMsg);
            ParseFile file = new ParseFile(timestamp + "", encryptedBuffer);
            file.save();
            publishProgress(0);
            callMsg.setFile(file);
            // callMsgACL is built up across the loop, so afterwards the sender and every recipient
            // can read and write the one CallMessage.
            ParseACL callMsgACL = new ParseACL();
            callMsgACL.setReadAccess(activity.currentUser, true);
            callMsgACL.setWriteAccess(activity.currentUser, true);
            ArrayList toBeSaved = new ArrayList<>();
            for(ParseUser u : activity.selectedRecipients)
            {
                // Each Recording gets its own ACL limited to its recipient and the sender, so one
                // recipient is not granted another's Recording.
                ParseACL recordingACL = new ParseACL();
                recordingACL.setReadAccess(u, true);
                recordingACL.setWriteAccess(u, true);
                recordingACL.setReadAccess(activity.currentUser, true);
                recordingACL.setWriteAccess(activity.currentUser, true);
                callMsgACL.setReadAccess(u, true);
                callMsgACL.setWriteAccess(u, true);
                Recording recording = new Recording();
                recording.setCallMessage(callMsg);
                recording.setListened(false);
                recording.setRecipient(u);
                recording.setSender(activity.currentUser);
                recording.setACL(recordingACL);
                // Every recipient gets the same timestamp in frequencyMap, overwriting any earlier
                // value under that object id.
                activity.frequencyMap.put(u.getObjectId(), timestamp);
                toBeSaved.add(recording);
            }
            activity.currentUser.put("frequencyMap", activity.frequencyMap);
            toBeSaved.add(activity.currentUser);
            // The ACL is set after the loop, so it carries every recipient's grants when saveAll
            // runs.
            callMsg.setACL(callMsgACL);
            toBeSaved.add(callMsg);
            ParseObject.saveAll(toBeSaved);
            activity.onMessageSaved();
            return 0;
        }
        catch(ParseException ex)
        {
            Log.e("SendActivity", ex.toString());
            return 1;
        }
        catch(FileNotFoundException ex)
        {
            Log.e("SendActivity", ex.toString());
            return 1;
        }
        catch(IOException ex)
        {
            Log.e("SendActivity", ex.toString());
            return 1;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress)
    {
        Toast.makeText(activity.getBaseContext(), "Sending Message...", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPostExecute(Integer result)
    {
        // Any result other than 1 counts as success, and only 0 from a completed save reaches that
        // path.
        if(result == 1)
        {
            Toast.makeText(activity.getBaseContext(), "Error Sending Message", Toast.LENGTH_SHORT).show();
        }
        else
        {
            activity.onMessageSent(activity.selectedRecipients);
            Toast.makeText(activity.getBaseContext(), "Message Sent", Toast.LENGTH_SHORT).show();
        }
    }
}
