package com.evbetor.voyse;

import android.view.View;
import android.widget.Toast;

import com.parse.fj;
import com.parse.mn;

/** Callback when the QuickReplyActivity gets the user it is responding to. **/
class QuickReplyUserCallback extends com.parse.x<mn>
{
   final QuickReplyActivity activity;

   QuickReplyUserCallback(QuickReplyActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void a(mn user, fj e) 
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
      activity.f().a().b(R.id.fragment_container, new MicFragment()).b();
      activity.loadingBar.setVisibility(View.GONE);
   }
}
