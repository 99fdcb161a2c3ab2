/*
 * Shows the current user's most recent recordings, sent or received, in a pull-to-refresh list.
 * onResume draws any recordings cached on MainActivity right away and then starts a query.
 * RecordingsFindCallback stores the result back on MainActivity and redraws through
 * showRecordings. The scroll listener, the item click listener and the row adapter all read this
 * fragment's fields, so onCreate must set mainActivity and currentUser before the view exists. The
 * status-icon drawables are loaded once here and shared by every row.
 */
package com.evbetor.voyse;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.evbetor.voyse.utils.Recording;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

public class RecordingListFragment extends Fragment
{
    public final String logTag = "RecList";
    MainActivity mainActivity;
    ParseUser currentUser = null;
    private ListView fileList = null;
    SwipeRefreshLayout swipeContainer;
    View rootView = null;
    ImageView micButton;
    /**
     * INVALID_POSITION means no row is selected yet. RecordingItemClickListener compares against it to require a
     * second tap before replying.
     */
    int selectedPosition = ListView.INVALID_POSITION;
    Drawable purpleArrow;
    Drawable purpleArrowEmpty;
    Drawable purpleCircle;
    Drawable purpleCircleHollow;
    /**
     * ListScrollListener sets this true when a fade starts and the fade listeners set it false
     * when it ends, so repeated scroll events never stack fades.
     */
    Boolean animating = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity)getActivity();
        currentUser = ParseUser.getCurrentUser();
        // load images
        purpleCircle = getResources().getDrawable(R.drawable.purple_circle);
        purpleCircleHollow = getResources().getDrawable(R.drawable.purple_circle_hollow);
        purpleArrow = getResources().getDrawable(R.drawable.purple_arrow);
        purpleArrowEmpty = getResources().getDrawable(R.drawable.purple_arrow_empty);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_rec_list, container, false);
        micButton = (ImageView)rootView.findViewById(R.id.mic_button);
        // The button starts visible, which is the state ListScrollListener expects at the top of
        // the list.
        micButton.setVisibility(View.VISIBLE);
        micButton.setOnClickListener(new MicButtonClickListener(this));

        fileList = (ListView)rootView.findViewById(R.id.file_list);
        fileList.setOnScrollListener(new ListScrollListener(this));

        swipeContainer = (SwipeRefreshLayout)rootView.findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(new RefreshListener(this));

        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(
                R.color.loaderColor1,
                R.color.loaderColor2,
                R.color.loaderColor3,
                R.color.loaderColor4);

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Cached rows appear before the network query returns. An empty cache leaves the progress
        // view as it is until the callback arrives.
        if(!mainActivity.recordings.isEmpty())
        {
            showRecordings(mainActivity.recordings);
        }

        refresh();
    }

    public void refresh()
    {
        loadRecordings();
    }

    public void showRecordings(List<Recording> recordings)
    {

        // The query callback can arrive after the fragment has left its activity. Without an
        // activity no adapter can be built, so the call is skipped.
        if((getActivity() == null) || (recordings == null))
        {
            return;
        }

        // A new adapter is made on every call. Both callers pass mainActivity.recordings, so the
        // positions RecordingItemClickListener receives index that list.
        RecordingListAdapter adapter = new RecordingListAdapter(this, getActivity(),
                R.layout.recording_list_adapter, recordings);
        fileList.setAdapter(adapter);
        fileList.setOnItemClickListener(new RecordingItemClickListener(this));

        rootView.findViewById(R.id.rec_list_progress).setVisibility(View.INVISIBLE);
    }

    public void loadRecordings()
    {
        ParseQuery recipientQuery = ParseQuery.getQuery(Recording.class);
        recipientQuery.whereEqualTo("recipient", currentUser);

        ParseQuery senderQuery = ParseQuery.getQuery(Recording.class);
        senderQuery.whereEqualTo("sender", currentUser);

        List<ParseQuery<Recording>> queries = new ArrayList<>();
        queries.add(recipientQuery);
        queries.add(senderQuery);

        // The OR matches recordings where the user is either recipient or sender. include() loads
        // both users so the adapter can read fullName and username, and the newest 25 by createdAt
        // come back.
        ParseQuery<Recording> mainQuery = ParseQuery.or(queries);
        mainQuery.include("recipient");
        mainQuery.include("sender");
        mainQuery.setLimit(25);
        mainQuery.orderByDescending("createdAt");

        mainQuery.findInBackground(new RecordingsFindCallback(this));
    }

    void openPlayback(String recordingId)
    {
        // ListenActivity receives the recording's object id under the extra key "FILE".
        Intent intent = new Intent(getActivity(), ListenActivity.class);
        intent.putExtra("FILE", recordingId);
        startActivity(intent);
    }
}
