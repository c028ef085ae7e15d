/*
 * A LinearLayout panel that is either INSIDE or OUTSIDE and animates between the two with
 * ViewCompat property animations. The two-argument constructor reads the starting state,
 * direction, fade flag and duration from the SlidePanel attributes. slideOut, slideIn and
 * toggleSlide start an animation whose listener notifies registered listeners at start and end,
 * stores the new state at the end and requests a parent layout. That layout pass runs onLayout,
 * which for OUTSIDE pushes the panel away with a negative margin equal to its size on the side
 * given by slideDirection.
 */
package net.ixdavel.pellatia.android.base.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.core.common.R;

@Deprecated
public class AnimatedSlidePanel extends LinearLayout {

    public enum State {
        INSIDE(0x00),
        OUTSIDE(0x01);

        final int value;

        State(int code) {
            this.value = code;
        }
    }

    public enum SlideDirection {
        UP(0x00),
        RIGHT(0x01),
        DOWN(0x02),
        LEFT(0x03);

        final int value;

        SlideDirection(int code) {
            this.value = code;
        }

        /**
         * Maps the slide_direction attribute: 0 is UP, 1 RIGHT, 3 LEFT, and every other value, 2
         * included, is DOWN, so 7 also yields DOWN.
         */
        public static SlideDirection getEnum(int value) {
            switch (value) {
                case 0:
                    return UP;
                case 1:
                    return RIGHT;
                case 3:
                    return LEFT;
                default:
                    return DOWN;
            }
        }
    }

    /**
     * Milliseconds, used when the duration attribute is absent.
     */
    private static final int DEFAULT_SLIDE_DURATION = 250;

    public interface IOnStateChangeListener {
        void onStateChange(State newState);

        void onStateChangeDone(State newState);
    }

    /**
     * Null unless set by the attribute constructor outside edit mode or by setSlideDirection;
     * onLayout switches on it once the state is OUTSIDE, and a switch on null throws.
     */
    private SlideDirection slideDirection;
    /**
     * Changes only when a slide animation ends, so it holds the old value while an animation runs.
     */
    private State state = State.INSIDE;
    private final List<AnimatedSlidePanel.IOnStateChangeListener> onStateChangeListeners = new ArrayList<>();
    private boolean fade;
    /**
     * Zero with the one-argument constructor or in edit mode, which makes slides take no time.
     */
    private int duration;

    /**
     * A listener that is already present by equals is not added twice; notification follows
     * registration order.
     */
    public void addOnStateChangeListener(AnimatedSlidePanel.IOnStateChangeListener listener) {
        if (!onStateChangeListeners.contains(listener)) {
            onStateChangeListeners.add(listener);
        }
    }

    public AnimatedSlidePanel(Context context) {
        super(context);
    }

    public AnimatedSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor no attributes are read, which leaves slideDirection null and
        // duration 0.
        if (!isInEditMode()) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.SlidePanel, 0, 0);
            try {
                // An attribute value of 0 starts the panel INSIDE, and any other value starts it
                // OUTSIDE.
                int stateValue = a.getInteger(R.styleable.SlidePanel_state, 0);
                // set state
                if (stateValue == 0) {
                    state = State.INSIDE;
                } else {
                    state = State.OUTSIDE;
                }
                slideDirection = SlideDirection.getEnum(a.getInteger(
                        R.styleable.SlidePanel_slide_direction, SlideDirection.DOWN.value));
                fade = a.getBoolean(R.styleable.SlidePanel_fade, false);
                duration = a.getInt(R.styleable.SlidePanel_duration, DEFAULT_SLIDE_DURATION);
            } finally {
                a.recycle();
            }
            // Clears willNotDraw so the panel's own drawing runs even without a background.
            setWillNotDraw(false);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The margin is set before children are laid out. For example, a 120 px tall panel sliding
        // UP gets a top margin of -120.
        if (state == State.OUTSIDE) {
            switch (slideDirection) {
                case UP:
                    // slide up
                    ViewUtils.setMargin(this, Gravity.TOP, getHeight() * -1);
                    break;
                case RIGHT:
                    // slide to the right
                    ViewUtils.setMargin(this, Gravity.RIGHT,
                            getWidth() * -1);
                    break;
                case DOWN:
                    // slide down
                    ViewUtils.setMargin(this, Gravity.BOTTOM, getHeight() * -1);
                    break;
                case LEFT:
                    // slide to the left
                    ViewUtils.setMargin(this, Gravity.LEFT,
                            getWidth() * -1);
                    break;
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Returns early only when already OUTSIDE. Because the state changes at animation end, a
     * second call during a running slide starts the animation again and notifies the listeners
     * again.
     */
    public void slideOut() {
        GMLog.INSTANCE.d("slideOut");
        if (state == State.OUTSIDE) {
            return;
        }
        clearAnimation();
        // Animates translationY to 0 whatever the slideDirection. The OUTSIDE position itself
        // comes from the margin that onLayout applies after the end callback requests layout.
        ViewCompat.animate(this).translationY(0).setDuration(duration)
                .setInterpolator(new AccelerateDecelerateInterpolator()).setListener(
                new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        view.setDrawingCacheEnabled(true);
                        for (AnimatedSlidePanel.IOnStateChangeListener l : onStateChangeListeners) {
                            l.onStateChange(State.OUTSIDE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // The state is stored before the layout request, so the next onLayout sees
                        // OUTSIDE; listeners hear of completion last.
                        state = State.OUTSIDE;
                        view.setDrawingCacheEnabled(false);
                        view.invalidate();
                        view.getParent().requestLayout();
                        for (AnimatedSlidePanel.IOnStateChangeListener l : onStateChangeListeners) {
                            l.onStateChangeDone(State.OUTSIDE);
                        }
                    }

                    // A cancelled slide leaves the state unchanged and sends no onStateChangeDone.
                    @Override
                    public void onAnimationCancel(View view) {

                    }
                });
    }

    /**
     * Mirror of slideOut toward INSIDE; it returns early only when already INSIDE.
     */
    public void slideIn() {
        GMLog.INSTANCE.d("slideIn");
        if (state == State.INSIDE) {
            return;
        }
        clearAnimation();
        // Targets minus the current height, for example -120 for a 120 px panel, regardless of
        // slideDirection.
        ViewCompat.animate(this).translationY(-getHeight())
                .setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(duration)
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        view.setDrawingCacheEnabled(true);
                        for (AnimatedSlidePanel.IOnStateChangeListener l : onStateChangeListeners) {
                            l.onStateChange(State.INSIDE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        state = State.INSIDE;
                        view.setDrawingCacheEnabled(false);
                        view.invalidate();
                        view.getParent().requestLayout();
                        for (AnimatedSlidePanel.IOnStateChangeListener l : onStateChangeListeners) {
                            l.onStateChangeDone(State.INSIDE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                });
    }

    /**
     * Decides by the stored state, so during a running slide it starts the same direction again.
     */
    public void toggleSlide() {
        if (state == State.INSIDE) {
            slideOut();
        } else {
            slideIn();
        }
    }

    public State getState() {
        return state;
    }

    public SlideDirection getSlideDirection() {
        return slideDirection;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Takes effect on the next layout pass; nothing here requests one.
     */
    public void setSlideDirection(SlideDirection slideDirection) {
        this.slideDirection = slideDirection;
    }

    public boolean isInside() {
        return state == State.INSIDE;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
