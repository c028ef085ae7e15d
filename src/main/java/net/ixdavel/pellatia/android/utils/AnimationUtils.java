/*
 * Static helpers that animate views in two styles. Classic view Animations (translate, alpha,
 * custom fade) change only how the view is drawn. ViewPropertyAnimatorCompat chains (fade in or
 * out, scale, alpha) change the view's real properties and are returned so callers can chain or
 * cancel them. The fade in and out helpers and reveal accept an optional AnimationListener; in the
 * fade helpers, its start and end results decide whether the default drawing-cache and visibility
 * handling runs. Several helpers ignore a null view, and the property-based scale and alpha
 * helpers return null for one.
 */
package net.ixdavel.pellatia.android.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import net.ixdavel.multiplatform.core.units.Duration;

public class AnimationUtils
{
    /**
     * Axis selectors for translateView; any value other than X is treated as the Y axis.
     */
    public static final int X       = 0;
    public static final int Y       = 1;
    /**
     * Duration for fade animations.
     */
    public static final  int FADE_DURATION     = 300;
    /**
     * In milliseconds; also used by fadeTo, animateScale, animateAlpha and enlargeView, not only
     * for shrinking.
     */
    public static final  int SHRINK_DURATION   = 300;
    public static final  int SLIDE_DOWN_DURATION = 250;
    public static final  long PUSH_OUT_DURATION = 1000L;

    /**
     * Distance is in pixels and duration in milliseconds. Along X the deltas run from 0 to
     * distance. Along Y they start at the view's current translationY, so a translationY of 40 and
     * a distance of 60 give deltas 40 to 100. With fillAfter the view stays drawn at the end, but
     * its real translation and layout bounds do not change.
     */
    public static void translateView(
            View view, int distance, int xOrY, int duration)
    {
        // The instanceof check is also false when the view has no layout params yet, so such a
        // view is left unanimated.
        if (view.getLayoutParams() instanceof ViewGroup.LayoutParams) {
            TranslateAnimation animation;
            if (xOrY == X) {
                animation = new TranslateAnimation(0, distance, 0, 0);
            } else {
                animation = new TranslateAnimation(0, 0, view.getTranslationY(), view.getTranslationY() + distance);
            }
            animation.setFillAfter(true);
            animation.setDuration(duration);
            view.startAnimation(animation);
        }
    }

    /**
     * Values are alpha from 0 (invisible) to 1 (opaque); fillAfter keeps the final alpha drawn,
     * while the view's own alpha property is unchanged.
     */
    public static void changeTransparencyView(
            View view, float startTransparency, float endTransparency, int duration)
    {
        if (view.getLayoutParams() instanceof ViewGroup.LayoutParams) {
            AlphaAnimation animation = new AlphaAnimation(startTransparency, endTransparency);
            animation.setFillAfter(true);
            animation.setDuration(duration);
            view.startAnimation(animation);
        }
    }

    /**
     * Alpha outside 0..1 is ignored. Any running view Animation is cancelled first, and the new
     * one starts from the view's alpha property. That property itself is not changed; the result
     * is only kept on screen through fillAfter.
     */
    public static void fadeTo(View view, float alpha)
    {
        if (alpha > 1 || alpha < 0) {
            return;
        }
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.invalidate();
        }

