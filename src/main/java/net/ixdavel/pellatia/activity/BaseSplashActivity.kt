/*
 * Splash screen base that plays a logo animation with version text and then forwards to
 * MapActivity. The AndroidX splash screen is installed before super.onCreate, and if
 * shouldSkipSplashScreen holds, forwarding happens at once. Otherwise a subclass calls initialize
 * to inflate the layout and listen to the animation, and the animation's end triggers forwarding.
 * Forwarding copies the launching intent, tags it, may add a referrer host, clears the original
 * and finishes.
 */
package net.ixdavel.pellatia.activity

import android.animation.Animator
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import javax.inject.Inject

import net.ixdavel.pellatia.android.base.activity.StyleableActivity
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider
import net.ixdavel.pellatia.android.base.style.StyleProvider
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.core.PellatiaConfig
import net.ixdavel.pellatia.databinding.ActivitySplashBinding
import net.ixdavel.pellatia.telemetry.NavigationTelemetryHandler
import net.ixdavel.pellatia.utils.IntentUtils

abstract class BaseSplashActivity : StyleableActivity(), Animator.AnimatorListener {

    @Inject override lateinit var themeProvider: StyleProvider
    @Inject lateinit var countryCodeProvider: CountryCodeProvider
    @Inject lateinit var navigationTelemetryHandler: NavigationTelemetryHandler
    @Inject lateinit var pellatiaConfig: PellatiaConfig

    private lateinit var binding: ActivitySplashBinding

    /**
     * Example: versionName "3.4" and instanceId "ab12-cd34" give "3.4 • ab12", and a null
     * versionName leaves just "ab12".
     */
    private val versionText: String
        get() = listOfNotNull(pellatiaConfig.versionName, instanceIdHash).joinToString(" \u2022 ")

    private val instanceIdHash: String?
        get() = pellatiaConfig.instanceId.split("-").getOrNull(0)

    open fun shouldSkipSplashScreen() = baseApplication.currentActivity != null

    /**
     * Must run before onResume, which reads binding.
     */
    protected fun initialize() {
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        updateNavigationBarColor()
        binding.logoAnimation.addAnimatorListener(this)
    }

    private fun updateNavigationBarColor() {
        WindowUtils.setNavigationBarColor(this, Color.BLACK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to be called before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        if (shouldSkipSplashScreen()) {
            startActivity()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.version.text = versionText
    }

    protected fun startActivity() {
        // Stops a second forward, for example when the animation ends after this activity has
        // already finished.
        if (!isFinishing) {
            var intent = intent

            if (intent != null) {
                // The copy keeps the launch's action, data and extras and only swaps the target
                // class.
                intent = Intent(intent)
                intent.setClass(this, MapActivity::class.java)
            } else {
                intent = Intent(this, MapActivity::class.java)
            }
            intent.putExtra("start-up", true)

            // Activity.referrer exists only from API 22.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                val referer = referrer
                if (referer != null) {
                    var host = referer.host

                    if (host != null) {
                        // Launcher starts carry no meaningful referrer
                        if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
                            host = null
                        }

                        if (host != null) {
                            intent.putExtra("referer", host)
                        }
                    }
                }
            }

            // The copy already carries what MapActivity needs, so the original intent is cleared
            // and detached before leaving.
            IntentUtils.clear(getIntent())
            setIntent(null)
            startActivity(intent)
            finish()
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        // The only animator callback with a body; the end of the logo animation hands off to the
        // map.
        startActivity()
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
