/*
 * Prepares and starts a MediaRecorder for MicFragment on a background thread, then updates that
 * fragment's UI on the main thread. recordInBackground writes recordingPath and recorder into the
 * owner and returns 0 on success or 1 if prepare or start throws. onPostExecute passes that code
 * to handleStartResult. On 0 it starts the amplitude updates, the circle and the limit-bar slide;
 * on 1 it shows a grey mic and a toast.
 */
package com.evbetor.voyse;

import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import java.io.IOException;

/** Starts recording asynchronously **/
class MicFragmentStartTask extends AsyncTask<Integer, Integer, Integer>
{
   final MicFragment owner;

   MicFragmentStartTask(MicFragment owner)
   {
      this.owner = owner;
   }

   @Override
   protected Integer doInBackground(Integer... params)
   {
      return recordInBackground(params);
   }

   protected Integer recordInBackground(Integer... params) 
   {
      // Recording file name
      owner.recordingPath = owner.replyActivity.getFilesDir().getAbsolutePath() + "/voysetemp.m4a";

      // Recording setup
      owner.recorder = new MediaRecorder();
      // MediaRecorder needs the source set before the output format, and the format set before the
      // file and encoder. Another order throws IllegalStateException.
      owner.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
      owner.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
      owner.recorder.setOutputFile(owner.recordingPath);
      owner.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

      try 
      {
         owner.recorder.prepare();
         owner.recorder.start();
         return 0;
      } 
      catch (IllegalStateException e) {
         // Releasing and nulling the recorder makes stopRecording's null check treat this as not
         // recording. Resetting canStart lets the next click try again.
         owner.recorder.release();
         owner.recorder = null;
         owner.canStart = true;
         Log.e("MicFragment", "prepare() failed: "+e.toString());
         return 1;
      } 
      catch (IOException e) {
         owner.recorder.release();
         owner.recorder = null;
         owner.canStart = true;
         Log.e("MicFragment", "prepare() failed: "+e.toString());
         return 1;
      }
   }

   @Override
   protected void onProgressUpdate(Integer... progress) 
   {
      handleProgress(progress);
   }

   protected void handleProgress(Integer... progress)
   {

   }

   @Override
   protected void onPostExecute(Integer result)
   {
      handleStartResult(result);
   }

   protected void handleStartResult(Integer result)
   {      
      // 0 is the success code returned by recordInBackground.
      if (result == 0)
      {
         owner.startAmplitudeUpdates(); // Start the amplitude updater 
         owner.recordButton.setImageDrawable(owner.getResources().getDrawable(R.drawable.mic_red)); // Show the stop image
         owner.animatingCircle.setVisibility(View.VISIBLE); // Show animated circle

         Animation slideDown = AnimationUtils.loadAnimation(owner.replyActivity, R.anim.top_slide_down_slow); // Slide down animation
         // The listener makes messageLimitBar visible as soon as the slide starts.
         slideDown.setAnimationListener(new MicFragmentFadeInListener(this));
         owner.messageLimitBar.startAnimation(slideDown);
      }
      else
      {
         owner.recordButton.setImageDrawable(owner.getResources().getDrawable(R.drawable.mic_grey));
         Toast.makeText(owner.replyActivity.getBaseContext(), "Error Starting Recording, Try Rebooting Your Device", Toast.LENGTH_SHORT).show();
      }
      // Cleared in both branches. While busy is true, onRecordButtonClicked ignores stop clicks.
      // After a failure canStart is already true, so the next click starts a new recording.
      owner.busy = false;    
   }
}
