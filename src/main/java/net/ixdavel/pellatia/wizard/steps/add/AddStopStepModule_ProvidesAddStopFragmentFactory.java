/*
 * Builds the add-stop step on demand for Dagger. The constructor stores the module and one
 * provider per dependency. Each get() pulls a value from every provider and passes them to the
 * module's provides method, and the static helper rejects a null result.
 */
package net.ixdavel.pellatia.wizard.steps.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.search.SearchViewModel;

public final class AddStopStepModule_ProvidesAddStopFragmentFactory implements Factory<AddStopStep> {
    /**
     * Module whose providesAddStopFragment method does the actual construction; get() never builds
     * the step itself.
     */
    private final AddStopStepModule module;

    private final Provider<CurrentActivityProvider> currentActivityProvider;

    private final Provider<TourRepository> tourRepositoryProvider;

    private final Provider<SearchViewModel> searchViewModelProvider;

    public AddStopStepModule_ProvidesAddStopFragmentFactory(
            AddStopStepModule module,
            Provider<CurrentActivityProvider> currentActivityProvider,
            Provider<TourRepository> tourRepositoryProvider,
            Provider<SearchViewModel> searchViewModelProvider) {
        this.module = module;
        this.currentActivityProvider = currentActivityProvider;
        this.tourRepositoryProvider = tourRepositoryProvider;
        this.searchViewModelProvider = searchViewModelProvider;
    }

    @Override
    public AddStopStep get() {
        // Each call asks all three providers again, so any reuse of the step comes from scoping
        // outside this factory, which keeps no instance of its own.
        return providesAddStopFragment(module, currentActivityProvider.get(), tourRepositoryProvider.get(), searchViewModelProvider.get());
    }

    public static AddStopStepModule_ProvidesAddStopFragmentFactory create(
            AddStopStepModule module,
            Provider<CurrentActivityProvider> currentActivityProvider,
            Provider<TourRepository> tourRepositoryProvider,
            Provider<SearchViewModel> searchViewModelProvider) {
        return new AddStopStepModule_ProvidesAddStopFragmentFactory(
                module, currentActivityProvider, tourRepositoryProvider, searchViewModelProvider);
    }

    public static AddStopStep providesAddStopFragment(
            AddStopStepModule instance, CurrentActivityProvider currentActivityProvider, TourRepository tourRepository, SearchViewModel searchViewModel) {
        // Throws a NullPointerException if the module method returns null, so callers never
        // receive a null step.
        return Preconditions.checkNotNullFromProvides(instance.providesAddStopFragment(currentActivityProvider, tourRepository, searchViewModel));
    }
}
