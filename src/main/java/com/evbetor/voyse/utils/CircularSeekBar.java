/*
 * Draws a circular seek bar and turns touches into progress values. Every progress change, from
 * code or from a touch, goes through one private setter that clamps it to 0..max, redraws the ring
 * and notifies the listener. onDraw fits the largest square ring in the view and sweeps the arc
 * from the top by progress/max of a full turn. A touch is mapped back the other way: its angle
 * around the centre, as a fraction of 360, times max.
 */
package com.evbetor.voyse.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar drawn as a ring: the arc from the top, clockwise, shows progress out of max (the
 * listen screen uses milliseconds for both). Touching or dragging sets the progress at the touched
 * angle and reports it with fromUser true.
 */
public class CircularSeekBar extends View
{
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int progress = 0;
    private int max = 100;
    private CircularSeekBarListener listener;

    public CircularSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The stroke width is 8 density-independent pixels turned into real pixels, so at density
        // 2 the ring is 16 px thick.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0x6A, 0x3D, 0x9A));
    }

    public void setOnSeekBarChangeListener(CircularSeekBarListener listener)
    {
        this.listener = listener;
    }

    public int getMax()
    {
        return max;
    }

    public void setMax(int max)
    {
        this.max = max;
        // Re-applies the current progress so it is clamped to the new max, and the listener hears
        // of it with fromUser false.
        setProgress(progress);
    }

    public int getProgress()
    {
        return progress;
    }

    public void setProgress(int progress)
    {
        setProgress(progress, false);
    }

    private void setProgress(int value, boolean fromUser)
    {
        // Clamps to 0..max. With max 3000, a value of 3600 becomes 3000 and -5 becomes 0. The
        // listener is called even when the value has not changed.
        progress = Math.max(0, Math.min(value, max));
        invalidate();
        if (listener != null)
        {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // A stroke is drawn centred on the oval's edge, so the oval is inset by half the stroke
        // width to keep the whole ring inside the view.
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        ring.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        canvas.drawOval(ring, trackPaint);
        // When max is 0, progress is clamped to 0 and the sweep would be 0/0, so the arc is
        // skipped.
        if (max > 0)
        {
            // In Android's angles 0 is at three o'clock and angles grow clockwise, so -90 starts
            // the arc at the top. For example, progress 750 of max 3000 sweeps 90 degrees.
            canvas.drawArc(ring, -90, 360f * progress / max, false, progressPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Keeps parent views, such as a scrolling container, from taking over the drag
                // once it starts on the ring.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null)
                {
                    listener.onStartTracking(this);
                }
                // The touch itself seeks too.
            case MotionEvent.ACTION_MOVE:
                // Angle of the touch around the centre, clockwise from the top, 0 to 360 degrees.
                double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
                // atan2 returns -180 to 180, so points on the left half come out negative. A touch
                // at the left edge gives -90, which becomes 270.
                if (angle < 0)
                {
                    angle += 360;
                }
                // For example, 90 degrees with max 3000 gives 750. A touch just left of the top
                // rounds to max.
                setProgress((int) Math.round(angle / 360 * max), true);
                // Returning true on ACTION_DOWN is what makes the later MOVE and UP events of the
                // same gesture come to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null)
                {
                    listener.onStopTracking(this);
                }
                return true;
        }
        // Any other action falls through to View's own handling.
        return super.onTouchEvent(event);
    }
}
