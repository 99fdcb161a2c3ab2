package com.evbetor.voyse;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog button handler that opens the quick-reply screen, passing the host activity's
 * sender.getObjectId() as the Recipient extra.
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
        // The choice index is ignored; only the Yes button has this listener.
        Intent i = new Intent(this.host.activity.getBaseContext(), QuickReplyActivity.class);
        i.putExtra("Recipient", this.host.activity.sender.getObjectId());
        this.host.activity.startActivity(i);
    }
}
