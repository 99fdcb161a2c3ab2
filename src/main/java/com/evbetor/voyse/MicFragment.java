package com.evbetor.voyse;

import android.annotation.TargetApi;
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
import android.widget.TextView;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

/**
 * Record screen for a quick reply; canStart and busy together decide what the record button does.
 */
public class MicFragment extends Fragment
{
   private final String tag = "MicFragment";

   ImageButton recordButton = null;
   QuickReplyActivity replyActivity;
   ImageView animatingCircle = null;
   ProgressBar messageLimitBar = null;
   public String recordingPath;
   
   /**
    * busy is true from a start request until the start task ends; canStart stays false until
    * recording stops or fails to start.
    */
   boolean busy;
   boolean canStart;
   Spring spring;
   private boolean stoppedRecording;
   Handler handler;
   int amplitude;
   MediaRecorder recorder;
   
   View rootView;
   /**
    * Limit in ticks, equal to the 2250 in MicFragmentAmplitudeRunnable, about 45 s at 20 ms a
    * tick.
    */
   private final int maxDuration = 2250;

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      spring = null;
      canStart = true;
      stoppedRecording = false;
      busy = false;
      recorder = null;
      recordButton = null;
      animatingCircle = null;
      messageLimitBar = null;
      replyActivity = (QuickReplyActivity)getActivity();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      rootView = inflater.inflate(R.layout.fragment_quick_mic, container, false);
      TextView title = (TextView)rootView.findViewById(R.id.quick_reply_text);
      // Falls back to getUsername() when fullName is missing; recipient must be set before this view is
      // built.
      title.setText("Reply To " + (replyActivity.recipient.getString("fullName") != null ? replyActivity.recipient.getString("fullName") : replyActivity.recipient.getUsername()));

      // Get References to views
      recordButton = (ImageButton) rootView.findViewById(R.id.record);
      animatingCircle = (ImageView) rootView.findViewById(R.id.animating_circle);
      recordButton.setOnClickListener(new MicRecordClickListener(this));

      messageLimitBar = (ProgressBar) rootView.findViewById(R.id.message_limit);
      messageLimitBar.setMax(maxDuration);

      // setScaleX needs API 11; below it spring stays null and amplitude animation is skipped.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
         setupSpring();

      return rootView;
   }

   @Override
   public void onResume()
   {
      super.onResume();
   }

   /** If the recording process is free, start recording, unless recording is already taking place. **/
   final void onRecordButtonClicked()
   {
      // Clicks while the start task runs, with canStart false and busy true, are ignored.
      if (canStart)
         startRecording();
      else if (!busy)
         stopRecording();
   }
   /** Spawn a new MicFragmentStartTask that starts recording in the background. **/
   private void startRecording() 
   {
      // Reset state values
      canStart = false; // Prevent recording from starting before it is ready, also used for safety
      busy = true; // Prevents recording from being stopped before its ready
      recordButton.setImageDrawable(getResources().getDrawable(R.drawable.mic_yellow)); // Turn on the mic image
      // Start the process of recording in the background.
      new MicFragmentStartTask(this).execute(0);
   }

   /** Stops the recording and displays a dialog to send messages. **/
   void stopRecording() 
   {
      // A second call, or one before recording started, does nothing.
      if (recorder != null)
      {
         try
         {
            recorder.stop();
         }
         catch (RuntimeException e)
         {
            // Stopped before any sound was captured: the file holds nothing to send.
            Log.e(tag, "stop() failed: "+e.toString());
            recordingPath = null;
         }
         recorder.release();
         // A null recorder also stops the amplitude runnable from rescheduling.
         recorder = null;
         stoppedRecording = true;
         recordButton.setImageDrawable(getResources().getDrawable(R.drawable.mic_grey));
         canStart = true; // Allow recording to start again
         if (spring != null)
            spring.setEndValue(1);
         animatingCircle.setVisibility(View.GONE); // Hide animated circle
         messageLimitBar.setVisibility(View.GONE); // Hide the drop down and recording duration bar
         messageLimitBar.setProgress(0);
         // The confirm dialog only shows once the start task has set a path.
         if (recordingPath != null)
         {
            replyActivity.tempFilePath = recordingPath;
            replyActivity.showConfirmDialog();
         }
      }
   }

   /** Stop recording if its still going, this often happens when the phone rotates or is pushed to the background. **/
   @Override
   public void onPause()
   {
      super.onPause();
      if (recorder != null)
      {    
         // A stop forced by pausing still hands the file to replyActivity and shows the confirm
         // dialog.
         stopRecording();
         stoppedRecording = false;
      }
   }

   @Override 
   public void onStop()
   {
      super.onStop();
   }

   /** Recording status updates and increments the progress bar in real time with the recording. Also controls the animating circle size this way.
    * Runs on the UI thread so if its hanging up UI update will suffer.
    */
   public void startAmplitudeUpdates() 
   {
      handler = new Handler();
      // First tick after 50 ms, then every 20 ms.
      handler.postDelayed(new MicFragmentAmplitudeRunnable(this), 50);
   }

   /** Instantiates the spring simulation. It is customized to our use case. **/
   @TargetApi(Build.VERSION_CODES.HONEYCOMB)
   public void setupSpring() 
   {
      // Create a spring system to drive the bounce.
      SpringSystem springSystem = SpringSystem.create();
      spring = springSystem.createSpring();
      // Starts at 1, the same rest value used for quiet input and after stopping.
      spring.setCurrentValue(1);
      // Tension 75, friction 15.
      SpringConfig config = new SpringConfig(75, 15);
      spring.setSpringConfig(config);
      spring.addListener(new MicFragmentSpringListener(this));
   }
}
