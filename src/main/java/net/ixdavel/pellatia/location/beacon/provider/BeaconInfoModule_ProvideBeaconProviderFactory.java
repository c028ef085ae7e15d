/*
 * Builds the Retrofit-backed BeaconInfoProvider on request. Four Providers are stored at
 * construction and read only inside get(). Their values go to
 * BeaconInfoModule.provideBeaconProvider, and the result is checked for null before it is
 * returned.
 */
package net.ixdavel.pellatia.location.beacon.provider;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixdavel.multiplatform.beacon.info.provider.BeaconInfoProvider;
import net.ixdavel.pellatia.core.PellatiaConfig;

import okhttp3.OkHttpClient;

public final class BeaconInfoModule_ProvideBeaconProviderFactory implements Factory<BeaconInfoProvider> {
    private final BeaconInfoModule module;

    private final Provider<Executor> executorProvider;

    private final Provider<PellatiaConfig> pellatiaConfigProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * The constructor only stores the Providers and resolves none of them, so building this
     * factory does not yet need an executor, config, HTTP client or Gson instance.
     */
    public BeaconInfoModule_ProvideBeaconProviderFactory(BeaconInfoModule module,
            Provider<Executor> executorProvider, Provider<PellatiaConfig> pellatiaConfigProvider,
            Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.executorProvider = executorProvider;
        this.pellatiaConfigProvider = pellatiaConfigProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public BeaconInfoProvider get() {
        // Arguments are resolved left to right: executor, config, OkHttpClient, then Gson. Each
        // get() call resolves all four again and builds a new Retrofit instance.
        return provideBeaconProvider(module, executorProvider.get(), pellatiaConfigProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
    }

    public static BeaconInfoModule_ProvideBeaconProviderFactory create(BeaconInfoModule module,
            Provider<Executor> executorProvider, Provider<PellatiaConfig> pellatiaConfigProvider,
            Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
        return new BeaconInfoModule_ProvideBeaconProviderFactory(module, executorProvider, pellatiaConfigProvider, okHttpClientProvider, gsonProvider);
    }

    public static BeaconInfoProvider provideBeaconProvider(BeaconInfoModule instance,
            Executor executor, PellatiaConfig pellatiaConfig, OkHttpClient okHttpClient, Gson gson) {
        // A null result from the module method makes checkNotNullFromProvides throw, so callers
        // never receive a null provider.
        return Preconditions.checkNotNullFromProvides(instance.provideBeaconProvider(executor, pellatiaConfig, okHttpClient, gson));
    }
}
