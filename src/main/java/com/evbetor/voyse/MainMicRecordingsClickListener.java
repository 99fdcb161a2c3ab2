package com.evbetor.voyse;

import android.view.View;

/** Listens for clicks in MainMicFragment and selects drawer item 1. **/
class MainMicRecordingsClickListener implements View.OnClickListener 
{
   final MainMicFragment owner;

   MainMicRecordingsClickListener(MainMicFragment owner) 
   { 
      this.owner = owner; 
   }

   @Override
   public void onClick(View v) 
   {
      // Drawer index 1; reordering the drawer changes where this click leads.
      owner.mainActivity.drawerFragment.showSection(1);
   }
}
