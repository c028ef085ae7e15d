/*
 * Supplies the navigation fields for a Zendesk ticket from the current navigation state:
 * destination coordinates and name, a route-viewer link and the session id. Each field is added
 * only when its source is present, so the map is empty when there is no navigation state.
 */
package net.ixdavel.pellatia.feedback.zendesk.customfields

import net.ixdavel.multiplatform.navigation.NavigationSdk
import java.util.Locale

class NavigationCustomFieldsProvider(private val navigationSdk: NavigationSdk) : CustomFieldsProvider {
    companion object {
        private const val CUSTOM_FIELD_ID_SESSION_ID = 360015910479L
        private const val CUSTOM_FIELD_ID_DESTINATION_LOCATION = 1900000446114L
        private const val CUSTOM_FIELD_ID_DESTINATION_NAME = 360020234019L
        private const val CUSTOM_FIELD_ID_LINK_NUGRAPH = 360019770620L

        /**
         * After formatting, %% yields a literal percent sign, which keeps the encoded space in the
         * router name.
         */
        private const val NUGRAPH_LINK = "https://route-viewer.example/route?origin=%f,%f" +
                "&destination=%f,%f&routingProvider=Europe%%20router&vehicleType=%s&useHeuristic&timeout=30s"
    }

    override val customFields: Map<Long, String?>
        get() = mutableMapOf<Long, String?>().apply {
            navigationSdk.navigationState?.run {
                this.route?.destination?.run {
                    put(CUSTOM_FIELD_ID_DESTINATION_LOCATION, "${latLng.latitude},${latLng.longitude}")
                    put(CUSTOM_FIELD_ID_DESTINATION_NAME, label)
                }
                this.route?.let {
                    // Locale.US keeps a dot as the decimal separator, so the comma-separated
                    // coordinates stay parseable; %f prints six decimals, so 52.5 becomes
                    // 52.500000.
                    val nugraphLink = String.format(
                        Locale.US, NUGRAPH_LINK,
                        it.origin.latitude, it.origin.longitude,
                        it.destination.latLng.latitude, it.destination.latLng.longitude,
                        vehicleConfig.name.lowercase()
                    )
                    put(CUSTOM_FIELD_ID_LINK_NUGRAPH, nugraphLink)
                }

                sessionId?.let { put(CUSTOM_FIELD_ID_SESSION_ID, it) }
            }
        }
}
