/*
 * Provides the fuel station feature as singletons and wires their listeners. The repository
 * follows navigation state updates and navigation stop. The layer listens for navigation stop and
 * for repository updates. When a station on the layer is clicked, the layer forwards it to the
 * dialog handler. Because each provider is @Singleton, each registration below happens once per
 * component, not on every injection.
 */
package net.ixdavel.pellatia.fuelstation

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider
import net.ixdavel.pellatia.fuelstation.dialog.FuelStationDialogDisplayHandler
import net.ixdavel.pellatia.fuelstation.map.FuelStationLayer
import net.ixdavel.pellatia.fuelstation.repository.FuelStationRepository
import net.ixdavel.pellatia.fuelstation.repository.RouteBasedFuelStationRepository
import net.ixdavel.pellatia.fuelstation.repository.RouteMatchedFuelStation
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory

@Module
class FuelStationModule {

    @Provides
    @Singleton
    fun provideFuelStationRepository(navigationSdk: NavigationSdk): FuelStationRepository {
        // The concrete repository is also the listener, so the same object gets the navigation
        // callbacks and is handed out as FuelStationRepository.
        val repository = RouteBasedFuelStationRepository()
        navigationSdk.addOnNavigationStateUpdatedListener(repository)
        navigationSdk.addOnNavigationStoppedListener(repository)
        return repository
    }

    @Provides
    @Singleton
    fun provideFuelStationLayer(
        fuelStationRepository: FuelStationRepository,
        layerFactory: LayerFactory,
        appThemeProvider: AppThemeProvider,
        fuelStationDialogDisplayHandler: FuelStationDialogDisplayHandler,
        navigationSdk: NavigationSdk,
        measurementUnitProvider: MeasurementUnitProvider,
    ): FuelStationLayer {
        // The layer takes the repository, so Dagger resolves provideFuelStationRepository before
        // this method runs. The last argument is a fixed layer id string, passed unchanged.
        val layer = FuelStationLayer(
            layerFactory, appThemeProvider, fuelStationRepository, measurementUnitProvider, navigationSdk, "reference-symbol-layer"
        )
        // The layer is registered separately from the repository, so each one receives the
        // navigation-stopped callback on its own.
        navigationSdk.addOnNavigationStoppedListener(layer)
        fuelStationRepository.addFuelStationUpdateListener(layer)
        // The click is passed to the dialog handler rather than handled in the layer, so the layer
        // needs no activity context.
        layer.addOnFuelStationClickedListener(object : FuelStationLayer.OnFuelStationClickedListener {
            override fun onFuelStationClicked(fuelStation: RouteMatchedFuelStation) {
                fuelStationDialogDisplayHandler.showFuelStation(fuelStation)
            }
        })
        return layer
    }

    @Provides
    @Singleton
    fun provideFuelStationDialogDisplayHandler(
        contextProvider: ContextProvider,
        navigationSdk: NavigationSdk
    ): FuelStationDialogDisplayHandler {
        return FuelStationDialogDisplayHandler(contextProvider, navigationSdk)
    }
}
