package com.evbetor.voyse;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog button handler that opens the quick-reply screen, passing the host activity's
 * currentUser.getObjectId() as the Recipient extra.
 */
class ReplyConfirmClickListener implements DialogInterface.OnClickListener
{
    final ReplyClickListener host;

    ReplyConfirmClickListener(ReplyClickListener replyClickListener)
    {
        this.host = replyClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int choice)
    {
        // The choice index is ignored, so every dialog button opens the same screen.
        Intent i = new Intent(this.host.activity.getBaseContext(), QuickReplyActivity.class);
        i.putExtra("Recipient", this.host.activity.currentUser.getObjectId());
        this.host.activity.startActivity(i);
    }
}
