// Stand-in for the support library's ActionBarActivity, the long name of android.support.v7.a.g.
package android.support.v7.app;

public class ActionBarActivity extends android.support.v7.a.g
{
}
