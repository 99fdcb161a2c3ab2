/*
 * Connects the main screen's navigation drawer to the action bar toggle. The open and close
 * handlers only defer to the base class, so the toggle behaves as standard.
 */
package com.evbetor.voyse;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class MainDrawerToggle extends ActionBarDrawerToggle
{
    final MainActivity activity;

    /**
     * icon, open and close go straight to the support toggle as the drawer image and the
     * descriptions for opening and closing.
     */
    MainDrawerToggle(MainActivity activity, Activity host, DrawerLayout layout, int icon, int open, int close) {
        super(host, layout, icon, open, close);
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView)
    {
        super.onDrawerClosed(drawerView);
    }

    @Override
    public void onDrawerOpened(View view)
    {
        super.onDrawerOpened(view);
    }
}
