/*
 * Dagger Factory for the OnRouteShifter binding: get() resolves Geodesy and hands it to
 * PredictionModule.provideOnRouteShifter through the static helper.
 */
package net.ixdavel.pellatia.routing.prediction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.navigation.shifting.OnRouteShifter;

public final class PredictionModule_ProvideOnRouteShifterFactory implements Factory<OnRouteShifter> {
    private final PredictionModule module;

    private final Provider<Geodesy> geodesyProvider;

    public PredictionModule_ProvideOnRouteShifterFactory(PredictionModule module,
            Provider<Geodesy> geodesyProvider) {
        this.module = module;
        this.geodesyProvider = geodesyProvider;
    }

    @Override
    public OnRouteShifter get() {
        // Builds a new StatelessOnRouteShifter on every call; any sharing comes from the
        // component's @Singleton scoping.
        return provideOnRouteShifter(module, geodesyProvider.get());
    }

    public static PredictionModule_ProvideOnRouteShifterFactory create(PredictionModule module,
            Provider<Geodesy> geodesyProvider) {
        return new PredictionModule_ProvideOnRouteShifterFactory(module, geodesyProvider);
    }

    /**
     * Usable without a factory instance; checkNotNullFromProvides turns a null from the module
     * method into a NullPointerException.
     */
    public static OnRouteShifter provideOnRouteShifter(PredictionModule module, Geodesy geodesy) {
        return Preconditions.checkNotNullFromProvides(module.provideOnRouteShifter(geodesy));
    }
}
