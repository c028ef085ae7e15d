/*
 * Returns false from both touch hooks, so the pager ignores every swipe while its pages still get
 * their own touches.
 */
package net.ixdavel.pellatia.android.base.ui.view.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that the user cannot swipe; pages change only through setCurrentItem.
 */
public class NoneSwipeableViewPager extends ViewPager {

    public NoneSwipeableViewPager(Context context) {
        super(context);
    }

    public NoneSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting leaves touches with the child views, so controls inside a page stay
        // usable.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not consuming the event means the pager never starts a drag, and the event goes back to
        // the parent.
        return false;
    }
}