        AlphaAnimation alphaAnimation = new AlphaAnimation(view.getAlpha(), alpha);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setDuration(SHRINK_DURATION);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
        view.invalidate();
    }

    public static void fadeViewAnimated(final View view, final int visibility)
    {
        fadeViewAnimated(view, visibility, FADE_DURATION);
    }

    /**
     * Animates the alpha property between 1 and 0 through a custom Animation and sets the target
     * visibility only when the animation ends. Nothing happens for a null view or one already at
     * the target visibility.
     */
    public static void fadeViewAnimated(final View view, final int visibility, long duration)
    {
        if (view == null || view.getVisibility() == visibility) {
            return;
        }

        // skip animation while the view is partly transparent or switches between GONE and INVISIBLE
        if (view != null && ((view.getAlpha() != 0 && view.getAlpha() != 1)
                             || (visibility == View.GONE && view.getVisibility() == View.INVISIBLE)
                             || (visibility == View.INVISIBLE && view.getVisibility() == View.GONE))) {
            return;
        }

        Animation fadeAnimation = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t)
            {

                float factor;
                // Going to VISIBLE, alpha grows with progress; going to GONE or INVISIBLE, it
                // shrinks. At interpolated time 0.25 the factor is 0.25 when fading in and 0.75
                // when fading out.
                if (visibility != View.VISIBLE) {
                    factor = 1 - interpolatedTime;
                } else {
                    factor = interpolatedTime;
                }

                ViewUtils.setAlpha(view, factor);
            }

            @Override
            public void start()
            {
                // Calling start() hands this animation to the captured view through
                // startAnimation.
                view.startAnimation(this);
            }
        };

        fadeAnimation.setDuration(duration);

        fadeAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Visibility changes only after the fade, so a fading-out view stays visible while
                // it animates; clearAnimation then detaches the animation.
                view.setVisibility(visibility);
                view.clearAnimation();
            }
        });

        fadeAnimation.start();
        view.invalidate();
    }

    /**
     * Hidden views (GONE or INVISIBLE) are skipped. A view Animation without fillAfter is used, so
     * the alpha property keeps its old value and the view is drawn at that value again after
     * FADE_DURATION.
     */
    public static void animateToAlpha(View view, float alpha)
    {
        if (view == null) {
            return;
        }

        if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE) {
            return;
        }

        Animation animation = new AlphaAnimation(view.getAlpha(), alpha);
        animation.setDuration(FADE_DURATION);
        animation.start();

        view.invalidate();
        view.startAnimation(animation);
    }

    public static ViewPropertyAnimatorCompat fadeInView(View view)
    {
        return fadeInView(view, FADE_DURATION);
    }

    public static ViewPropertyAnimatorCompat fadeInView(View view, int duration)
    {
        return fadeInView(view, duration, null);
    }

    /**
     * A view that is already visible starts at alpha 1, so there is nothing to fade. Any other
     * view is set to alpha 0, made visible and faded to 1 over duration milliseconds.
     */
    public static ViewPropertyAnimatorCompat fadeInView(
            final View view,
            int duration,
            final AnimationListener listener)
    {
        view.setAlpha(view.getVisibility() == View.VISIBLE ? 1 : 0);
        view.setVisibility(View.VISIBLE);
        return ViewCompat.animate(view)
                         .alpha(1)
                         .setDuration(duration)
                         .setListener(new ViewPropertyAnimatorListener()
                         {
                             @Override
                             public void onAnimationStart(View animatedView)
                             {
                                 //Allow listener to modify default implementation
                                 if (listener == null || !listener.onAnimationStart(animatedView)) {
                                     // Drawing cache is on for the fade and off at its end, unless
                                     // the listener returns true to take over that handling.
                                     animatedView.setDrawingCacheEnabled(true);
                                 }
                             }

                             @Override
                             public void onAnimationEnd(View animatedView)
                             {
                                 //Allow listener to modify default implementation
                                 if (listener == null || !listener.onAnimationEnd(animatedView)) {
                                     animatedView.setDrawingCacheEnabled(false);
                                 }
                             }

                             // A cancel is handled as an end, so the cache is still released; the
                             // listener's onAnimationCancel is not called.
                             @Override
                             public void onAnimationCancel(View view) { onAnimationEnd(view); }
                         });
    }

    public static ViewPropertyAnimatorCompat fadeOutView(View view)
    {
        return fadeOutView(view, FADE_DURATION);
    }

    public static ViewPropertyAnimatorCompat fadeOutView(View view, long duration)
    {
        return fadeOutView(view, duration, null);
    }

    /**
     * Fades from the current alpha to 0. Unless the listener takes over, the view becomes GONE at
     * the end, which is why fadeInView resets such a view to alpha 0 first.
     */
    public static ViewPropertyAnimatorCompat fadeOutView(
            final View view,
            long duration,
            final AnimationListener listener)
    {
        return ViewCompat.animate(view)
                         .alpha(0)
                         .setDuration(duration)
                         .setListener(new ViewPropertyAnimatorListener()
                         {
                             @Override
                             public void onAnimationStart(View animatedView)
                             {
                                 //Allow listener to modify default implementation
                                 if (listener == null || !listener.onAnimationStart(animatedView)) {
                                     animatedView.setDrawingCacheEnabled(true);
                                 }
                             }

                             @Override
                             public void onAnimationEnd(View animatedView)
                             {
                                 //Allow listener to modify default implementation
                                 if (listener == null || !listener.onAnimationEnd(animatedView)) {
                                     animatedView.setVisibility(View.GONE);
                                     animatedView.setDrawingCacheEnabled(false);
                                 }
                             }

                             // Cancelling runs the end handling too, so even an interrupted
                             // fade-out leaves the view GONE by default.
                             @Override
                             public void onAnimationCancel(View view) { onAnimationEnd(view); }
                         });
    }

    /**
     * Scales both axes to 0 over SHRINK_DURATION; enlargeView animates back to scale 1.
     */
    public static ViewPropertyAnimatorCompat shrinkView(View view)
    {
        if (null != view) {
            return animateScale(view, 0f);
        } else {
            return null;
        }
    }

    public static ViewPropertyAnimatorCompat animateScale(View view, float scale)
    {
        if (null != view) {
            // Returned without an explicit start; ViewPropertyAnimatorCompat starts by itself on
            // the next frame unless it is cancelled.
            return ViewCompat.animate(view)
                             .setDuration(SHRINK_DURATION)
                             .scaleY(scale)
                             .scaleX(scale)
                             .setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            return null;
        }
    }

    public static ViewPropertyAnimatorCompat animateAlpha(View view, float alpha)
    {
        if (null != view) {
            return ViewCompat.animate(view)
                             .setDuration(SHRINK_DURATION)
                             .alpha(alpha)
                             .setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            return null;
        }
    }

    public static ViewPropertyAnimatorCompat enlargeView(View view)
    {
        if (null != view) {
            return ViewCompat.animate(view)
                             .setDuration(SHRINK_DURATION)
                             .scaleY(1f)
                             .scaleX(1f)
                             .setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            return null;
        }
    }

    /**
     * Returns early for a view that is not attached to a window, because creating a circular
     * reveal needs an attached view.
     */
    public static void reveal(View view, Duration duration, AnimationListener listener)
    {
        if (!view.isAttachedToWindow()) {
            return;
        }

        // The circle grows from a point 24 dp in from the right edge and vertically centred, up to
        // a radius equal to the larger side. On a 1080 x 400 px view at density 3, the centre is
        // (1008, 200) and the end radius is 1080.
        Animator animator = ViewAnimationUtils.createCircularReveal(
                view,
                view.getWidth() - (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, view.getResources().getDisplayMetrics()),
                view.getHeight() / 2,
                0,
                (float) Math.max(view.getWidth(), view.getHeight()));

        animator.setDuration(duration.inWholeMilliseconds());

        // Made visible only after the animator is built, immediately before it starts.
        view.setVisibility(View.VISIBLE);

        // There is no default handling here, so the listener's return values are ignored, and a
        // cancel reaches onAnimationCancel rather than onAnimationEnd.
        if (listener != null) {
            animator.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                    listener.onAnimationStart(view);
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    listener.onAnimationEnd(view);
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {
                    listener.onAnimationCancel(view);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
        }
        animator.start();
    }

    /**
     *
     * Use this listener if you want to define own events before or after an animation.
     */
    public interface AnimationListener
    {
        /**
         *
         * @param animatedView The view that will be animated.
         * @return true if the default start handling should be skipped.
         */
        boolean onAnimationStart(View animatedView);

        /**
         *
         * @param animatedView The animated view.
         * @return true if the default end handling should be skipped.
         */
        boolean onAnimationEnd(View animatedView);

        /**
         *
         * @param animatedView The view that has been animated.
         * @return true if the cancel has been handled.
         */
        boolean onAnimationCancel(View animatedView);
    }
}
