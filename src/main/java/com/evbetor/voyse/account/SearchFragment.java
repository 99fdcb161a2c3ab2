/*
 * A tab of AddFriendsActivity for finding other users by name. A click on the search button goes
 * through SearchClickListener to searchUsers, which queries Parse in the background.
 * SearchCallback fills searchResults and calls showResults, which builds a SearchResultsAdapter
 * over that list and attaches ResultItemClickListener. Selection state lives in the activity, so
 * the adapter and the click listener read it from there.
 */
package com.evbetor.voyse.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.evbetor.voyse.R;
import com.evbetor.voyse.utils.FriendListItem;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SearchFragment extends Fragment {


    StickyListHeadersListView userList = null;
    ParseUser currentUser = null;

    View rootView = null;
    SearchResultsAdapter adapter = null;
    /**
     * Set in onCreate by casting the host, so this fragment works only inside AddFriendsActivity.
     * The adapter, the callbacks and the click listener all reach the selection state and icons
     * through this field.
     */
    AddFriendsActivity activity = null;

    /**
     * Created once in onCreate and refilled in place by SearchCallback; the adapter shows this
     * same list.
     */
    ArrayList<FriendListItem> searchResults = null;
    ArrayList<FriendListItem> cachedResults = null;
    ProgressBar progressBar;
    Button searchButton;
    EditText searchField;
    public final String logTag = "Search Fragment";

    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is available here because a fragment is attached before onCreate runs.
        activity = (AddFriendsActivity) getActivity();
        this.currentUser = ParseUser.getCurrentUser();
        searchResults = new ArrayList<>();
        cachedResults = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        userList = (StickyListHeadersListView) rootView.findViewById(R.id.parse_user_list);
        progressBar = (ProgressBar) rootView.findViewById(R.id.parse_progress);
        searchField = (EditText) rootView.findViewById(R.id.search_text);
        searchButton = (Button) rootView.findViewById(R.id.search_button);
        // The spinner starts hidden; SearchClickListener shows it when a search begins.
        progressBar.setVisibility(View.GONE);
        searchButton.setOnClickListener(new SearchClickListener(this));
        return rootView;
    }


    /**
     * Matches users whose username or fullName contains the term, leaves out the signed-in user,
     * sorts by username and caps the result at 500. For example, "ann" finds username "joanna" or
     * full name "Joanne Smith".
     */
    public void searchUsers(String searchTerm) {

        ParseQuery<ParseUser> nameQuery = ParseUser.getQuery();
        nameQuery.whereContains("username", searchTerm);
        ParseQuery<ParseUser> fullNameQuery = ParseUser.getQuery();
        fullNameQuery.whereContains("fullName", searchTerm);

        List<ParseQuery<ParseUser>> queries = new ArrayList<>();
        queries.add(nameQuery);
        queries.add(fullNameQuery);

        // ParseQuery.or merges the two queries, and the constraints set after it apply to the
        // combined query.
        ParseQuery<ParseUser> userSearch = ParseQuery.or(queries);
        // The signed-in user never appears in the results, so they cannot select themselves.
        userSearch.whereNotEqualTo("objectId", currentUser.getObjectId());
        userSearch.orderByAscending("username");
        userSearch.setLimit(500);
        userSearch.findInBackground(new SearchCallback(this));
    }

    public void showResults(List<FriendListItem> results) {
        // The reply can arrive after the fragment has been detached. With no activity, the results
        // are not shown and the views stay as they are.
        if(getActivity() != null) {
            // A new adapter is built for each search instead of updating the old one.
            adapter = new SearchResultsAdapter(this, getActivity(), R.layout.add_friends_adapter, results);
            userList.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
            userList.setVisibility(View.VISIBLE);
            userList.setOnItemClickListener(new ResultItemClickListener(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows on return so that selection changes made on other tabs show here.
        // adapter stays null until the first successful search.
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }
}
