// Stand-in for the support library's FragmentPagerAdapter: getItem gives a page's fragment, getCount the page count; the ViewPager hosts the pages through the activity's manager.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter
{
    private final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager)
    {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    // Adds the page's fragment to the manager with the pager as its container.
    public Fragment instantiateItem(ViewGroup container, int position)
    {
        Fragment fragment = getItem(position);
        manager.beginTransaction().add(container.getId(), fragment).commit();
        return fragment;
    }
}
