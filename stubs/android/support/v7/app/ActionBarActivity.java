// Stand-in for the support library's ActionBarActivity: a FragmentActivity whose getSupportActionBar() gives the support ActionBar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity
{
    private ActionBar actionBar;

    public ActionBar getSupportActionBar()
    {
        if (actionBar == null)
        {
            actionBar = new ActionBar(this);
        }
        return actionBar;
    }
}
