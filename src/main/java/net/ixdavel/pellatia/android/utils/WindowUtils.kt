/*
 * Static helpers that read screen metrics and configuration from a context and change an
 * activity's window, keyboard, bar colours and orientation. The reads require a context, while
 * calls given a null activity or view return or do nothing.
 */
package net.ixdavel.pellatia.android.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt

/**
 * Screen and window helpers. A tablet is a screen whose smallest width is at least 600 dp.
 */
object WindowUtils {
    /**
     * Compared with smallestScreenWidthDp, the shorter side of the screen, which does not change
     * on rotation, so a device counts as a tablet in both orientations.
     */
    private const val TABLET_SMALLEST_WIDTH_DP = 600

    /** Rounds to the nearest pixel: 1.5 dp at density 2 gives 3 px. */
    @JvmStatic
    fun pxFromDp(context: Context?, dp: Float): Int =
        Math.round(dp * context!!.resources.displayMetrics.density)

    @JvmStatic
    fun isTablet(context: Context?): Boolean =
        context!!.resources.configuration.smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP

    /**
     * Only ORIENTATION_LANDSCAPE counts, so an undefined orientation reads as not landscape.
     */
    @JvmStatic
    fun isLandscape(context: Context?): Boolean =
        context!!.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2). */
    @JvmStatic
    fun getDisplayOrientation(context: Context?): Int = context!!.resources.configuration.orientation

    /**
     * Pixel sizes follow the current orientation, so width and height swap when the device
     * rotates.
     */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = context!!.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = context!!.resources.displayMetrics.heightPixels

    @JvmStatic
    fun hideSoftKeyboard(activity: Activity?) {
        // Any view attached to the window carries its token, so the decor view stands in when
        // nothing has focus. Without an activity nothing happens.
        val focus = activity?.currentFocus ?: activity?.window?.decorView ?: return
        hideSoftKeyboard(focus)
    }

    @JvmStatic
    fun hideSoftKeyboard(view: View?) {
        // A null view or a missing service ends with no call. Flag 0 hides the keyboard however it
        // was opened.
        val manager = view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Gives 0, transparent black, when there is no activity or window.
     */
    @JvmStatic
    @ColorInt
    fun getNavigationBarColor(activity: Activity?): Int = activity?.window?.navigationBarColor ?: 0

    @JvmStatic
    fun setNavigationBarColor(activity: Activity?, @ColorInt color: Int) {
        activity?.window?.navigationBarColor = color
    }

    @JvmStatic
    fun setSatusBarColor(activity: Activity?, @ColorInt color: Int) {
        activity?.window?.statusBarColor = color
    }

    /** Light icons, for a dark navigation bar. */
    @JvmStatic
    fun setLightNavigationBarIcons(activity: Activity?) {
        setLightNavigationBar(activity, false)
    }

    /** Dark icons, for a light navigation bar. */
    @JvmStatic
    fun setDarkNavigationBarIcons(activity: Activity?) {
        setLightNavigationBar(activity, true)
    }

    @Suppress("DEPRECATION")
    private fun setLightNavigationBar(activity: Activity?, light: Boolean) {
        // The light navigation bar flag exists from API 26, so earlier versions keep their icons
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val decorView = activity?.window?.decorView ?: return
        // Reads the current flags so that only the light-bar bit changes and the other system UI
        // flags stay as they are.
        val flags = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (light) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }

    @JvmStatic
    fun lockScreenOrientation(activity: Activity?, orientation: Int) {
        // orientation is one of the ActivityInfo SCREEN_ORIENTATION_ values.
        activity?.requestedOrientation = orientation
    }

    @JvmStatic
    fun unlockScreenOrientation(activity: Activity?) {
        // UNSPECIFIED hands the choice of orientation back to the system.
        activity?.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
