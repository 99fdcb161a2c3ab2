package com.evbetor.voyse;

/** Runnable for getting amplitude updates and changing the mic icon **/
class MicFragmentAmplitudeRunnable implements Runnable 
{
   final MicFragment owner;
   double amplitudeLevel;
   int progress;

   MicFragmentAmplitudeRunnable(MicFragment owner) 
   { 
      this.owner = owner; 
   }

   @Override
   public void run() 
   {
      // Recording time limit
      progress = owner.messageLimitBar.getProgress();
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
               // amplitude is an int, so amplitude / 80 truncates before the log: 8000 gives
               // log(100), about 4.6.
               if (owner.amplitude < 300)
                  amplitudeLevel = 1.0;
               else
                  amplitudeLevel = Math.log(owner.amplitude / 80);
               owner.spring.setEndValue(amplitudeLevel);
            }
            owner.messageLimitBar.setProgress(owner.messageLimitBar.getProgress() + 1);
            // Rescheduled only while recorder is non-null, so stopRecording ends this loop.
            owner.handler.postDelayed(this, 20);
         }
      }
      else
      {
         owner.stopRecording(); // Automatically stop recording once the max Recording time has been reached
      }
   }
}
