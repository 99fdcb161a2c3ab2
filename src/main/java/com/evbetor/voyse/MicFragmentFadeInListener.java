package com.evbetor.voyse;

import android.view.View;
import android.view.animation.Animation;

/** Listener to make the time limit bar visible when the slide down animation starts **/
class MicFragmentFadeInListener implements Animation.AnimationListener
{
   final MicFragmentStartTask owner;

   MicFragmentFadeInListener(MicFragmentStartTask parent)
   {
      owner = parent;
   }

   @Override
   public void onAnimationEnd(Animation arg0) 
   {
   }

   @Override
   public void onAnimationRepeat(Animation arg0) 
   {
   }

   @Override
   public void onAnimationStart(Animation arg0) 
   {
      // The bar turns visible only as the slide starts, so it does not appear in place before
      // sliding in.
      owner.owner.messageLimitBar.setVisibility(View.VISIBLE);
   }
}
