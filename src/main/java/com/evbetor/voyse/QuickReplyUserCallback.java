package com.evbetor.voyse;

import android.view.View;
import android.widget.Toast;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

/** Callback when the QuickReplyActivity gets the user it is responding to. **/
class QuickReplyUserCallback extends GetCallback<ParseUser>
{
   final QuickReplyActivity activity;

   QuickReplyUserCallback(QuickReplyActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void done(ParseUser user, ParseException e) 
   {
      // Without the user (an account that is gone, or no network) there is no one to reply to.
      if (e != null)
      {
         Toast.makeText(activity, "Error Finding Recipient", Toast.LENGTH_SHORT).show();
         activity.finish();
         return;
      }
      // MicFragment reads recipient when building its view, so recipient is set before the
      // fragment is added.
      activity.recipient = user;
      // Set the fragment after the user is found.
      activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MicFragment()).commit();
      activity.loadingBar.setVisibility(View.GONE);
   }
}
