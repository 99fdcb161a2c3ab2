package com.evbetor.voyse;

import android.view.View;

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
      // MicFragment reads recipient when building its view, so recipient is set before the
      // fragment is added.
      activity.recipient = user;
      // Set the fragment after the user is found.
      activity.f().a().b(R.id.fragment_container, new MicFragment()).b();
      activity.loadingBar.setVisibility(View.GONE);
   }
}
