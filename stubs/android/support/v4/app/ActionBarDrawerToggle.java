// Stand-in for the support library's ActionBarDrawerToggle: the action bar's home button opens and closes a DrawerLayout.
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener
{
    private final Activity activity;
    private final DrawerLayout layout;
    private final int drawerImageRes;
    private final int openDrawerContentDescRes;
    private final int closeDrawerContentDescRes;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout layout, int drawerImageRes,
                                 int openDrawerContentDescRes, int closeDrawerContentDescRes)
    {
        this.activity = activity;
        this.layout = layout;
        this.drawerImageRes = drawerImageRes;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
    }

    // Puts the drawer image on the home button, described by what a tap does next.
    public void syncState()
    {
        android.app.ActionBar bar = activity.getActionBar();
        bar.setHomeAsUpIndicator(drawerImageRes);
        bar.setHomeActionContentDescription(layout.isDrawerOpen(Gravity.START)
                ? closeDrawerContentDescRes : openDrawerContentDescRes);
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Unlike the library, which also requires the drawer indicator to be enabled and tests
        // isDrawerVisible, this stub toggles on any home tap, based on isDrawerOpen.
        if (item == null || item.getItemId() != android.R.id.home)
        {
            return false;
        }
        if (layout.isDrawerOpen(Gravity.START))
        {
            layout.closeDrawer(Gravity.START);
        }
        else
        {
            layout.openDrawer(Gravity.START);
        }
        return true;
    }

    @Override
    public void onDrawerOpened(View drawerView)
    {
        syncState();
    }

    @Override
    public void onDrawerClosed(View drawerView)
    {
        syncState();
    }
}
