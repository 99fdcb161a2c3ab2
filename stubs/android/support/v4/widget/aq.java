// Stand-in for the support library's SwipeRefreshLayout.OnRefreshListener (short name aq): a() is called when the user pulls to refresh.
package android.support.v4.widget;

public interface aq
{
    void a();
}
