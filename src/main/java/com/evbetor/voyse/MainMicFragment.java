/*
 * Runs the record screen. The record button toggles between starting a recording through
 * MicStartTask and stopping it. After a stop, the file named in recordingFile goes to
 * SendActivity. readyToRecord and busy gate the toggle, and stopRecording acts only while recorder
 * is set, clearing it afterwards. Pausing the screen stops a live recording, and resuming with no
 * signed-in user opens login.
 */
package com.evbetor.voyse;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.parse.ParseUser;

public class MainMicFragment extends Fragment {

    private final String tag = "MicFragment";

    /**
     * Shared by every instance of the fragment. stopRecording clears it when stop() fails, which
     * also prevents the send screen from opening.
     */
    static String recordingFile = null;

    //variable to store all information for the fragment's UI
    View rootView;
    MainActivity mainActivity;
    ImageButton recordingsButton;
    ImageButton friendsButton;

    Spring spring = null;
    private ParseUser currentUser = null;

    Handler handler;
    int amplitude;

    /**
     * readyToRecord true means the next tap starts a recording. While it is false and busy is set,
     * a tap neither starts nor stops anything.
     */
    boolean readyToRecord = true;
    private boolean stopped = false;
    boolean busy = false;

    //variable for the MediaRecorder object used to record audio
    MediaRecorder recorder = null;

    //variables for the record button, the animating circle and the message limit bar
    ImageButton recordButton = null;
    ImageView animatingCircle = null;
    ProgressBar limitProgress = null;

    /**
     * Maximum of the limit progress bar. stopRecording resets the bar to 0.
     */
    private final int messageLimit = 2250;

    public MainMicFragment()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_mic, container, false);

        this.recordingsButton = (ImageButton) this.rootView.findViewById(R.id.recordings_button);
        this.friendsButton = (ImageButton) this.rootView.findViewById(R.id.friends_button);

        friendsButton.setOnClickListener(new MainMicFriendsClickListener(this));
        recordingsButton.setOnClickListener(new MainMicRecordingsClickListener(this));

        recordButton = (ImageButton) rootView.findViewById(R.id.record);
        animatingCircle = (ImageView) rootView.findViewById(R.id.animating_circle);

        recordButton.setOnClickListener(new ToggleClickListener(this));

        limitProgress = (ProgressBar) rootView.findViewById(R.id.message_limit);
        limitProgress.setMax(messageLimit);

        // Below Honeycomb, spring stays null, and stopRecording checks for that before using it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            setupSpring();
        }

        return this.rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The user is read again on every resume, so signing out elsewhere sends this screen to
        // login when it returns.
        currentUser = ParseUser.getCurrentUser();
        if (currentUser == null)
        {
            mainActivity.openLogin();
        }
    }

    /**
     * While readyToRecord is false and busy is still true, taps do nothing.
     */
    final void toggleRecording()
    {
        if (this.readyToRecord)
        {
            this.startRecording();
        }
        else if (!this.busy)
        {
            this.stopRecording();
        }
    }

    private void startRecording()
    {
        // Both flags are set before the task starts, so a second tap during startup is ignored by
        // toggleRecording.
        this.readyToRecord = false;
        this.busy = true;
        this.recordButton.setImageDrawable(this.getResources().getDrawable(R.drawable.mic_yellow));
        new MicStartTask(this).execute(0);
    }

    final void stopRecording()
    {
        if (this.recorder != null)
        {
            try
            {
                this.recorder.stop();
            }
            catch (RuntimeException e)
            {
                // Stopped before any sound was captured: the file holds nothing to send.
                Log.e(tag, "stop() failed: " + e.toString());
                recordingFile = null;
            }
            // Release runs whether or not stop succeeded. Clearing the field makes later
            // stopRecording and onPause calls do nothing until a new recorder exists.
            this.recorder.release();
            this.recorder = null;
            this.stopped = true;
            this.recordButton.setImageDrawable(this.getResources().getDrawable(R.drawable.mic_grey));
            this.readyToRecord = true;
            if (this.spring != null)
            {
                // Returns the spring to 1, the value setupSpring starts it at.
                this.spring.setEndValue(1.0d);
            }
            this.animatingCircle.setVisibility(View.GONE);
            this.limitProgress.setVisibility(View.GONE);
            this.limitProgress.setProgress(0);

            // Opens SendActivity only if recordingFile is still set, so a failed stop ends without
            // a send screen.
            this.openSendScreen();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pausing mid-recording runs the full stop path, including opening the send screen, and
        // then clears stopped again.
        if (this.recorder != null)
        {
            this.stopRecording();
            this.stopped = false;
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    private void openSendScreen()
    {
        if (recordingFile != null)
        {
            Intent i = new Intent(mainActivity, SendActivity.class);
            i.putExtra("FILENAME", recordingFile);
            startActivity(i);
        }
    }

    public void startAnimationLoop()
    {
        // A Handler built with no arguments binds to the calling thread's looper, so this must run
        // on a looper thread such as the UI thread. MicAmplitudeRunnable first runs 50 ms later.
        this.handler = new Handler();
        this.handler.postDelayed(new MicAmplitudeRunnable(this), 50);
    }

    public void setupSpring()
    {
        SpringSystem springSystem = SpringSystem.create();
        this.spring = springSystem.createSpring();
        this.spring.setCurrentValue(1.0d);
        // SpringConfig takes tension 75 and friction 15.
        this.spring.setSpringConfig(new SpringConfig(75.0d, 15.0d));
        this.spring.addListener(new MicSpringListener(this));
    }

}
