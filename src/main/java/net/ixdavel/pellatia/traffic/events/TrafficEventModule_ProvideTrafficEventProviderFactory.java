/*
 * Dagger factory that builds a TrafficEventProvider from the configuration object and an
 * OkHttpClient by delegating to TrafficEventModule.provideTrafficEventProvider. Each get resolves
 * both providers and calls the module method again, with no caching here.
 */
package net.ixdavel.pellatia.traffic.events;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.traffic.events.provider.TrafficEventProvider;

import okhttp3.OkHttpClient;

public final class TrafficEventModule_ProvideTrafficEventProviderFactory implements Factory<TrafficEventProvider> {
    private final TrafficEventModule module;

    private final Provider<PellatiaConfig> pellatiaConfigProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Stores the providers only; they are resolved later in get.
     */
    public TrafficEventModule_ProvideTrafficEventProviderFactory(TrafficEventModule module,
                                                                 Provider<PellatiaConfig> pellatiaConfigProvider,
                                                                 Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.pellatiaConfigProvider = pellatiaConfigProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public TrafficEventProvider get() {
        // Configuration first and HTTP client second, matching the module method's parameters.
        return provideTrafficEventProvider(module, pellatiaConfigProvider.get(), okHttpClientProvider.get());
    }

    public static TrafficEventModule_ProvideTrafficEventProviderFactory create(TrafficEventModule module,
                                                                               Provider<PellatiaConfig> pellatiaConfigProvider,
                                                                               Provider<OkHttpClient> okHttpClientProvider) {
        return new TrafficEventModule_ProvideTrafficEventProviderFactory(module, pellatiaConfigProvider, okHttpClientProvider);
    }

    public static TrafficEventProvider provideTrafficEventProvider(TrafficEventModule instance,
                                                                   PellatiaConfig pellatiaConfig, OkHttpClient okHttpClient
    ) {
        // A null result from the module method makes checkNotNullFromProvides throw a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideTrafficEventProvider(pellatiaConfig, okHttpClient));
    }
}
