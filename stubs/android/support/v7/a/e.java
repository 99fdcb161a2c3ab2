// Stand-in for the support library's ActionBar.Tab (short name e), handed on to the framework's tab; its listener gets a transaction that is committed after it returns.
package android.support.v7.a;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ao;

public class e
{
    public final ActionBar.Tab tab;
    private final FragmentActivity activity;

    public e(FragmentActivity activity, ActionBar.Tab tab)
    {
        this.activity = activity;
        this.tab = tab;
    }

    // getPosition
    public int a()
    {
        return tab.getPosition();
    }

    // setText
    public e a(CharSequence text)
    {
        tab.setText(text);
        return this;
    }

    // setTabListener
    public e a(final f listener)
    {
        tab.setTabListener(new ActionBar.TabListener()
        {
            @Override
            public void onTabSelected(ActionBar.Tab t, FragmentTransaction ignored)
            {
                ao ft = activity.f().a();
                listener.a(e.this, ft);
                ft.b();
            }

            @Override
            public void onTabUnselected(ActionBar.Tab t, FragmentTransaction ignored)
            {
                ao ft = activity.f().a();
                listener.b(e.this, ft);
                ft.b();
            }

            @Override
            public void onTabReselected(ActionBar.Tab t, FragmentTransaction ignored)
            {
                ao ft = activity.f().a();
                listener.c(e.this, ft);
                ft.b();
            }
        });
        return this;
    }
}
