// Stand-in for the support library's ActionBar: hands each call on to the framework's android.app.ActionBar of the activity.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * This class is concrete here with a public constructor, whereas the library's ActionBar is
 * abstract and is obtained from the activity.
 */
public class ActionBar
{
    public static final int NAVIGATION_MODE_TABS = android.app.ActionBar.NAVIGATION_MODE_TABS;

    // onTabSelected, onTabUnselected and onTabReselected get a transaction that is committed after they return.
    public interface TabListener
    {
        void onTabSelected(Tab tab, FragmentTransaction ft);

        void onTabUnselected(Tab tab, FragmentTransaction ft);

        void onTabReselected(Tab tab, FragmentTransaction ft);
    }

    // Handed on to the framework's tab.
    public static class Tab
    {
        final android.app.ActionBar.Tab tab;
        private final FragmentActivity activity;

        Tab(FragmentActivity activity, android.app.ActionBar.Tab tab)
        {
            this.activity = activity;
            this.tab = tab;
        }

        public int getPosition()
        {
            return tab.getPosition();
        }

        public Tab setText(CharSequence text)
        {
            tab.setText(text);
            return this;
        }

        public Tab setTabListener(final TabListener listener)
        {
            tab.setTabListener(new android.app.ActionBar.TabListener()
            {
                @Override
                public void onTabSelected(android.app.ActionBar.Tab t, android.app.FragmentTransaction ignored)
                {
                    // The library's tab handling also disallows adding this transaction to the
                    // back stack and commits it only when it is not empty; this stub commits it in
                    // every case.
                    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                    listener.onTabSelected(Tab.this, ft);
                    ft.commit();
                }

                @Override
                public void onTabUnselected(android.app.ActionBar.Tab t, android.app.FragmentTransaction ignored)
                {
                    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                    listener.onTabUnselected(Tab.this, ft);
                    ft.commit();
                }

                @Override
                public void onTabReselected(android.app.ActionBar.Tab t, android.app.FragmentTransaction ignored)
                {
                    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                    listener.onTabReselected(Tab.this, ft);
                    ft.commit();
                }
            });
            return this;
        }
    }

    private final FragmentActivity activity;
    private final android.app.ActionBar bar;

    public ActionBar(FragmentActivity activity)
    {
        this.activity = activity;
        this.bar = activity.getActionBar();
    }

    public void addTab(Tab tab)
    {
        bar.addTab(tab.tab);
    }

    public void setSelectedNavigationItem(int position)
    {
        bar.setSelectedNavigationItem(position);
    }

    public Tab newTab()
    {
        return new Tab(activity, bar.newTab());
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp)
    {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setNavigationMode(int mode)
    {
        bar.setNavigationMode(mode);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle)
    {
        bar.setDisplayShowTitleEnabled(showTitle);
    }

    public void setHomeButtonEnabled(boolean enabled)
    {
        bar.setHomeButtonEnabled(enabled);
    }
}
