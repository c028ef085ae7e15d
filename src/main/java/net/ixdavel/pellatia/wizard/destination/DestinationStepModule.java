/*
 * Binds DestinationStep into the graph as a singleton, constructing it from the dialog theme,
 * current activity, courier data, favorite-destination store and place-search entry provider.
 */
package net.ixdavel.pellatia.wizard.destination;

import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.ui.AutoCompletePlaceSearchEntryProvider;
import net.ixdavel.pellatia.wizard.destination.repository.FavoriteDestinationRepository;

@dagger.Module
public class DestinationStepModule {

    @Provides
    @Singleton
    DestinationStep provideDestinationStep(
            DialogThemeProvider dialogThemeProvider,
            CurrentActivityProvider currentActivityProvider,
            CourierRepository courierRepository,
            FavoriteDestinationRepository favoriteDestinationRepository,
            AutoCompletePlaceSearchEntryProvider autoCompletePlaceSearchEntryProvider) {
        // Unlike the break step, this binding is exposed under its concrete type without a
        // qualifier, so consumers inject DestinationStep directly.
        return new DestinationStep(
                dialogThemeProvider,
                currentActivityProvider,
                courierRepository,
                favoriteDestinationRepository,
                autoCompletePlaceSearchEntryProvider);
    }
}
