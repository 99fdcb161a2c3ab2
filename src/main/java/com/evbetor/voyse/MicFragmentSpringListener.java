package com.evbetor.voyse;

import android.annotation.TargetApi;
import android.os.Build;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

/**
 * A spring listener that scales the animating circle.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class MicFragmentSpringListener extends SimpleSpringListener 
{
   final MicFragment owner;

   MicFragmentSpringListener(MicFragment owner) 
   {
      this.owner = owner;
   }

   @Override
   public void onSpringUpdate(Spring spring) 
   {
      // You can observe the updates in the spring
      // state by asking its current value in onSpringUpdate.
      float value = (float) spring.getCurrentValue();
      // Net scale is 0.5 + value / 2: value 1 gives size 1.0, value 4.6 gives 2.8.
      float scale = 1f - (value * 0.5f);
      owner.animatingCircle.setScaleX(1f-scale+0.5f);
      owner.animatingCircle.setScaleY(1f-scale+0.5f);
   }
}
