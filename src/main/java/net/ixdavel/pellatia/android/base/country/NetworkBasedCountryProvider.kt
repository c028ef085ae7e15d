/*
 * Picks one of three country codes for the device. It tries the SIM's country ISO code, then the
 * network's, then the default locale's country, and falls back to "de". Only a null passes to the
 * next source, so the first non-null string wins even when it is empty. The result is lowercased
 * and mapped: "uk" or "gb" give UK, "us" gives US, and anything else gives DE.
 */
package net.ixdavel.pellatia.android.base.country

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.android.base.app.ContextProvider

class NetworkBasedCountryProvider(private val contextProvider: ContextProvider) : CountryCodeProvider {
    private val context: Context
        get() = contextProvider.applicationContext

    override fun getCountryCode(): CountryCodeProvider.CountryCode {
        // For example "GB" becomes "gb" and maps to UK, while "fr" or an empty string maps to DE.
        return when (resolveCountryCode().toLowerCase(Locale.getDefault())) {
            "uk", "gb" -> CountryCodeProvider.CountryCode.UK
            "us" -> CountryCodeProvider.CountryCode.US
            else -> CountryCodeProvider.CountryCode.DE
        }
    }

    private fun resolveCountryCode(): String {
        // Each getter returns null on failure, so the elvis chain moves on to the next source.
        return getBySim(context) ?: getByNetwork(context) ?: getByLocale(context) ?: "de"
    }

    private fun getBySim(context: Context): String? {
        // Failures such as a missing or wrongly typed system service are logged and turned into
        // null.
        return try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.simCountryIso
        } catch (e: Exception) {
            GMLog.e(TAG, e)
            null
        }
    }

    private fun getByNetwork(context: Context): String? {
        return try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.networkCountryIso
        } catch (e: Exception) {
            GMLog.e(TAG, e)
            null
        }
    }

    /**
     * The context parameter is not used; the country comes from the JVM default locale.
     */
    private fun getByLocale(context: Context): String? {
        return try {
            Locale.getDefault().country
        } catch (e: Exception) {
            GMLog.e(TAG, e)
            null
        }
    }

    private companion object {
        private const val TAG = "NetworkBasedCountryProvider"
    }
}
