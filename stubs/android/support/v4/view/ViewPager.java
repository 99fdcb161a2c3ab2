// Stand-in for the support library's ViewPager: hosts every page fragment of its adapter and shows one at a time, switched by setCurrentItem or a horizontal swipe.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ViewPager extends FrameLayout
{
    // onPageSelected is called with the newly selected page.
    public static class SimpleOnPageChangeListener
    {
        public void onPageSelected(int position)
        {
        }
    }

    private final ArrayList<Fragment> pages = new ArrayList<>();
    private final int touchSlop;
    private SimpleOnPageChangeListener listener;
    private int current;
    private float downX;
    private float downY;

    public ViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Every page is created at once in this stub, whereas the library's ViewPager takes any
     * PagerAdapter and creates only the pages within the offscreen limit around the current one.
     */
    public void setAdapter(FragmentPagerAdapter adapter)
    {
        for (int i = 0; i < adapter.getCount(); i++)
        {
            pages.add(adapter.instantiateItem(this, i));
        }
        showCurrent();
    }

    // Every page is kept alive, whatever the limit.
    public void setOffscreenPageLimit(int limit)
    {
    }

    public void setOnPageChangeListener(SimpleOnPageChangeListener listener)
    {
        this.listener = listener;
    }

    public void setCurrentItem(int item)
    {
        // An out-of-range item is ignored here, whereas the library clamps it to the first or last
        // page and still selects that page.
        if (item < 0 || item >= pages.size() || item == current)
        {
            return;
        }
        current = item;
        showCurrent();
        if (listener != null)
        {
            listener.onPageSelected(item);
        }
    }

    // Page views arrive when the manager runs the pages' transactions.
    @Override
    public void onViewAdded(View child)
    {
        super.onViewAdded(child);
        showCurrent();
    }

    private void showCurrent()
    {
        for (int i = 0; i < pages.size(); i++)
        {
            View view = pages.get(i).getView();
            if (view != null)
            {
                view.setVisibility(i == current ? VISIBLE : GONE);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            downX = ev.getX();
            downY = ev.getY();
        }
        float dx = Math.abs(ev.getX() - downX);
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            downX = ev.getX();
            downY = ev.getY();
        }
        else if (ev.getActionMasked() == MotionEvent.ACTION_UP)
        {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY))
            {
                setCurrentItem(dx < 0 ? current + 1 : current - 1);
            }
        }
        return true;
    }
}
