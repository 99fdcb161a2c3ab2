/*
 * Builds the recipient picker for a recording. onCreate reads the file path and the user's
 * frequencyMap, then queries the user's friendsRelation sorted by username. The results go to
 * UsersFindCallback, and showRecipients binds userList to the list view. The send button runs
 * SendMessageTask. notifyRecipient sends one push per recipient and is also used by
 * QuickReplyActivity.
 */
package com.evbetor.voyse;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;

import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.ParseQuery;
import com.parse.ParseRelation;
import com.parse.ParseUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the current user and their friends; taps choose the recipients and the send button sends
 * the recording named by the "FILENAME" extra through SendMessageTask.
 */
public class SendActivity extends ActionBarActivity
{
    /**
     * Log tag used by onMessageSaved.
     */
    private final String tag = "SendActivity";

    ParseUser currentUser;
    String filePath;
    ListView recipientList;
    RecipientListAdapter recipientAdapter;
    /**
     * Created once, so the adapter made in showRecipients wraps this same list object.
     */
    ArrayList<ParseUser> userList = new ArrayList<ParseUser>();
    /**
     * Both selection holders start empty, so nothing is chosen until the user taps a row.
     */
    ArrayList<ParseUser> selectedRecipients = new ArrayList<ParseUser>();
    HashMap<String, Boolean> selectionMap = new HashMap<String, Boolean>();
    Map<String, Integer> frequencyMap;
    Drawable selectedIcon;
    Drawable unselectedIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send);

        filePath = getIntent().getStringExtra("FILENAME");
        currentUser = ParseUser.getCurrentUser();
        // The map of last send times per recipient id is kept on the user and saved back with
        // each message.
        frequencyMap = (Map<String, Integer>) currentUser.get("frequencyMap");
        // A user with no stored map gets an empty one; the cast above is unchecked.
        if (frequencyMap == null)
        {
            frequencyMap = new HashMap<String, Integer>();
        }

        // Both icons are loaded once here rather than per row.
        selectedIcon = getResources().getDrawable(R.drawable.purple_circle);
        unselectedIcon = getResources().getDrawable(R.drawable.purple_circle_hollow);

        recipientList = (ListView) findViewById(R.id.recipient_list);
        recipientList.setOnItemClickListener(new RecipientSelectListener(this));

        Button sendButton = (Button) findViewById(R.id.send_button);
        sendButton.setOnClickListener(new SendClickListener(this));

        loadFriends();
    }

    void loadFriends()
    {
        ParseRelation<ParseUser> friendsRelation = currentUser.getRelation("friendsRelation");
        ParseQuery<ParseUser> query = friendsRelation.getQuery();
        // The server sorts the friends, so the list shows them alphabetically by username.
        query.orderByAscending("username");
        query.findInBackground(new UsersFindCallback(this));
    }

    void showRecipients()
    {
        // Each call builds a new adapter and replaces any earlier one.
        recipientAdapter = new RecipientListAdapter(this, this, R.layout.recipient_list_adapter, userList);
        recipientList.setAdapter(recipientAdapter);
    }

    final void sendMessage()
    {
        // The upload runs in SendMessageTask's background work, not on the UI thread.
        new SendMessageTask(this).execute(0);
    }

    /** Runs on the task's background thread once everything is saved. **/
    void onMessageSaved()
    {
        Log.i(tag, "Message saved");
    }

    /** Lets every recipient know a message is waiting. **/
    void onMessageSent(List<ParseUser> recipients)
    {
        // One push per recipient, so an empty list sends none.
        for (ParseUser user : recipients)
        {
            notifyRecipient(currentUser, user);
        }
    }

    /** Pushes "<sender> sent you a message" to the recipient's installations. **/
    static void notifyRecipient(ParseUser sender, ParseUser user)
    {
        // Matches every installation whose owner is the recipient, so each of their devices is
        // targeted.
        ParseQuery<ParseInstallation> query = ParseInstallation.getQuery();
        query.whereEqualTo("owner", user);

        ParsePush push = new ParsePush();
        push.setQuery(query);

        JSONObject data = new JSONObject();
        try
        {
            data.put("action", "com.evbetor.voyse.NOTIFICATION");
            // "Increment" asks the push service to raise the app badge by one where badges exist.
            data.put("badge", "Increment");
            data.put("alert", sender.getUsername() + " sent you a message");
        }
        catch (JSONException e)
        {
            // If a put fails, the push still goes out with the keys already set.
            Log.e("SendActivity", e.toString());
        }
        push.setData(data);
        // The send result isn't checked, so a failed push goes unreported.
        push.sendInBackground();
    }
}
