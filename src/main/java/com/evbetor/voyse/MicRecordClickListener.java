package com.evbetor.voyse;

import android.view.View;

/** Listens for clicks on the record button in mic fragment. Starts and stops recording. **/
class MicRecordClickListener implements View.OnClickListener 
{
   final MicFragment owner; 

   MicRecordClickListener(MicFragment owner)
   {
      this.owner = owner;
   }

   @Override
   public void onClick(View v) 
   {
      // One button both starts and stops; MicFragment chooses by canStart and busy.
      owner.onRecordButtonClicked();
   }
}
