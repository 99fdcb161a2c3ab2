package com.evbetor.voyse;

import android.view.View;

/** The send button sends the recording to the chosen recipients. **/
class SendClickListener implements View.OnClickListener
{
    final SendActivity activity;

    SendClickListener(SendActivity sa)
    {
        activity = sa;
    }

    @Override
    public void onClick(View v)
    {
        activity.sendMessage();
    }
}
