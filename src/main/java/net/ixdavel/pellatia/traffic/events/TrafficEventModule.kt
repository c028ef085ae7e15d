/*
 * Provides, through Dagger, one shared TrafficEventLayer backed by IncidentLayer, which reads
 * incident vector tiles from the configured service and inserts its map layers relative to two
 * named reference layers.
 */
package net.ixdavel.pellatia.traffic.events

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import net.ixdavel.pellatia.android.base.theming.AppThemeProvider
import net.ixdavel.pellatia.core.PellatiaConfig
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory
import net.ixdavel.pellatia.traffic.events.layer.IncidentLayer
import net.ixdavel.pellatia.traffic.events.layer.TrafficEventLayer

@Module
class TrafficEventModule {

    @Provides
    @Singleton
    fun providesRemoteTrafficEventLayer(
            appThemeProvider: AppThemeProvider,
            layerFactory: LayerFactory,
            gson: Gson,
            pellatiaConfig: PellatiaConfig
    ): TrafficEventLayer {
        // Mapbox fills the {z}/{x}/{y} placeholders for each tile request. The last two arguments
        // name the existing line and symbol layers that the incident layers are stacked against.
        return IncidentLayer(
                "${pellatiaConfig.serviceUrl}/v1/tiles/incidents/{z}/{x}/{y}.mvt",
                appThemeProvider,
                layerFactory,
                gson,
                "reference-line-layer",
                "reference-symbol-layer"
        )
    }
}
