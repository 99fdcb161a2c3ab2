// Stand-in for the support library's DrawerLayout: a content child and a drawer child (the second child), the drawer shown over the content when open.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout
{
    public interface DrawerListener
    {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        getChildAt(1).setVisibility(INVISIBLE);
    }

    public void setDrawerListener(DrawerListener listener)
    {
        this.listener = listener;
    }

    // There is one drawer, so the gravity only names it.
    public boolean isDrawerOpen(int gravity)
    {
        return getChildAt(1).getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity)
    {
        View drawer = getChildAt(1);
        if (drawer.getVisibility() != VISIBLE)
        {
            drawer.setVisibility(VISIBLE);
            if (listener != null)
            {
                listener.onDrawerOpened(drawer);
            }
        }
    }

    public void closeDrawer(int gravity)
    {
        View drawer = getChildAt(1);
        if (drawer.getVisibility() == VISIBLE)
        {
            drawer.setVisibility(INVISIBLE);
            if (listener != null)
            {
                listener.onDrawerClosed(drawer);
            }
        }
    }

    public void closeDrawers()
    {
        closeDrawer(0);
    }

    // A touch on the content beside the open drawer closes it.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        View drawer = getChildAt(1);
        if (drawer.getVisibility() == VISIBLE && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && (ev.getX() < drawer.getLeft() || ev.getX() > drawer.getRight()))
        {
            closeDrawers();
            return true;
        }
        return false;
    }
}
