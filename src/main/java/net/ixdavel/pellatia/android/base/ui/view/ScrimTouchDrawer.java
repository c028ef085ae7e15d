/*
 * A DrawerLayout that, while the start drawer is open, does not intercept touches to the right of
 * child 1's width, so those events go on to the children. Otherwise it defers to DrawerLayout and
 * treats any exception from it as no interception.
 */
package net.ixdavel.pellatia.android.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public class ScrimTouchDrawer extends DrawerLayout {

    public ScrimTouchDrawer(Context context) {
        super(context);
    }

    public ScrimTouchDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrimTouchDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Needs at least two children, because child 1's width marks the open drawer's edge. For
        // example, with a 280 px wide drawer, a touch at x 300 is not intercepted.
        if(isDrawerOpen(GravityCompat.START) && ev.getX() > getChildAt(1).getWidth()) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        }catch (Exception e){
            return false;
        }
    }


}
