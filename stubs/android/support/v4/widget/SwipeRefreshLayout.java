// Stand-in for the support library's SwipeRefreshLayout: wraps one scrolling child; a downward pull from its top shows a spinner and calls the listener's onRefresh().
package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout
{
    // onRefresh is called when the user pulls to refresh.
    public interface OnRefreshListener
    {
        void onRefresh();
    }

    private final ProgressBar spinner;
    private final int touchSlop;
    // how far a pull must go to refresh
    private final float pullDistance;
    private OnRefreshListener listener;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 64 * context.getResources().getDisplayMetrics().density;
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
    }

    // The spinner goes in after the inflated child, so it is drawn over it.
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener)
    {
        this.listener = listener;
    }

    // Colour scheme resources; the spinner takes the first.
    public void setColorSchemeResources(int... colorResIds)
    {
        spinner.setIndeterminateTintList(ColorStateList.valueOf(getContext().getColor(colorResIds[0])));
    }

    public void setRefreshing(boolean refreshing)
    {
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop
                && !getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            downY = ev.getY();
        }
        else if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - downY > pullDistance
                && spinner.getVisibility() != VISIBLE)
        {
            setRefreshing(true);
            if (listener != null)
            {
                listener.onRefresh();
            }
        }
        return true;
    }
}
