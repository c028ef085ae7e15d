/*
 * Entry splash that reads the authentication context to choose between opening LoginActivity and
 * finishing, playing the splash animation, or skipping straight to the map.
 */
package net.ixdavel.pellatia.activity

import android.content.Intent
import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import net.ixdavel.pellatia.core.authentication.AuthenticationContext.AuthenticationType
import net.ixdavel.pellatia.features.repo.FeatureConfigRepository
import net.ixdavel.pellatia.login.LoginActivity
import net.ixdavel.pellatia.login.google.onetab.OneTapSignInHandler
import net.ixdavel.pellatia.security.AuthenticationController

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    @Inject lateinit var authenticationController: AuthenticationController
    @Inject lateinit var featureConfigRepository: FeatureConfigRepository
    @Inject lateinit var oneTapSignInHandler: OneTapSignInHandler

    /**
     * Recomputed on every read. A config-file context never needs sign-in, and a store
     * subscription needs it only without one-tap account data. Any other or missing type needs
     * sign-in, and any exception counts as needing it.
     */
    private val signInRequired get() = try {
        when (authenticationController.getAuthenticationContext()?.authenticationType) {
            AuthenticationType.CONFIG_FILE -> false
            AuthenticationType.STORE_SUBSCRIPTION -> oneTapSignInHandler.accountData == null
            else -> true
        }
    } catch (e: Exception) {
        true
    }

    /**
     * Even with a current activity the splash is not skipped while sign-in is required.
     */
    override fun shouldSkipSplashScreen(): Boolean = super.shouldSkipSplashScreen()
            && !signInRequired

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (signInRequired) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        } else {
            // Also runs after a skip has already forwarded in super.onCreate; the isFinishing
            // check in startActivity then blocks a second forward.
            initialize()
        }
    }
}
