/*
 * Sends one recorded reply to a single recipient in the background. onPreExecute shows a toast and
 * finishes the activity. doInBackground then reads the file at tempFilePath, passes the bytes
 * through PhoneNumberFormatter.encrypt, uploads them as a ParseFile, and saves a CallMessage, one
 * Recording and the current user together. The activity's recipient, tempFilePath and frequencyMap
 * must be set before execute(), since the background thread reads them. The result is 0 for
 * success and 1 for a caught failure, and it decides the toast and whether onMessageSent runs in
 * onPostExecute.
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

class QuickReplySendTask extends AsyncTask<Integer, Integer, Integer>
{
    final QuickReplyActivity activity;

    QuickReplySendTask(QuickReplyActivity qra)
    {
        activity = qra;
    }

    @Override
    protected void onPreExecute()
    {
        Toast.makeText(activity.getBaseContext(), "Encrypting Message...", Toast.LENGTH_LONG).show();
        // The activity is finished before the upload starts, but the task keeps its reference and
        // still calls methods on it afterwards.
        activity.finish();
    }

    @Override
    protected Integer doInBackground(Integer... params)
    {
        try
        {
            // Seconds since the epoch, rounded down: 12,345,678 ms gives 12345.678 and then 12345.
            // The same value names the uploaded file and goes into the CallMessage and
            // frequencyMap.
            int timestamp = (int)Math.floor(System.currentTimeMillis() / 1000d);
            activity.currentUser = ParseUser.getCurrentUser();
            CallMessage callMsg = new CallMessage();
            callMsg.setSender(activity.currentUser);
            callMsg.setRecipientCount(1);
            callMsg.setTimestamp(timestamp);
            File f = new File(activity.tempFilePath);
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
            // save() blocks until the upload finishes, so the file exists before setFile links it.
            // publishProgress then shows the sending toast on the UI thread.
            file.save();
            publishProgress(0);
            callMsg.setFile(file);
            ParseACL callMsgACL = new ParseACL();
            callMsgACL.setReadAccess(activity.currentUser, true);
            callMsgACL.setWriteAccess(activity.currentUser, true);
            // Together the two ACLs grant read and write to exactly the sender and the recipient.
            ArrayList toBeSaved = new ArrayList<>();
            ParseACL recordingACL = new ParseACL();
            recordingACL.setReadAccess(activity.recipient, true);
            recordingACL.setWriteAccess(activity.recipient, true);
            recordingACL.setReadAccess(activity.currentUser, true);
            recordingACL.setWriteAccess(activity.currentUser, true);
            callMsgACL.setReadAccess(activity.recipient, true);
            callMsgACL.setWriteAccess(activity.recipient, true);
            Recording recording = new Recording();
            recording.setCallMessage(callMsg);
            recording.setListened(false);
            recording.setRecipient(activity.recipient);
            recording.setSender(activity.currentUser);
            recording.setACL(recordingACL);
            // Keyed by the recipient's getObjectId(). The updated map is then stored on currentUser under
            // "frequencyMap" and goes into the same list.
            activity.frequencyMap.put(activity.recipient.getObjectId(), timestamp);
            toBeSaved.add(recording);
            activity.currentUser.put("frequencyMap", activity.frequencyMap);
            toBeSaved.add(activity.currentUser);
            callMsg.setACL(callMsgACL);
            toBeSaved.add(callMsg);
            // saveAll sends the Recording, the updated user and the CallMessage in one call.
            // onMessageSaved runs only if it returns without an exception, and it still runs on
            // the background thread.
            ParseObject.saveAll(toBeSaved);
            activity.onMessageSaved();
            return 0;
        }
        catch(ParseException ex)
        {
            // ParseException, FileNotFoundException and IOException all map to result 1; other exceptions are
            // not caught here.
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
        // Only 1 counts as failure; the 0 path calls onMessageSent with the single recipient.
        if(result == 1)
        {
            Toast.makeText(activity.getBaseContext(), "Error Sending Message", Toast.LENGTH_SHORT).show();
        }
        else
        {
            activity.onMessageSent(activity.recipient);
            Toast.makeText(activity.getBaseContext(), "Message Sent", Toast.LENGTH_SHORT).show();
        }
    }
}
