/*
 * Turns pages automatically on the main thread through a self-rescheduling task. startAutoScroll
 * and stopAutoScroll add and remove that task, and setInterval restarts it if it is running. A
 * touch-down removes the task only if auto-scroll was on and touch stopping is enabled. The
 * matching lift restarts it.
 */
package com.talronex.recide.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next page every interval once startAutoScroll is called. With
 * cycle on it goes back to the first page after the last; with stopScrollWhenTouch on, a touch
 * pauses it until the finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * In milliseconds.
     */
    private long interval = 1500;
    private boolean cycle;
    private boolean stopScrollWhenTouch;
    private boolean autoScroll;
    /**
     * Marks a pause caused by touch, so lifting a finger does not restart a scroll that was
     * stopped explicitly.
     */
    private boolean stoppedByTouch;

    /**
     * Posts itself again after each step, so one post keeps pages turning until the callbacks are
     * removed.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps repeated starts from running two chains at twice the rate.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    /**
     * Takes effect at once: a running scroll is rescheduled with the new interval.
     */
    public void setInterval(long interval) {
        this.interval = interval;
        if (autoScroll) {
            startAutoScroll();
        }
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // With no adapter or a single page, nothing moves, but the task keeps rescheduling.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        // With 3 pages on page 2, next is 3. With cycle on it wraps to 0; with cycle off it stays
        // put and keeps retrying each interval.
        int next = getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            if (!cycle) {
                return;
            }
            next = 0;
        }
        setCurrentItem(next, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            // Pauses only an active scroll, so a touch on a stopped pager changes nothing.
            if (action == MotionEvent.ACTION_DOWN && autoScroll) {
                stoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                stoppedByTouch = false;
                startAutoScroll();
            }
        }
        // Always passed on, so manual swiping works whether or not auto-scroll is paused.
        return super.dispatchTouchEvent(ev);
    }
}
