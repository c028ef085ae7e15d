/*
 * Dagger module that supplies one AddStopStep per component scope. The step is built from the
 * dialog theme, the current-activity provider, the courier repository and a list of place-search
 * entry providers that holds only the auto-complete provider.
 */
package net.ixdavel.pellatia.wizard.add;

import dagger.Provides;

import java.util.Arrays;

import javax.inject.Singleton;

import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.ui.AutoCompletePlaceSearchEntryProvider;

@dagger.Module
public class AddStopStepModule {
    @Provides
    @Singleton
    AddStopStep providesAddStopFragment(DialogThemeProvider themeProvider,
                                        CurrentActivityProvider currentActivityProvider,
                                        CourierRepository courierRepository,
                                        AutoCompletePlaceSearchEntryProvider autoCompleteEntryProvider
    ) {
        // Arrays.asList wraps the single provider in a fixed-size one-element list. The
        // constructor takes its arguments in a different order from this method's parameters.
        return new AddStopStep(themeProvider,
                Arrays.asList(autoCompleteEntryProvider),
                currentActivityProvider,
                courierRepository
        );
    }
}
