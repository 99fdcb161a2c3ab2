/*
 * Turns the row index chosen in ProfilePicDialog into an action: 0 takes a picture, 1 picks one, 2
 * uses the Facebook picture, 3 cancels. The indices follow the order of that dialog's options
 * array.
 */
package com.evbetor.voyse;

import android.content.DialogInterface;

/** Handles the option chosen in ProfilePicDialog **/
class ProfilePicDialogClickListener implements DialogInterface.OnClickListener 
{
   final ProfilePicDialog owner;

   ProfilePicDialogClickListener(ProfilePicDialog owner) 
   {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) 
   {
      switch (which)
      {
         case 0:
         owner.takePicture();
         break;

         case 1:
         owner.pickPicture();
         break;

         case 2:
         owner.pickFacebookPicture();
         break;    

         case 3:
         owner.onCancelSelected();
         break;

         // Any other index is ignored.
         default:
         break;
      }
   }
}
