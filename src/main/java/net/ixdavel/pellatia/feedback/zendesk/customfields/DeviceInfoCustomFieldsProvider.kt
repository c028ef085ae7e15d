/*
 * Supplies the device fields for a Zendesk ticket: API level, a device description, language tag,
 * country code and a fixed platform name. The map is built anew on every read of customFields, so
 * the platform, config and country provider are queried each time.
 */
package net.ixdavel.pellatia.feedback.zendesk.customfields

import android.os.Build
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.core.PellatiaConfig

class DeviceInfoCustomFieldsProvider(
    private val contextProvider: ContextProvider,
    private val pellatiaConfig: PellatiaConfig,
    private val countryCodeProvider: CountryCodeProvider,
) : CustomFieldsProvider {
    companion object {
        private const val ANDROID = "Android"
        private const val CUSTOM_FIELD_ID_API_LEVEL = 360015938380L
        private const val CUSTOM_FIELD_ID_COUNTRY_CODE = 360022522360L
        private const val CUSTOM_FIELD_ID_DEVICE_LANGUAGE = 360015938560L
        private const val CUSTOM_FIELD_ID_PLATFORM_OS = 360006446200L
        private const val CUSTOM_FIELD_ID_DEVICE = 360002890960L
    }

    override val customFields: Map<Long, String?>
        get() =
            mapOf(
                CUSTOM_FIELD_ID_API_LEVEL to Build.VERSION.SDK_INT.toString(),
                CUSTOM_FIELD_ID_DEVICE to "$deviceType " + Build.BRAND + "  " + pellatiaConfig.deviceName,
                CUSTOM_FIELD_ID_DEVICE_LANGUAGE to pellatiaConfig.locale.toLanguageTag(),
                CUSTOM_FIELD_ID_COUNTRY_CODE to countryCodeProvider.countryCode,
                CUSTOM_FIELD_ID_PLATFORM_OS to ANDROID,
            )

    /**
     * Chooses the label by asking WindowUtils whether the application context is a tablet;
     * anything else counts as a phone.
     */
    private val deviceType: String
        get() = if (WindowUtils.isTablet(contextProvider.applicationContext)) "Tablet" else "Phone"
}
