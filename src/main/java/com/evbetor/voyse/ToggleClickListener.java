package com.evbetor.voyse;

import android.view.View;

/** Listens for clicks that toggle recording in MainMicFragment. **/
class ToggleClickListener implements View.OnClickListener 
{
   final MainMicFragment owner;

   ToggleClickListener(MainMicFragment owner) 
   { 
      this.owner = owner; 
   }

   @Override
   public void onClick(View v) 
   {
      // All start and stop logic lives in toggleRecording; this only forwards the click.
      owner.toggleRecording();
   }
}
