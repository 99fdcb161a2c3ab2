/*
 * Turns the downloaded message bytes into a playable file for the listen screen. On success the
 * bytes are decrypted with the activity's encryptionKey, except for the sender named below, and
 * written to a new private file whose name goes into filePath. The activity is then marked loaded,
 * its progress dialog is dismissed and the message is marked read. Download errors, a null array
 * and save failures each end in showError with their own message.
 */
package com.evbetor.voyse;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.evbetor.voyse.utils.PhoneNumberFormatter;
import com.parse.GetDataCallback;
import com.parse.ParseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class ListenDownloadCallback extends GetDataCallback
{
    final ListenActivity activity;

    ListenDownloadCallback(ListenActivity listenActivity)
    {
        this.activity = listenActivity;
    }

    @Override
    public void done(byte[] voyseArray, ParseException e)
    {
        if (e == null)
        {
            try
            {
                // When the sender's getUsername() is "Team Voyse", the bytes are used exactly as
                // downloaded, with no decryption.
                if (!this.activity.recording.getSender().getUsername().contentEquals("Team Voyse"))
                {
                    voyseArray = PhoneNumberFormatter.decrypt(voyseArray, this.activity.encryptionKey);
                }
                // A null array, whether from decrypt or from the download itself, skips the save
                // and reaches the decrypt error below.
                if (voyseArray != null)
                {
                    Toast.makeText(this.activity.getBaseContext(), "Voyse Decrypted", Toast.LENGTH_LONG).show();
                    // createTempFile only reserves a unique name in getFilesDir(). openFileOutput
                    // then reopens that name, because it resolves bare names against the same
                    // directory.
                    File tempOut = File.createTempFile("tempMessage.m4a", null, this.activity.getFilesDir());
                    this.activity.filePath = tempOut.getName();
                    FileOutputStream fos = this.activity.openFileOutput(this.activity.filePath, Context.MODE_PRIVATE);
                    try
                    {
                        fos.write(voyseArray);
                    }
                    finally
                    {
                        // Closing in finally releases the stream even when write throws, and the
                        // IOException still reaches the catch below.
                        fos.close();
                    }
                    // messageLoaded is set only after the write succeeds. If an IOException
                    // occurs, it stays false, and the error shows.
                    this.activity.messageLoaded = true;
                    this.activity.progressDialog.dismiss();
                    this.activity.markMessageRead();
                    // Returning here keeps the success path out of the decrypt-error handling that
                    // follows.
                    return;
                }
                Log.e("Listen Activity", "Error Decrypting Message");
                this.activity.showError("Error Decrypting Message");
            }
            catch (IOException ioException)
            {
                Log.e("Listen Activity", ioException.getMessage());
                this.activity.showError("Error Saving Message");
            }
        }
        else
        {
            Log.e("Listen Activity", e.getMessage());
            this.activity.showError("Error Downloading Message");
        }
    }
}
