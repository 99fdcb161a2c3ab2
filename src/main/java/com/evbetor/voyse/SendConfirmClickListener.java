/*
 * Positive-button listener for SendMessageDialog. It starts the background send on the
 * QuickReplyActivity that onCreateDialog stored.
 */
package com.evbetor.voyse;

import android.content.DialogInterface;

class SendConfirmClickListener implements DialogInterface.OnClickListener
{
   final SendMessageDialog owner;

   SendConfirmClickListener(SendMessageDialog owner)
   {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) 
   {
      owner.replyActivity.sendInBackground();
   }
}
