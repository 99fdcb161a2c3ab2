/*
 * Negative-button listener for SendMessageDialog. It reads replyActivity, which onCreateDialog
 * sets, so it relies on the dialog already existing.
 */
package com.evbetor.voyse;

import android.content.DialogInterface;

class DiscardClickListener implements DialogInterface.OnClickListener
{
   final SendMessageDialog owner;

   DiscardClickListener(SendMessageDialog owner)
   {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) 
   {
      // The Discard button calls discardAndClose on replyActivity.
      owner.replyActivity.discardAndClose();
   }
}
