// Stand-in for the support library's ActionBar.TabListener (short name f): a is onTabSelected, b onTabUnselected, c onTabReselected.
package android.support.v7.a;

import android.support.v4.app.ao;

public interface f
{
    void a(e tab, ao ft);

    void b(e tab, ao ft);

    void c(e tab, ao ft);
}
