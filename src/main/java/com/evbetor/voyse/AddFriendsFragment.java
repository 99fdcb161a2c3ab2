/*
 * Shows the current user's friends in a sticky-header list, and its options menu opens an
 * add-friends screen. Each onResume calls loadFriends, which queries the user's "friendsRelation"
 * in the background and hands the results to FriendsQueryCallback. loadUsers queries users whose
 * own friendsRelation holds the current user, leaves out anyone already in friendsList, and hands
 * the results to AddedMeQueryCallback. setupAdapter joins usersList and friendsList into one list
 * and binds it to the sticky list. sendFriendRequest sends a push to the devices of a given user.
 */
package com.evbetor.voyse;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evbetor.voyse.account.AddFriendsActivity;
import com.evbetor.voyse.utils.FriendListItem;
import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.ParseQuery;
import com.parse.ParseRelation;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class AddFriendsFragment extends Fragment
{
   /**
    * Used as the log tag when building the push payload in sendFriendRequest fails.
    */
   public final String tag = "Add Parse Friends Fragment";
   ParseUser currentUser = null;
   private StickyListHeadersListView stickyList = null;
   View rootView = null;
   MainActivity mainActivity = null;
   ProgressBar progressBar;
   ParseRelation<ParseUser> friendsRelation = null;
   ArrayList<FriendListItem> friendsList = null;
   ArrayList<FriendListItem> usersList = null;
   /**
    * Keyed by user objectId; markUnselected adds any missing key with the value false.
    */
   HashMap<String, Boolean> selectedUsers = null;
   FriendsListAdapter adapter;
   TextView statusText;
   ImageView imageView;
   Drawable circleDrawable;
   Drawable hollowCircleDrawable;
   List<FriendListItem> listItems;

   @Override
   public void onCreate(Bundle savedInstanceState) 
   {
      super.onCreate(savedInstanceState);
      // The cast throws ClassCastException if another activity hosts this fragment; the menu
      // handler needs mainActivity to start the add-friends screen.
      mainActivity = (MainActivity)getActivity();
      friendsList = new ArrayList<FriendListItem>();
      usersList = new ArrayList<FriendListItem>();
      selectedUsers = new HashMap<String, Boolean>();
      circleDrawable = getResources().getDrawable(R.drawable.purple_circle);
      hollowCircleDrawable = getResources().getDrawable(R.drawable.purple_circle_hollow);
      currentUser = ParseUser.getCurrentUser();
      setHasOptionsMenu(true);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      rootView = inflater.inflate(R.layout.fragment_manage_friends, container, false);
      stickyList = (StickyListHeadersListView) rootView.findViewById(R.id.parse_user_list);
      progressBar = (ProgressBar)rootView.findViewById(R.id.parse_progress);
      currentUser = ParseUser.getCurrentUser();
      return rootView;
   }

   public void setupAdapter( )
   {
      // getActivity is null once the fragment is detached, so a late callback does nothing here,
      // and the progress bar stays visible.
      if (getActivity() != null)
      {
         listItems = new ArrayList<FriendListItem>();
         // usersList entries come first, then friendsList. With 2 users and 3 friends, positions
         // 0-1 are users and positions 2-4 are friends.
         listItems.addAll(usersList);
         listItems.addAll(friendsList);
         adapter = new FriendsListAdapter(this, getActivity(), R.layout.add_friends_adapter, listItems);
         stickyList.setAdapter(adapter);
         stickyList.setOnItemClickListener(new FriendItemClickListener(this));
         progressBar.setVisibility(View.INVISIBLE);
      }
   }

   @Override
   public void onPause()
   {
      super.onPause();
   }

   @Override
   public void onResume()
   {
      super.onResume();
      // The query runs on every resume. notifyDataSetChanged redraws the existing adapter with the
      // current listItems before the new results arrive.
      loadFriends();
      if (adapter != null)
         adapter.notifyDataSetChanged();
   }



   protected void loadFriends()
   {
      friendsRelation = currentUser.getRelation("friendsRelation");
      ParseQuery<ParseUser> query = friendsRelation.getQuery();
      query.orderByAscending("username");
      // With CACHE_THEN_NETWORK, Parse may call the callback twice: first with cached results,
      // then with network results.
      query.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);
      query.findInBackground(new FriendsQueryCallback(this));
   }

   protected void loadUsers()
   {
      // The exclusion list comes from friendsList, so it is only complete once the friends are
      // loaded. If friendsList is empty, no user is excluded.
      ArrayList<String> objectIDs = new ArrayList<String>();
      for (FriendListItem friend : friendsList)
      {
         objectIDs.add(friend.getUser().getObjectId());
      }

      ParseQuery<ParseUser> usersQuery = ParseUser.getQuery();
      // For a relation key, whereEqualTo matches users whose friendsRelation contains currentUser.
      usersQuery.whereEqualTo("friendsRelation", currentUser);
      usersQuery.orderByAscending("username");
      usersQuery.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);
      usersQuery.whereNotContainedIn("objectId", objectIDs);

      usersQuery.findInBackground(new AddedMeQueryCallback(this));      
   }

   /**
    * Mutates and returns the same map. Entries that already exist keep their value. For example,
    * {a:true} with items a and b becomes {a:true, b:false}. A duplicate item adds its key only
    * once.
    */
   public HashMap<String, Boolean> markUnselected(HashMap<String, Boolean> selections, ArrayList<FriendListItem> items)
   {
      for (FriendListItem item : items)
      {
         if (!selections.containsKey(item.getUser().getObjectId()))
         {
            selections.put(item.getUser().getObjectId(), false);
         }
      }
      return selections;
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
   {
      inflater.inflate(R.menu.friend_fragment, menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) 
   {
      // Only add_friends is handled here; any other item goes to the superclass.
      switch (item.getItemId()) 
      {
         case R.id.add_friends:
         Intent i = new Intent(mainActivity, AddFriendsActivity.class);
         startActivity(i);
         // overridePendingTransition has to follow startActivity directly, so the slide animations
         // apply to this transition.
         mainActivity.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
         return true;  
      }
      return super.onOptionsItemSelected(item);
   }

   final void sendFriendRequest(ParseUser user)
   {
      // Targets installations whose "owner" field equals the user. If the user has none, the push
      // reaches no device.
      ParseQuery<ParseInstallation> query = ParseInstallation.getQuery();
      query.whereEqualTo("owner", user);

      ParsePush push = new ParsePush();
      push.setQuery(query);

      JSONObject data = new JSONObject();
      // If a put fails, the error is logged and the push is still sent with the keys already
      // added.
      try
      {
         data.put("action", "com.evbetor.voyse.NOTIFICATION");
         data.put("badge", "Increment");
         data.put("alert", currentUser.getUsername() + " added you");
      }
      catch (JSONException e)
      {
         Log.e(tag, e.toString());
      }
      push.setData(data);
      push.sendInBackground();
   }
}
