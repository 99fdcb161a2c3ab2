package com.evbetor.voyse;

import android.view.View;

/** Listens for clicks in MainMicFragment and selects drawer item 3. **/
class MainMicFriendsClickListener implements View.OnClickListener 
{
   final MainMicFragment owner;

   MainMicFriendsClickListener(MainMicFragment owner) 
   { 
      this.owner = owner; 
   }

   @Override
   public void onClick(View v) 
   {
      // Drawer index 3; reordering the drawer changes where this click leads.
      owner.mainActivity.drawerFragment.showSection(3);
   }
}
