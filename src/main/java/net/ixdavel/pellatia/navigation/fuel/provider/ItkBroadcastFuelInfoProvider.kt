/*
 * Broadcast receiver that keeps the fuel rate parsed from the latest intent and serves it, with a
 * fixed fuel type, as a FuelInfoProvider.
 */
package net.ixdavel.pellatia.navigation.fuel.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import net.ixdavel.multiplatform.core.logging.GMLog

class ItkBroadcastFuelInfoProvider : BroadcastReceiver(), FuelInfoProvider {

    companion object {
        const val INTENT_FILTER = "com.itk_engineering.obd_ii_reader_for_hybrid.HYBRID_BATTERY"
    }

    private var fuelRate: Float? = null
        set(value) {
            field = value
            GMLog.d("BroadcastFuelRateProvider", "Fuel rate : $value")
        }

    private val fuelType: String = "electric"

    override fun getFuelRate(): Float? = fuelRate

    override fun getFuelType(): String = fuelType

    override fun onReceive(context: Context?, intent: Intent?) {
        // The intent is rendered as a URI string, and the text between the token and the next %20
        // is parsed, so a string containing 01%205B=42.5%20 yields 42.5; a null intent, a missing
        // token or non-numeric text sets the rate to null, replacing the old value.
        fuelRate = intent?.toUri(Intent.URI_INTENT_SCHEME)?.let { uriString ->
            val token = "01%205B="
            uriString.substringAfter(token, "")
        }?.let { rawUriParam ->
            val delimiter = "%20"
            rawUriParam.substringBefore(delimiter)
        }?.toFloatOrNull()
    }
}
