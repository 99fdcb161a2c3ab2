// Stand-in for the support library's FragmentActivity: owns the fragment manager and drives its fragments' lifecycle, options menus and back stack.
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

public class FragmentActivity extends Activity
{
    private final FragmentManager fragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager()
    {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        fragments.dispatch(1);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        fragments.dispatch(3);
    }

    // Fragments resume after the activity's own onResume (subclass code included), as with the
    // real library; transactions committed before the first resume run here too.
    @Override
    protected void onPostResume()
    {
        super.onPostResume();
        if (!isFinishing())
        {
            fragments.resume();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        fragments.dispatch(3);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        fragments.dispatch(2);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        fragments.dispatch(0);
    }

    @Override
    public void onBackPressed()
    {
        if (!fragments.popBackStack())
        {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu)
    {
        boolean show = super.onCreatePanelMenu(featureId, menu);
        if (featureId == Window.FEATURE_OPTIONS_PANEL)
        {
            show |= fragments.createOptionsMenu(menu, getMenuInflater());
        }
        return show;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
        return super.onMenuItemSelected(featureId, item)
                || (featureId == Window.FEATURE_OPTIONS_PANEL && fragments.optionsItemSelected(item));
    }
}
