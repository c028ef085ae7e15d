package net.ixdavel.pellatia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;

/**
 * Older app-wide helpers: theme look-ups, keyboard, notification icons and the app's language.
 */
public class ApplicationUtils {

    public static int getColorByReference(Context context, int attr, int defaultColor) {
        return ResourceUtils.getColorByReference(context, attr, defaultColor);
    }

    /**
     * The resource the theme gives attr (e.g. a drawable), 0 when it gives none.
     */
    public static int getResourceIdByReference(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context == null || !context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.resourceId;
    }

    /**
     * The theme's alert dialog theme; 0 (the default one) when it names none.
     */
    public static int getDialogTheme(Context context) {
        return getResourceIdByReference(context, android.R.attr.alertDialogTheme);
    }

    /**
     * 0 when no drawable has that name.
     */
    public static int getDrawableResourceId(Context context, String name) {
        return ResourceUtils.getDrawableResIdByName(context, name);
    }

    public static boolean isIntentValid(Context context, Intent intent) {
        return context != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static void showSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        WindowUtils.hideSoftKeyboard(activity);
    }

    /**
     * The drawable drawn at the system's large notification icon size.
     */
    public static Bitmap getNotificationBitmapLarge(Context context, int drawableId) {
        Bitmap bitmap = ResourceUtils.getBitmapFromDrawableResource(context, drawableId);
        return bitmap == null ? null : scaleToLargeIcon(context, bitmap);
    }

    /**
     * The image file at iconPath as a large notification icon; null when it cannot be read.
     */
    public static Bitmap getPellatiaNotificationBitmapLarge(Context context, String iconPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(iconPath);
        return bitmap == null ? null : scaleToLargeIcon(context, bitmap);
    }

    /**
     * The app's icon as a large notification icon.
     */
    public static Bitmap getPellatiaNotificationBitmapLarge(Context context) {
        return getNotificationBitmapLarge(context, context.getApplicationInfo().icon);
    }

    private static Bitmap scaleToLargeIcon(Context context, Bitmap bitmap) {
        int width = (int) context.getResources().getDimension(android.R.dimen.notification_large_icon_width);
        int height = (int) context.getResources().getDimension(android.R.dimen.notification_large_icon_height);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Switches the app's resources to locale and recreates the activity so that it shows in it.
     */
    @SuppressWarnings("deprecation")
    public static void restartInLocale(Activity activity, Locale locale) {
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.setLocale(locale);
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
        activity.getApplicationContext().getResources().updateConfiguration(configuration,
                activity.getResources().getDisplayMetrics());
        activity.recreate();
    }
}
