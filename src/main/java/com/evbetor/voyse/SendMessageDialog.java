package com.evbetor.voyse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class SendMessageDialog extends DialogFragment
{
   /**
    * Set in onCreateDialog, which both button listeners read. The cast requires the host to be a
    * QuickReplyActivity.
    */
   QuickReplyActivity replyActivity;

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) 
   {
      // Use the Builder class for convenient dialog construction
      replyActivity = (QuickReplyActivity)getActivity();
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      // Send goes to SendConfirmClickListener and Discard to DiscardClickListener.
      builder.setMessage("Send Message?")
      .setPositiveButton("Send", new SendConfirmClickListener(this))
      .setNegativeButton("Discard", new DiscardClickListener(this));

      return builder.create();
   }
}
