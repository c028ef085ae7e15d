/*
 * Dagger provides a single `TrafficLayer` that reads tiles from the configured service. It
 * registers the layer as a preference listener before returning it, so every preference change
 * reaches the layer's visibility update.
 */
package net.ixdavel.pellatia.navigation.traffic

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider
import net.ixdavel.pellatia.core.PellatiaConfig
import net.ixdavel.pellatia.persistence.PreferenceManager

@Module
class TrafficModule {
    @Singleton
    @Provides
    fun provideTrafficLayer(
        appThemeProvider: AppThemeProvider,
        pellatiaConfig: PellatiaConfig
    ): TrafficLayer {
        // A `{z}/{x}/{y}` tile URL template built on `serviceUrl`, with "reference-line-layer" as
        // the layer that traffic lines are drawn beneath.
        val trafficLayer =
            TrafficLayer(
                appThemeProvider,
                pellatiaConfig.serviceUrl + "/v1/tiles/traffic/{z}/{x}/{y}.mvt",
                "reference-line-layer"
            )
        PreferenceManager.registerOnPellatiaPreferenceChangeListener(trafficLayer)
        return trafficLayer
    }
}
