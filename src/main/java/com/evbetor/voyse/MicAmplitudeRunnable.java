package com.evbetor.voyse;

/** Runnable for getting amplitude updates and changing the mic icon **/
class MicAmplitudeRunnable implements Runnable 
{
   final MainMicFragment owner;
   double amplitudeLevel;
   int progress;

   MicAmplitudeRunnable(MainMicFragment owner) 
   { 
      this.owner = owner; 
   }

   @Override
   public void run() 
   {
      // Recording time limit
      progress = owner.limitProgress.getProgress();
      // At 20 ms between ticks, 2250 ticks cap a recording near 45 seconds.
      if (progress < 2250)
      {
         // Updated amplitude
         if (owner.recorder != null)
         {
            // Animation spring for the animating circle
            if (owner.spring != null)
            {
               // Get the current amplitude
               owner.amplitude = owner.recorder.getMaxAmplitude();
               // Quiet input keeps the circle at rest level 1; louder input grows slowly, 8000
               // gives log(100), about 4.6.
               if (owner.amplitude < 300)
                  amplitudeLevel = 1.0;
               else
                  amplitudeLevel = Math.log(owner.amplitude / 80);
               owner.spring.setEndValue(amplitudeLevel);
            }
            owner.limitProgress.setProgress(owner.limitProgress.getProgress() + 1);
            // Rescheduled only while recorder is non-null, so stopping the recorder ends this
            // loop.
            owner.handler.postDelayed(this, 20);
         }
      }
      else
      {
         owner.stopRecording(); // Automatically stop recording once the max Recording time has been reached
      }
   }
}
