package com.evbetor.voyse;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.ProgressBar;

import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Records and sends one message to the user whose object id is the "Recipient" extra. The user is
 * loaded (QuickReplyUserCallback) before MicFragment is shown; a finished recording asks Send or
 * Discard (SendMessageDialog), and Send runs QuickReplySendTask.
 */
public class QuickReplyActivity extends ActionBarActivity
{
    private final String tag = "QuickReplyActivity";

    ParseUser currentUser;
    ParseUser recipient;
    String tempFilePath;
    Map<String, Integer> frequencyMap;
    ProgressBar loadingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_reply);
        loadingBar = (ProgressBar) findViewById(R.id.quick_reply_progress);

        currentUser = ParseUser.getCurrentUser();
        frequencyMap = (Map<String, Integer>) currentUser.get("frequencyMap");
        if (frequencyMap == null)
        {
            frequencyMap = new HashMap<String, Integer>();
        }

        ParseQuery<ParseUser> query = ParseUser.getQuery();
        query.getInBackground(getIntent().getStringExtra("Recipient"), new QuickReplyUserCallback(this));
    }

    /** MicFragment has stopped recording into tempFilePath. **/
    void showConfirmDialog()
    {
        new SendMessageDialog().show(getSupportFragmentManager(), "SendMessageDialog");
    }

    /** The dialog's Send button. **/
    void sendInBackground()
    {
        new QuickReplySendTask(this).execute(0);
    }

    /** The dialog's Discard button: nothing is sent, the recording is dropped and the screen closes. **/
    void discardAndClose()
    {
        new File(tempFilePath).delete();
        finish();
    }

    /** Runs on the task's background thread once everything is saved. **/
    void onMessageSaved()
    {
        Log.i(tag, "Message saved");
    }

    /** Lets the recipient know a message is waiting. **/
    void onMessageSent(ParseUser user)
    {
        SendActivity.notifyRecipient(currentUser, user);
    }
}
