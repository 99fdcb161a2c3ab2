// Stand-in for the support library's FragmentManager: runs transactions on its FragmentActivity's fragments and keeps the back stack.
package android.support.v4.app;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

public class FragmentManager
{
    private final FragmentActivity host;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<Fragment> active = new ArrayList<>();
    private final ArrayList<FragmentTransaction> pending = new ArrayList<>();
    final ArrayList<FragmentTransaction> backStack = new ArrayList<>();
    // the host's state, in Fragment's numbering
    private int state;
    // false until the host's first resume; commits wait until then
    private boolean ready;

    FragmentManager(FragmentActivity host)
    {
        this.host = host;
    }

    public FragmentTransaction beginTransaction()
    {
        return new FragmentTransaction(this);
    }

    void commit(FragmentTransaction transaction)
    {
        if (ready)
        {
            // Once ready, this runs the transaction inside commit itself, while the library's
            // commit only schedules it for a later pass of the main thread.
            transaction.run();
        }
        else
        {
            pending.add(transaction);
        }
    }

    void resume()
    {
        ready = true;
        for (FragmentTransaction transaction : new ArrayList<>(pending))
        {
            transaction.run();
        }
        pending.clear();
        dispatch(4);
    }

    void dispatch(int newState)
    {
        state = newState;
        for (Fragment f : new ArrayList<>(active))
        {
            moveTo(f, added.contains(f) ? newState : Math.min(newState, 1));
        }
    }

    boolean popBackStack()
    {
        if (backStack.isEmpty())
        {
            return false;
        }
        backStack.remove(backStack.size() - 1).undo();
        return true;
    }

    ArrayList<Fragment> inContainer(int containerId)
    {
        ArrayList<Fragment> result = new ArrayList<>();
        for (Fragment f : added)
        {
            if (f.containerId == containerId)
            {
                result.add(f);
            }
        }
        return result;
    }

    void add(Fragment f, int containerId, int anim)
    {
        // Adding a fragment that is already added is silently ignored here, where the library
        // throws IllegalStateException.
        if (added.contains(f))
        {
            return;
        }
        f.containerId = containerId;
        added.add(f);
        moveTo(f, state);
        if (anim != 0 && f.view != null)
        {
            f.view.startAnimation(AnimationUtils.loadAnimation(host, anim));
        }
        if (f.hasMenu)
        {
            host.invalidateOptionsMenu();
        }
    }

    // keep: the fragment stays created (on the back stack) instead of being destroyed
    void remove(Fragment f, int anim, boolean keep)
    {
        if (!added.remove(f))
        {
            return;
        }
        // the container keeps drawing the view through its exit animation, and lets go of it at the end
        if (anim != 0 && f.view != null && f.view.getParent() != null)
        {
            final ViewGroup container = (ViewGroup) f.view.getParent();
            final View view = f.view;
            Animation exit = AnimationUtils.loadAnimation(host, anim);
            exit.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    container.endViewTransition(view);
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {
                }
            });
            container.startViewTransition(view);
            view.startAnimation(exit);
        }
        moveTo(f, keep ? Math.min(state, 1) : 0);
        if (f.hasMenu)
        {
            host.invalidateOptionsMenu();
        }
    }

    private void moveTo(Fragment f, int target)
    {
        if (f.state < 1 && target >= 1)
        {
            f.activity = host;
            active.add(f);
            f.state = 1;
            f.onCreate(null);
        }
        if (f.state < 2 && target >= 2)
        {
            ViewGroup container = f.containerId != 0 ? (ViewGroup) host.findViewById(f.containerId) : null;
            f.view = f.onCreateView(host.getLayoutInflater(), container, null);
            f.state = 2;
            if (f.view != null && container != null)
            {
                container.addView(f.view);
            }
        }
        if (f.state < 3 && target >= 3)
        {
            f.state = 3;
            f.onStart();
        }
        if (f.state < 4 && target >= 4)
        {
            f.state = 4;
            f.onResume();
        }
        if (f.state > 3 && target <= 3)
        {
            f.state = 3;
            f.onPause();
        }
        if (f.state > 2 && target <= 2)
        {
            f.state = 2;
            f.onStop();
        }
        if (f.state > 1 && target <= 1)
        {
            f.state = 1;
            f.onDestroyView();
            if (f.view != null && f.view.getParent() != null)
            {
                ((ViewGroup) f.view.getParent()).removeView(f.view);
            }
            f.view = null;
        }
        if (f.state > 0 && target <= 0)
        {
            f.state = 0;
            f.activity = null;
            active.remove(f);
        }
    }

    boolean createOptionsMenu(Menu menu, MenuInflater inflater)
    {
        boolean show = false;
        for (Fragment f : added)
        {
            if (f.hasMenu)
            {
                f.onCreateOptionsMenu(menu, inflater);
                show = true;
            }
        }
        return show;
    }

    boolean optionsItemSelected(MenuItem item)
    {
        for (Fragment f : added)
        {
            if (f.hasMenu && f.onOptionsItemSelected(item))
            {
                return true;
            }
        }
        return false;
    }
}
