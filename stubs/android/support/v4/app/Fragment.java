// Stand-in for the support library's Fragment: its lifecycle is run by the host FragmentActivity's FragmentManager.
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment
{
    // 0 detached, 1 created, 2 view created (stopped), 3 started, 4 resumed
    int state;
    int containerId;
    boolean hasMenu;
    FragmentActivity activity;
    View view;
    private Bundle arguments;

    public FragmentActivity getActivity()
    {
        return activity;
    }

    public Bundle getArguments()
    {
        return arguments;
    }

    public void setArguments(Bundle arguments)
    {
        this.arguments = arguments;
    }

    public View getView()
    {
        return view;
    }

    public final Resources getResources()
    {
        // With no host activity this throws NullPointerException, where the library throws
        // IllegalStateException for a fragment not attached.
        return activity.getResources();
    }

    public final String getString(int resId)
    {
        return getResources().getString(resId);
    }

    public void startActivity(Intent intent)
    {
        activity.startActivity(intent);
    }

    public void setHasOptionsMenu(boolean hasMenu)
    {
        this.hasMenu = hasMenu;
    }

    public void onCreate(Bundle savedInstanceState)
    {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return null;
    }

    public void onStart()
    {
    }

    public void onResume()
    {
    }

    public void onPause()
    {
    }

    public void onStop()
    {
    }

    public void onDestroyView()
    {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        return false;
    }
}
