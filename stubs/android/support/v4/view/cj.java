// Stand-in for the support library's ViewPager.SimpleOnPageChangeListener (short name cj): a(int) is called with the newly selected page.
package android.support.v4.view;

public class cj
{
    public void a(int position)
    {
    }
}
