/*
 * Registers the break-list step with the dependency graph. It builds a BreakListStep from the four
 * injected collaborators and exposes it only as a WizardStep qualified by the name BreakStep, so
 * consumers must request that name. The Singleton scope lets the component reuse one instance.
 */
package net.ixdavel.pellatia.wizard.breaks;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.wizard.WizardStep;
import net.ixdavel.pellatia.wizard.breaks.list.BreakListStep;

@dagger.Module
public class BreakInputModule {

    @Provides
    @Singleton
    @Named("BreakStep")
    WizardStep provideBreakListStep(
            ContextProvider contextProvider,
            DialogThemeProvider dialogThemeProvider,
            CurrentActivityProvider currentActivityProvider,
            CourierRepository courierRepository) {
        return new BreakListStep(
                contextProvider,
                dialogThemeProvider,
                currentActivityProvider,
                courierRepository);
    }

}
