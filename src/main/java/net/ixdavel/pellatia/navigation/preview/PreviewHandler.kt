/*
 * Declares three ways to request a preview and a listener that receives the resulting Preview.
 * ReverseGeoCodeRoutable makes a stop from bare coordinates, deriving its id and label from the
 * latitude and longitude.
 */
package net.ixdavel.pellatia.navigation.preview

import java.util.Locale

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.Routable

interface PreviewHandler {

    var previewListener: PreviewListener?

    fun showPreview(destination: Routable)

    fun showPreview(startLocation: Preview.StartLocation, stops: List<Routable>)

    fun showPreview(startLocation: Preview.StartLocation, destination: Routable)

    interface PreviewListener {

        fun onShowPreview(preview: Preview)
    }

    open class ReverseGeoCodeRoutable(latLng: LatLng) : Routable {
        final override val id: String
        final override val label: String
        final override val latLng: LatLng
        override val destinationStreetName: String? = null

        init {
            // Uses Double.toString, so latitude 52.1 and longitude 4.3 give the id "52.1:4.3".
            id = latLng.latitude.toString() + ":" + latLng.longitude
            // Locale.US forces a dot as the decimal separator, so the same point gives the label
            // "52.10000;4.30000" on every device.
            label = String.format(Locale.US, "%.5f;%.5f", latLng.latitude, latLng.longitude)
            this.latLng = latLng
        }
    }
}
