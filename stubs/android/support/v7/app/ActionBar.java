// Stand-in for the support library's ActionBar: hands each call on to the framework's android.app.ActionBar of the activity.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.a.e;

public class ActionBar
{
    private final FragmentActivity activity;
    private final android.app.ActionBar bar;

    public ActionBar(FragmentActivity activity)
    {
        this.activity = activity;
        this.bar = activity.getActionBar();
    }

    // addTab
    public void a(e tab)
    {
        bar.addTab(tab.tab);
    }

    // setSelectedNavigationItem
    public void a(int position)
    {
        bar.setSelectedNavigationItem(position);
    }

    // newTab
    public e b()
    {
        return new e(activity, bar.newTab());
    }

    // setDisplayHomeAsUpEnabled
    public void b(boolean showHomeAsUp)
    {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    // setNavigationMode (2 = tabs)
    public void b(int mode)
    {
        bar.setNavigationMode(mode);
    }

    // setDisplayShowTitleEnabled
    public void c(boolean showTitle)
    {
        bar.setDisplayShowTitleEnabled(showTitle);
    }

    // setHomeButtonEnabled
    public void d(boolean enabled)
    {
        bar.setHomeButtonEnabled(enabled);
    }
}
