// Stand-in for the support library's FragmentPagerAdapter (short name ak): a(int) gives a page's fragment, b() the page count; the ViewPager hosts the pages through the activity's manager.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class ak
{
    private final ac manager;

    public ak(ac manager)
    {
        this.manager = manager;
    }

    public abstract Fragment a(int position);

    public abstract int b();

    // Adds the page's fragment to the manager with the pager as its container.
    public Fragment instantiateItem(ViewGroup container, int position)
    {
        Fragment fragment = a(position);
        manager.a().add(container.getId(), fragment).b();
        return fragment;
    }
}
