// Stand-in for the support library's ActionBarActivity under its short name g: a FragmentActivity whose g() gives the support ActionBar.
package android.support.v7.a;

import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;

public class g extends FragmentActivity
{
    private ActionBar actionBar;

    public ActionBar g()
    {
        if (actionBar == null)
        {
            actionBar = new ActionBar(this);
        }
        return actionBar;
    }
}
