/*
 * Works out a country code from telephony data and falls back to the device locale. Each read of
 * countryCode fetches the application context again and queries the telephony service again, so no
 * result is cached.
 */
package net.ixdavel.pellatia.android.base.country

import android.content.Context
import android.telephony.TelephonyManager

import java.util.Locale

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.android.base.app.ContextProvider

class NetworkBasedCountryCodeProvider(
    private val contextProvider: ContextProvider
) : CountryCodeProvider {

    private val context: Context
        get() = contextProvider.applicationContext

    private val simCountryIso: String?
        get() {
            try {
                // Any failure here is logged and becomes null, so the fallback chain goes on. This
                // includes failing to get the service, a failed cast or a failed read.
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                return telephonyManager.simCountryIso
            } catch (e: Exception) {
                GMLog.e(e)
                return null
            }
        }

    private val networkCountryIso: String?
        get() {
            try {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                return telephonyManager.networkCountryIso
            } catch (e: Exception) {
                GMLog.e(e)
                return null
            }
        }

    private val localeCountry: String
        get() = Locale.getDefault().country

    /**
     * The sources are tried in order: network, then SIM, then locale. Only a null result moves on
     * to the next source.
     */
    override val countryCode: String
        get() = networkCountryIso ?: simCountryIso ?: localeCountry
}
