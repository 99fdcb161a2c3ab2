package com.evbetor.voyse;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;

import com.parse.go;
import com.parse.jt;
import com.parse.jv;
import com.parse.kr;
import com.parse.mn;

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
    private final String tag = "SendActivity";

    mn currentUser;
    String filePath;
    ListView recipientList;
    RecipientListAdapter recipientAdapter;
    ArrayList<mn> userList = new ArrayList<mn>();
    ArrayList<mn> selectedRecipients = new ArrayList<mn>();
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
        currentUser = mn.j();
        // The map of last send times per recipient id is kept on the user and saved back with
        // each message.
        frequencyMap = (Map<String, Integer>) currentUser.get("frequencyMap");
        if (frequencyMap == null)
        {
            frequencyMap = new HashMap<String, Integer>();
        }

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
        kr<mn> friendsRelation = currentUser.t("friendsRelation");
        jv<mn> query = friendsRelation.a();
        query.f("username");
        query.a(new UsersFindCallback(this));
    }

    void showRecipients()
    {
        recipientAdapter = new RecipientListAdapter(this, this, R.layout.recipient_list_adapter, userList);
        recipientList.setAdapter(recipientAdapter);
    }

    final void sendMessage()
    {
        new SendMessageTask(this).execute(0);
    }

    /** Runs on the task's background thread once everything is saved. **/
    void onMessageSaved()
    {
        Log.i(tag, "Message saved");
    }

    /** Lets every recipient know a message is waiting. **/
    void onMessageSent(List<mn> recipients)
    {
        for (mn user : recipients)
        {
            notifyRecipient(currentUser, user);
        }
    }

    /** Pushes "<sender> sent you a message" to the recipient's installations. **/
    static void notifyRecipient(mn sender, mn user)
    {
        jv<go> query = go.d();
        query.a("owner", user);

        jt push = new jt();
        push.a(query);

        JSONObject data = new JSONObject();
        try
        {
            data.put("action", "com.evbetor.voyse.NOTIFICATION");
            data.put("badge", "Increment");
            data.put("alert", sender.f() + " sent you a message");
        }
        catch (JSONException e)
        {
            Log.e("SendActivity", e.toString());
        }
        push.a(data);
        push.b();
    }
}
