/*
 * Static helpers that change Android views in place: margins, padding, width and height through
 * their layout params, view animations, enabled state down a view tree, text colour spans and
 * case, background tints, soft-keyboard hiding and cursor colour. Most setters read the current
 * layout params, change one field and then request a new layout, so callers need not build new
 * params. The only shared state is windowInsetTop, which the inset listeners write and both inset
 * helpers read, so a top inset seen on one view is reused for views set up later.
 */
package net.ixdavel.pellatia.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;
import java.util.Collections;

import net.ixdavel.multiplatform.core.analytics.GMAnalytics;
import net.ixdavel.pellatia.core.utils.StringUtils;

public class ViewUtils {

    /**
     * Axis values for translateView: X moves horizontally, and any other value, Y included, moves
     * vertically.
     */
    public static final int X = 0;
    public static final int Y = 1;

    /**
     * Last positive top system-window inset seen by an inset listener, in pixels, shared by every
     * view set up through the apply methods and 0 until one arrives; after
     * applyWindowInsetMarginTop it includes that call's verticalDelta, so a later padding listener
     * given an inset of 0 reuses a value carrying the delta.
     */
    private static int windowInsetTop = 0;

    /**
     * A null view or params without margins leave the view unchanged; otherwise all four sides are
     * set in pixels and the view asks for a new layout so the change shows.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v != null && v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * True only when the view has margin params and all four sides match; a null view or params
     * without margins give false.
     */
    public static boolean equalsMargins(View v, int l, int t, int r, int b) {
        boolean result = false;
        if (v != null && v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            if (params.bottomMargin == b && params.topMargin == t && params.leftMargin == l && params.rightMargin == r) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Focus is cleared before the keyboard is asked to hide for the view's window token. Any
     * exception, such as one from a null view or context, is passed to GMAnalytics with an empty
     * map and not rethrown, so callers see no failure.
     */
    public static void hideSoftKeyboard(Context context, View view) {
        try {
            view.clearFocus();
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            GMAnalytics.INSTANCE.postError(e, Collections.<String, Object>emptyMap());
        }
    }

    /**
     * Keeps left, right and bottom margins and replaces only the top; a null view or params
     * without margins change nothing.
     */
    public static void setMarginTop(View view, int value) {
        if (view == null) {
            return;
        }
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(
                    ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin,
                    value,
                    ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin,
                    ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin
            );
            view.requestLayout();
        }
    }

    /**
     * Gravity picks one side among LEFT, RIGHT, TOP and BOTTOM; any other value, such as START or
     * a combined TOP | LEFT, matches no case and keeps the margins, yet the parent still gets a
     * layout request.
     */
    public static void setMargin(View view, int gravity, int value) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            switch (gravity) {
                case Gravity.LEFT:
                    layoutParams.setMargins(
                            value,
                            layoutParams.topMargin,
                            layoutParams.rightMargin,
                            layoutParams.bottomMargin
                    );
                    break;
                case Gravity.RIGHT:
                    layoutParams.setMargins(
                            layoutParams.leftMargin,
                            layoutParams.topMargin,
                            value,
                            layoutParams.bottomMargin);
                    break;
                case Gravity.TOP:
                    layoutParams.setMargins(
                            layoutParams.leftMargin,
                            value,
                            layoutParams.rightMargin,
                            layoutParams.bottomMargin);
                    break;
                case Gravity.BOTTOM:
                    layoutParams.setMargins(
                            layoutParams.leftMargin,
                            layoutParams.topMargin,
                            layoutParams.rightMargin,
                            value);
                    break;
            }
            // The layout request goes through getParent(), so the view is expected to be attached
            // to a parent; the margins were already changed on the params object the view holds.
            view.getParent().requestLayout();
        }
    }

    /**
     * Sets one value on all four sides, e.g. 16 gives 16 left, top, right and bottom, and asks the
     * parent for the new layout.
     */
    public static void setMargin(View view, int value) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(
                    value,
                    value,
                    value,
                    value
            );
            view.getParent().requestLayout();
        }
    }

    /**
     * Runs a view animation, which moves the drawing but not the layout bounds or translation
     * properties. For X it moves horizontally from 0 to value; otherwise vertically from the
     * current translationY to translationY plus value, e.g. translationY 20 and value 30 animate
     * from 20 to 50. Duration is in milliseconds.
     */
    public static void translateView(View view, int value, int axis, int duration) {
        // getLayoutParams returns a LayoutParams subclass or null, so this check only skips views
        // that have no params yet.
        if (view.getLayoutParams() instanceof ViewGroup.LayoutParams) {
            TranslateAnimation animation;
            if (axis == X) {
                animation = new TranslateAnimation(
                        0, value,
                        0, 0);
            } else {
                animation = new TranslateAnimation(
                        0, 0,
                        view.getTranslationY(), view.getTranslationY() + value);
            }
            // Fill-after keeps the last frame on screen when the animation ends instead of jumping
            // back.
            animation.setFillAfter(true);
            animation.setDuration(duration);
            view.startAnimation(animation);
        }
    }

    /**
     * Fades the drawing between two alpha values (0 transparent, 1 opaque) over duration
     * milliseconds and holds the end value; the view's alpha property itself stays as it was.
     */
    public static void changeTransparencyView(View view, float from, float to, int duration) {
        if (view.getLayoutParams() instanceof ViewGroup.LayoutParams) {
            AlphaAnimation animation = new AlphaAnimation(from, to);
            animation.setFillAfter(true);
            animation.setDuration(duration);
            view.startAnimation(animation);
        }
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    /**
     * Rotates opposite to the bearing: bearing 90 gives 270 degrees, and bearing 0 gives 360,
     * which draws the same as 0.
     */
    public static void rotate(View v, double bearing) {
        v.setRotation((float) (360 - bearing));
    }

    /**
     * Null or empty input comes back as it was; begin and end both 0 colour the whole string,
     * otherwise the span covers begin up to end. Indices outside the text make setSpan throw, and
     * the catch prints the trace and returns the plain string, e.g. begin 2, end 10 on a
     * five-character string gives it uncoloured.
     */
    public static CharSequence colorString(String str, int begin, int end, int color) {
        try {
            if (str == null || str.length() == 0)
                return str;

            Spannable spanStr = new SpannableStringBuilder(str);
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            if (begin == 0 && end == 0) {
                // SPAN_INCLUSIVE_INCLUSIVE lets text later inserted at either edge of the span
                // take the colour as well.
                spanStr.setSpan(span, 0, spanStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                spanStr.setSpan(span, begin, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            return spanStr;
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * Returns the largest natural width in pixels among all adapter items, -1 for a null context
     * or adapter, and 0 for an empty adapter. Each built view is passed back as the next
     * convertView, so a recycling adapter builds only one view. The FrameLayout serves only as a
     * parent for inflating; nothing is added to it.
     */
    public static int getWidestView(Context context, Adapter adapter) {
        if (context == null || adapter == null) {
            return -1;
        }

        int maxWidth = 0;
        View view = null;
        FrameLayout fakeParent = new FrameLayout(context);

        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            view = adapter.getView(i, view, fakeParent);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int width = view.getMeasuredWidth();
            if (width > maxWidth) {
                maxWidth = width;
            }
        }

        return maxWidth;
    }

    /**
     * Reads one margin picked by gravity as in setMargin; a null view or unmatched gravity gives
     * 0, and the params are expected to carry margins.
     */
    public static int getMargin(View view, int gravity) {
        if (view == null) {
            return 0;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        switch (gravity) {
            case Gravity.LEFT:
                return layoutParams.leftMargin;
            case Gravity.RIGHT:
                return layoutParams.rightMargin;
            case Gravity.TOP:
                return layoutParams.topMargin;
            case Gravity.BOTTOM:
                return layoutParams.bottomMargin;
        }

        return 0;
    }

    /**
     * Sets the state on each view and, recursing, on every descendant of a ViewGroup, e.g. a
     * layout holding a button and a nested layout with a text field changes all four views. A null
     * array returns at once.
     */
    public static void enableViews(boolean enabled, View... views) {
        if (views == null) {
            return;
        }
        for (View v : views) {
            v.setEnabled(enabled);
            if (v instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) v;
                int i, n;
                for (i = 0, n = viewGroup.getChildCount(); i < n; ++i) {
                    enableViews(enabled, viewGroup.getChildAt(i));
                }
            }
            // Each visited view's parent gets a layout request, so every view passed in or reached
            // must have one.
            v.getParent().requestLayout();
        }
    }

    /**
     * Only widths of 0 or more are applied, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) are
     * ignored; a null view or missing params also change nothing.
     */
    public static void setWidth(View view, int width) {
        if (view == null) {
            return;
        }
        LayoutParams params = view.getLayoutParams();
        if (params != null && width >= 0) {
            params.width = width;
            view.setLayoutParams(params);
            view.requestLayout();
        }
    }

    /**
     * Same rules as setWidth: negative values, MATCH_PARENT and WRAP_CONTENT included, are
     * ignored.
     */
    public static void setHeight(View view, int height) {
        if (view == null || height < 0) {
            return;
        }
        LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = height;
        view.setLayoutParams(params);
        view.requestLayout();
    }

    /**
     * Recolours the text cursor through reflection on TextView internals: reads the cursor
     * resource id from mCursorDrawableRes, reaches the object held in mEditor, and stores two
     * drawables tinted with SRC_IN into its mCursorDrawable array. getDrawable is called twice so
     * each slot gets its own object. If a field is absent or any Throwable occurs, it is discarded
     * and the cursor keeps its colour.
     */
    public static void setCursorDrawableColor(EditText view, int color) {
        try {
            Field fCursorDrawableRes =
                    TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            int mCursorDrawableRes = fCursorDrawableRes.getInt(view);
            Field fEditor = TextView.class.getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            Object editor = fEditor.get(view);
            Class<?> clazz = editor.getClass();
            Field fCursorDrawable = clazz.getDeclaredField("mCursorDrawable");
            fCursorDrawable.setAccessible(true);
            Drawable[] drawables = new Drawable[2];
            drawables[0] = view.getContext().getResources().getDrawable(mCursorDrawableRes);
            drawables[1] = view.getContext().getResources().getDrawable(mCursorDrawableRes);
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            fCursorDrawable.set(editor, drawables);
        } catch (final Throwable ignored) {
        }
    }

    /**
     * The listener stores each positive top inset in windowInsetTop and pads with the stored
     * value, so an inset of 0 keeps the last known padding rather than clearing it. A value
     * already cached is applied at once, so a view set up after another has received insets is
     * padded before its own listener runs.
     */
    public static void applyWindowInsetPaddingTop(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view,
                (v, insets) -> {
                    int insetTop = insets.getSystemWindowInsetTop();
                    if (insetTop > 0) {
                        windowInsetTop = insetTop;
                    }
                    setPadding(v, Gravity.TOP, windowInsetTop);
                    return insets;
                });
        if (windowInsetTop > 0) {
            setPadding(view, Gravity.TOP, windowInsetTop);
        }
    }

    /**
     * Same as the two-argument form with no offset added.
     */
    public static void applyWindowInsetMarginTop(View view) {
        applyWindowInsetMarginTop(view, 0);
    }

    /**
     * Sets the top margin instead of padding and caches the inset plus verticalDelta, e.g. inset
     * 63 and delta -10 give 53. Nothing cached is applied up front, so the margin changes only
     * when the listener runs, and an inset of 0 reuses whatever windowInsetTop holds, possibly
     * from another call with another delta.
     */
    public static void applyWindowInsetMarginTop(View view, int verticalDelta) {
        ViewCompat.setOnApplyWindowInsetsListener(view,
                (v, insets) -> {
                    int insetTop = insets.getSystemWindowInsetTop();
                    if (insetTop > 0) {
                        windowInsetTop = insetTop + verticalDelta;
                    }
                    setMargin(v, Gravity.TOP, windowInsetTop);
                    return insets;
                });
    }

    /**
     * The other sides are kept as they are, also in right-to-left layouts. An unmatched gravity
     * changes nothing.
     */
    public static void setPadding(View view, int gravity, int value) {
        // LEFT and RIGHT write absolute padding, while TOP and BOTTOM go through
        // setPaddingRelative with the current start and end, which map to right and left in
        // right-to-left layouts.
        switch (gravity) {
            case Gravity.LEFT:
                view.setPadding(
                        value,
                        view.getPaddingTop(),
                        view.getPaddingRight(),
                        view.getPaddingBottom());
                break;
            case Gravity.RIGHT:
                view.setPadding(
                        view.getPaddingLeft(),
                        view.getPaddingTop(),
                        value,
                        view.getPaddingBottom());
                break;
            case Gravity.TOP:
                view.setPaddingRelative(
                        view.getPaddingStart(),
                        value,
                        view.getPaddingEnd(),
                        view.getPaddingBottom());
                break;
            case Gravity.BOTTOM:
                view.setPaddingRelative(
                        view.getPaddingStart(),
                        view.getPaddingTop(),
                        view.getPaddingEnd(),
                        value);
                break;
        }
    }

    /**
     * Absolute padding of one value on every side, e.g. 8 gives 8 left, top, right and bottom.
     */
    public static void setPadding(View view, int value) {
        view.setPadding(
                value,
                value,
                value,
                value);
    }

    /**
     * Concatenating with an empty string turns the text into a plain String, dropping any spans,
     * before upper-casing it with the default locale; a null view or null text changes nothing.
     */
    public static void textViewToUpper(@Nullable TextView textView) {
        if (textView != null) {
            CharSequence cs = textView.getText();
            if (cs != null) {
                textView.setText(("" + cs).toUpperCase());
            }
        }
    }

    /**
     * Hides the view when StringUtils.isNullOrEmpty accepts its text and shows it otherwise;
     * unlike hideViewIfEmpty, the view must not be null.
     */
    public static void evaluateVisibility(TextView text) {
        if (StringUtils.isNullOrEmpty(text.getText())) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
        }
    }

    public static void forceWrapContent(View v) {
        // Start with the provided view
        View current = v;

        // Get the parent
        ViewParent parent = current.getParent();

        // Check if the parent exists
        if (parent != null) {
            // Get the view
            try {
                // If this cast fails, current still holds the view itself, which is how the later
                // step wraps the view instead of the parent.
                current = (View) parent;

                try {
                    // Center the parent horizontally
                    ViewGroup.LayoutParams params = current.getLayoutParams();
                    if (params instanceof FrameLayout.LayoutParams) {
                        ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
                    } else if (params instanceof WindowManager.LayoutParams) {
                        ((WindowManager.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
                    }
                } catch (ClassCastException ignored) {
                }
            } catch (ClassCastException e) {
                // This view has a parent, but its not a view
            }

            // Wrap the parent, or the view itself if the parent is no view
            LayoutParams params = current.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The params were changed in place and never set back, so this request is what makes the
        // new width and gravity take effect; without a parent only this request is made.
        current.requestLayout();
    }

    /**
     * colorId goes straight to DrawableCompat.setTint, so it is used as a colour value rather than
     * looked up as a resource; the view needs a background.
     */
    public static void setBackgroundColor(View view, int colorId) {
        if (view == null) {
            return;
        }
        DrawableCompat.setTint(view.getBackground(), colorId);
    }

    /**
     * Resolves the colour resource without a theme and writes it into the background only for
     * shape, gradient or plain colour drawables; other types or a null background stay as they
     * are.
     */
    public static void setBackgroundColor(Resources resources, View view, @ColorRes int colorId) {
        if (resources != null && view != null) {
            Drawable background = view.getBackground();
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable) background).getPaint().setColor(ResourcesCompat.getColor(resources, colorId, null));
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(ResourcesCompat.getColor(resources, colorId, null));
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(ResourcesCompat.getColor(resources, colorId, null));
            }
        }
    }

    /**
     * Callers should use the returned drawable, since wrapping may give a different object from
     * the one passed in.
     */
    public static Drawable setTint(@NonNull Drawable drawable, @ColorInt int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    /**
     * Top-left corner in screen pixels; a null view gives (0, 0) because a new int array starts
     * zeroed.
     */
    public static Point getLocationOnScreen(View view) {
        int[] loc = new int[2];
        if (view != null) {
            view.getLocationOnScreen(loc);
        }
        return new Point(loc[0], loc[1]);
    }

    public static void hideViewIfEmpty(@Nullable TextView textView) {
        if (textView != null) {
            textView.setVisibility(StringUtils.isNullOrEmpty(textView.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Collapses the app bar at once without animation and stops the list's scrolling from being
     * passed on as nested scrolls, so scrolling the list no longer expands the bar.
     */
    public static void lockToolbarCollapse(RecyclerView routeStepList, AppBarLayout appBarLayout) {
        ViewCompat.setNestedScrollingEnabled(routeStepList, false);
        appBarLayout.setExpanded(false, false);
    }

    /**
     * Only turns nested scrolling back on; the app bar stays collapsed until scrolling or other
     * code expands it.
     */
    public static void unlockToolbarCollapse(RecyclerView routeStepList, AppBarLayout appBarLayout) {
        ViewCompat.setNestedScrollingEnabled(routeStepList, true);
    }

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

}
