package net.ixdavel.pellatia.theming

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler
import net.ixdavel.pellatia.android.base.theming.AppThemeSwitcher

/**
 * Appearance switcher for demo purposes. It switches to the other app theme once, ten seconds after being enabled.
 */
class MockAppThemeSwitcher : AppThemeSwitcher {
    private var switchListener: AppThemeSwitcher.SwitchListener? = null
    private var job: Job? = null

    private fun setAppTheme(value: AppThemeHandler.AppTheme) {
        GMLog.d("Switching to $value")
        appTheme = value
        switchListener?.applyAppTheme(value)
    }

    /**
     * Starts as DARK, so the first switch goes to LIGHT.
     */
    private var appTheme = AppThemeHandler.AppTheme.DARK

    override fun setSwitchListener(switchListener: AppThemeSwitcher.SwitchListener?) {
        this.switchListener = switchListener
    }

    override fun disable() {
        job?.cancel()
    }

    override fun enable() {
        // Each call cancels any pending coroutine, then starts a new one on the main thread and
        // stores its job, so disable() cancels the only pending one.
        job?.cancel()
        job = MainScope().launch {
            // Ten seconds in milliseconds; after it, the theme flips once and the coroutine ends.
            delay(10000)
            setAppTheme(
                when (appTheme) {
                    AppThemeHandler.AppTheme.DARK -> AppThemeHandler.AppTheme.LIGHT
                    else -> AppThemeHandler.AppTheme.DARK
                }
            )
        }
    }
}
