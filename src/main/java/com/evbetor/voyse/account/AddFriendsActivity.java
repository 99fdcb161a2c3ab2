/*
 * Hosts the add-friends screen: a ViewPager holding the Facebook, phonebook and search fragments,
 * with listeners for the matching action bar tabs and page changes. The activity keeps the state
 * the fragments share: the current user, that user's friendsRelation, a name-sorted selection
 * list, contact items, a map from object id to selected flag, and the checked and unchecked icons.
 * Each resume reloads the existing friends through AddFriendsUsersCallback, or closes the screen
 * when no user is signed in. saveFriends queries users outside the selection and hands them to
 * ContactsUsersCallback.
 */
package com.evbetor.voyse.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.evbetor.voyse.R;
import com.evbetor.voyse.utils.FriendListItem;
import com.parse.ParseFacebookUtils;
import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.ParseQuery;
import com.parse.ParseRelation;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendsActivity extends ActionBarActivity {

    public final String tag = "Add Friends Activity";

    PhonebookFriendsFragment contactsFragment = null;
    FacebookFriendsFragment facebookFragment = null;
    SearchFragment searchFragment = null;

    ViewPager pager;
    AddFriendsPagerAdapter pagerAdapter;

    /**
     * Set in loadFriends, so it stays null until the first resume with a signed-in user.
     */
    ParseRelation<ParseUser> friendsRelation = null;

    ArrayList<FriendListItem> selectedItems = null;
    ArrayList<FriendListItem> contactItems = null;

    /**
     * Keyed by user object id. buildSelectedMap fills ids that are missing with false.
     */
    HashMap<String, Boolean> selectedMap = null;

    Drawable checkedIcon;
    Drawable uncheckedIcon;

    ParseUser currentUser = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friends);

        ActionBar actionBar = this.getSupportActionBar();

        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        this.contactsFragment = new PhonebookFriendsFragment();
        this.facebookFragment = new FacebookFriendsFragment();
        this.searchFragment = new SearchFragment();

        this.pagerAdapter = new AddFriendsPagerAdapter(this, this.getSupportFragmentManager());
        this.pager = (ViewPager) this.findViewById(R.id.pager);
        this.pager.setAdapter(this.pagerAdapter);
        // With only three pages, a limit of 4 keeps every page alive offscreen, so each fragment's
        // list and adapter survive swiping.
        this.pager.setOffscreenPageLimit(4);
        this.pager.setOnPageChangeListener(new AddFriendsPageListener(this));

        // tab navigation mode
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        AddFriendsTabListener tabListener = new AddFriendsTabListener(this);
        actionBar.addTab(actionBar.newTab().setText("Facebook").setTabListener(tabListener));
        actionBar.addTab(actionBar.newTab().setText("Phonebook").setTabListener(tabListener));
        actionBar.addTab(actionBar.newTab().setText("Search").setTabListener(tabListener));

        // Created fresh in each onCreate, so a selection is not restored when the activity is
        // recreated.
        this.selectedItems = new ArrayList<>();
        this.contactItems = new ArrayList<>();

        this.selectedMap = new HashMap<>();

        checkedIcon = getResources().getDrawable(R.drawable.purple_circle);
        uncheckedIcon = getResources().getDrawable(R.drawable.purple_circle_hollow);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reading the user on every resume means a sign-out elsewhere closes this screen when it
        // returns.
        currentUser = ParseUser.getCurrentUser();
        if (currentUser != null)
        {
            loadFriends();
        }
        else
        {
            finish();
        }
    }

    protected void loadFriends()
    {
        // The relation is kept on the activity, and FacebookFriendsFragment reads it from here when
        // showing friends.
        this.friendsRelation = this.currentUser.getRelation("friendsRelation");
        ParseQuery<ParseUser> idQuery = this.friendsRelation.getQuery();
        idQuery.orderByAscending("username");
        // NETWORK_ELSE_CACHE falls back to the cached result only when the network request fails.
        idQuery.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE);
        idQuery.findInBackground(new AddFriendsUsersCallback(this));
    }
    /**
     * Builds the query from the getObjectId() values of the selected friends. An empty selection gives an
     * empty id list.
     */
    protected void saveFriends()
    {
        ArrayList<String> ownerIds = new ArrayList<>();

        for(FriendListItem friendListItem : this.selectedItems)
        {
            ownerIds.add(friendListItem.getUser().getObjectId());
        }

        ParseQuery<ParseUser> friendsQuery = ParseUser.getQuery();
        // whereEqualTo on a relation key matches users whose own friendsRelation contains the
        // current user.
        friendsQuery.whereEqualTo("friendsRelation", this.currentUser);
        friendsQuery.orderByAscending("username");
        // CACHE_THEN_NETWORK can call the callback twice, first with cached results and then with
        // network results, so ContactsUsersCallback may run twice per call.
        friendsQuery.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);
        // An empty ownerIds list excludes nothing.
        friendsQuery.whereNotContainedIn("objectId", ownerIds);
        friendsQuery.findInBackground(new ContactsUsersCallback(this));
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Replaces the default exit transition with the slide animations, and is applied after the
        // base class starts finishing.
        this.overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.add_friends, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every item reports as handled, including items the base class does not consume.
        switch(item.getItemId())
        {
            case android.R.id.home:
                this.onBackPressed();
                break;

            default:
                super.onOptionsItemSelected(item);
                break;
        }
        return true;
    }

    /**
     * Adds a false entry for each friend whose getObjectId() is not yet a key, and never changes existing
     * values. It mutates the given map and returns it. Example: {A=true} with friends A and B
     * becomes {A=true, B=false}.
     */
    public HashMap<String, Boolean> buildSelectedMap(HashMap<String, Boolean> map, ArrayList<FriendListItem> list)
    {
        for(FriendListItem friendListItem : list)
        {
            if(!map.containsKey(friendListItem.getUser().getObjectId()))
            {
                map.put(friendListItem.getUser().getObjectId(), false);
            }
        }

        return map;
    }

    // inserts the item in name order, skipping it if the name is already present
    public ArrayList<FriendListItem> addToSelection(ArrayList<FriendListItem> listItems, FriendListItem listItem)
    {
        String text = listItem.getName();

        int index = 0;
        int comparison;

        while(index < listItems.size())
        {
            // compareTo is case-sensitive, so uppercase names sort before lowercase ones. For
            // example, inserting Bob into [Amy, Cal] compares negative at Cal and gives [Amy, Bob,
            // Cal]. Matching is by name only, so two users with the same name cannot both be
            // selected.
            comparison = text.compareTo(listItems.get(index).getName());
            if(comparison == 0)
            {
                return listItems;
            }
            else if(comparison < 0)
            {
                listItems.add(index++, listItem);
                return listItems;
            }
            index++;
        }

        // Reached when the list is empty or the name sorts after every entry, so the item goes at
        // the end.
        listItems.add(index++, listItem);
        return listItems;
    }

    public void sendFriendRequest(ParseUser user)
    {
        // The push goes to installations whose owner field equals the given user, which reaches
        // each device registered to that user.
        ParseQuery<ParseInstallation> query = ParseInstallation.getQuery();
        query.whereEqualTo("owner", user);

        ParsePush push = new ParsePush();
        push.setQuery(query);

        JSONObject notification = new JSONObject();

        try {
            // In Parse push data, action names the intent broadcast on arrival, badge Increment
            // raises the app badge by one, and alert is the visible text.
            notification.put("action", "com.evbetor.voyse.NOTIFICATION");
            notification.put("badge", "Increment");
            notification.put("alert", currentUser.getUsername() + " added you");
        } catch (JSONException e) {
            // A JSONException skips only the keys after it, and the push is still sent with
            // whatever was added.
            Log.e("Add Friends Activity", e.toString());
        }
        push.setData(notification);
        push.sendInBackground();
    }

    // Redraws the three tabs' lists; an adapter stays null until its tab has built its list.
    void refreshLists()
    {
        if (this.facebookFragment.adapter != null)
            this.facebookFragment.adapter.notifyDataSetChanged();
        if (this.contactsFragment.adapter != null)
            this.contactsFragment.adapter.notifyDataSetChanged();
        if (this.searchFragment.adapter != null)
            this.searchFragment.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed on to ParseFacebookUtils.finishAuthentication, after the base class.
        ParseFacebookUtils.finishAuthentication(requestCode, resultCode, data);
    }

}
