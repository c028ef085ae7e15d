/*
 * Applies the app's look to an activity. On creation it sets a 32-bit window format, picks the
 * dark or light theme from the style provider and makes the status bar translucent over a
 * full-screen layout. On every resume it reapplies the navigation bar color from the current
 * theme. Theme and status bar failures are logged and ignored, leaving the defaults.
 */
package net.ixdavel.pellatia.android.base.activity

import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.android.base.style.StyleProvider
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.core.common.R

abstract class StyleableActivity : TouchTrackingActivity() {
    /**
     * Read inside onCreate, so a subclass must have it usable before calling super.onCreate.
     */
    abstract val themeProvider: StyleProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFormat(PixelFormat.RGBA_8888)
        applyStyle()
        applyTranslucentStatusBar()
    }

    override fun onResume() {
        super.onResume()
        applyNavigationBarColor()
    }

    fun applyNavigationBarColor() {
        val color = ResourceUtils.getColorByReference(
            this,
            R.attr.navigationBarColor,
            Color.BLACK
        )
        WindowUtils.setNavigationBarColor(this, color)
    }

    private fun applyTranslucentStatusBar() {
        // These flags let content extend under the status bar, which the semi-transparent color
        // then tints.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setStatusBarColor(Color.parseColor(STATUS_BAR_COLOR)) // 13%
    }

    private fun setStatusBarColor(color: Int) {
        try {
            val window = window
            // The statusBarColor set below takes effect only with this flag on.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        } catch (e: Exception) {
            GMLog.e(e)
        }
    }

    private fun applyStyle() {
        try {
            if (themeProvider.darkStyleActive) {
                setTheme(themeProvider.darkStyle)
            } else {
                setTheme(themeProvider.lightStyle)
            }
        } catch (e: Exception) {
            GMLog.e(e)
        }
    }

    companion object {
        /**
         * ARGB black with alpha 0x20, which is 32 of 255, about 12.5% opaque.
         */
        const val STATUS_BAR_COLOR = "#20000000"
    }
}
