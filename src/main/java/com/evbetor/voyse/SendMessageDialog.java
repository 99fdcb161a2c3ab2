package com.evbetor.voyse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

public class SendMessageDialog extends android.support.v4.app.s
{
   QuickReplyActivity replyActivity;

   @Override
   public Dialog a(Bundle savedInstanceState) 
   {
      // Use the Builder class for convenient dialog construction
      replyActivity = (QuickReplyActivity)getActivity();
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setMessage("Send Message?")
      .setPositiveButton("Send", new SendConfirmClickListener(this))
      .setNegativeButton("Discard", new DiscardClickListener(this));

      return builder.create();
   }
}
