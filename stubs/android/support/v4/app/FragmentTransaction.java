// Stand-in for the support library's FragmentTransaction: replace/add/remove with custom animations and an optional back stack entry, run by the FragmentManager on commit.
package android.support.v4.app;

import java.util.ArrayList;

public class FragmentTransaction
{
    private static final int ADD = 0;
    private static final int REPLACE = 1;
    private static final int REMOVE = 2;

    private static class Op
    {
        int cmd;
        int containerId;
        Fragment fragment;
        final ArrayList<Fragment> removed = new ArrayList<>();
    }

    private final FragmentManager manager;
    private final ArrayList<Op> ops = new ArrayList<>();
    private int enter;
    private int exit;
    private int popEnter;
    private int popExit;
    private boolean addToBackStack;

    FragmentTransaction(FragmentManager manager)
    {
        this.manager = manager;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit)
    {
        return setCustomAnimations(enter, exit, 0, 0);
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit)
    {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
        return this;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment)
    {
        return op(REPLACE, containerId, fragment);
    }

    /**
     * In this stub add is package-private, whereas the support library's add(int, Fragment) is
     * public.
     */
    FragmentTransaction add(int containerId, Fragment fragment)
    {
        return op(ADD, containerId, fragment);
    }

    FragmentTransaction remove(Fragment fragment)
    {
        return op(REMOVE, fragment.containerId, fragment);
    }

    /**
     * The name is ignored in this stub, whereas the library records it as the name of the back
     * stack entry.
     */
    public FragmentTransaction addToBackStack(String name)
    {
        addToBackStack = true;
        return this;
    }

    /**
     * Returns nothing here, whereas the library's commit returns the back stack entry's
     * identifier, or a negative number when the transaction was not added to the back stack.
     */
    public void commit()
    {
        manager.commit(this);
    }

    private FragmentTransaction op(int cmd, int containerId, Fragment fragment)
    {
        Op op = new Op();
        op.cmd = cmd;
        op.containerId = containerId;
        op.fragment = fragment;
        ops.add(op);
        return this;
    }

    void run()
    {
        for (Op op : ops)
        {
            if (op.cmd == REPLACE)
            {
                for (Fragment f : manager.inContainer(op.containerId))
                {
                    if (f != op.fragment)
                    {
                        op.removed.add(f);
                        manager.remove(f, exit, addToBackStack);
                    }
                }
            }
            if (op.cmd == REMOVE)
            {
                manager.remove(op.fragment, exit, addToBackStack);
            }
            else
            {
                manager.add(op.fragment, op.containerId, enter);
            }
        }
        if (addToBackStack)
        {
            manager.backStack.add(this);
        }
    }

    void undo()
    {
        for (int i = ops.size() - 1; i >= 0; i--)
        {
            Op op = ops.get(i);
            manager.remove(op.fragment, popExit, false);
            for (Fragment f : op.removed)
            {
                manager.add(f, op.containerId, popEnter);
            }
        }
    }
}
