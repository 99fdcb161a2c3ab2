/*
 * Shows the Facebook tab of the add-friends screen. If the signed-in user is linked to Facebook,
 * it sends a friends request to the Graph API that reports to FacebookFriendsCallback. Otherwise
 * it hides the spinner and offers a link button. showFriends binds items to the sticky-header list
 * and takes the friends relation from the hosting AddFriendsActivity.
 */
package com.evbetor.voyse.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evbetor.voyse.R;
import com.evbetor.voyse.utils.FriendListItem;
import com.facebook.Request;
import com.facebook.model.GraphUser;
import com.parse.ParseFacebookUtils;
import com.parse.ParseRelation;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FacebookFriendsFragment extends Fragment {

    public final String tag = "Add Fb Friends Fragment";

    ParseUser currentUser = null;
    View rootView = null;

    TextView emptyView;
    ProgressBar progress;
    StickyListHeadersListView friendsList;
    FacebookFriendsAdapter adapter;
    Button linkButton;

    AddFriendsActivity activity = null;
    List<ParseUser> parseFriends = null;
    List<GraphUser> friends = null;
    List<String> friendIds = null;

    List<FriendListItem> items = null;

    ParseRelation<ParseUser> friendsRelation = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.activity = (AddFriendsActivity) this.getActivity();
        // Read once, so a later change to the activity's currentUser is not seen here.
        this.currentUser = this.activity.currentUser;

        this.parseFriends = new ArrayList<>();
        this.friends = new ArrayList<>();
        this.friendIds = new ArrayList<>();

        this.items = new ArrayList<>();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.rootView = inflater.inflate(R.layout.fragment_add_fb_friends, container, false);

        this.emptyView = (TextView) this.rootView.findViewById(R.id.no_fb_friends);
        this.progress = (ProgressBar) this.rootView.findViewById(R.id.fb_progress);
        this.friendsList = (StickyListHeadersListView) this.rootView.findViewById(R.id.fb_user_list);
        this.linkButton = (Button) this.rootView.findViewById(R.id.link_button);

        // The result of ParseFacebookUtils.isLinked for this user decides between loading friends and
        // showing the link button.
        if (ParseFacebookUtils.isLinked(this.currentUser))
        {
            this.loadFriends();
        }
        else
        {
            this.progress.setVisibility(View.GONE);
            linkButton.setVisibility(View.VISIBLE);
            linkButton.setOnClickListener(new FacebookLinkClickListener(this));
        }

        return rootView;
    }

    //function for getting Facebook friends

    public void loadFriends()
    {
        // The request runs with the Facebook session held by ParseFacebookUtils. executeAsync
        // returns at once, and the callback receives the response.
        Request friendRequest = Request.newMyFriendsRequest(ParseFacebookUtils.getSession(), new FacebookFriendsCallback(this));
        friendRequest.executeAsync();
    }

    public void showFriends()
    {
        // getActivity() returns null once the fragment is detached, so a callback arriving after
        // the screen is gone does nothing.
        if (this.getActivity() != null)
        {
            // The activity sets this relation only in loadFriends on resume, so it is read here
            // and not at creation.
            this.friendsRelation = this.activity.friendsRelation;

            // Each call builds a new adapter over items. AddFriendsActivity.refreshLists uses it
            // once it is non-null.
            this.adapter = new FacebookFriendsAdapter(this, this.getActivity(), R.layout.add_friends_adapter, this.items);
            this.friendsList.setAdapter(this.adapter);
            this.friendsList.setOnItemClickListener(new FacebookFriendClickListener(this));

            // INVISIBLE keeps the spinner's space in the layout, unlike GONE, which is used when
            // the account is unlinked.
            this.progress.setVisibility(View.INVISIBLE);
        }
    }
}
