/*
 * Dagger module that builds the feature-config stack as singletons: a local storage, a
 * Retrofit-backed client, and a repository that combines them with the courier config and
 * authentication info. The repository is also registered with the authentication controller, so it
 * is told whenever the authentication context changes. The client shares the injected Gson and
 * OkHttpClient with the rest of the graph, so it uses the same interceptors, timeouts and JSON
 * settings.
 */
package net.ixdavel.pellatia.features;

import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.features.comunication.FeatureConfigClient;
import net.ixdavel.pellatia.features.comunication.RetrofitFeatureConfigClient;
import net.ixdavel.pellatia.features.repo.FeatureConfigRepository;
import net.ixdavel.pellatia.features.repo.UpdatingFeatureConfigRepository;
import net.ixdavel.pellatia.features.storage.FeatureConfigStorage;
import net.ixdavel.pellatia.features.storage.LocalFeatureConfigStorage;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.security.AuthenticationInfoProvider;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class FeatureConfigModule {

    @Provides @Singleton
    FeatureConfigRepository provideCourierConfigRepository(CourierConfig courierConfig,
                                                           FeatureConfigStorage storage,
                                                           FeatureConfigClient client,
                                                           AuthenticationInfoProvider authenticationInfoProvider,
                                                           AuthenticationController authenticationController) {
        UpdatingFeatureConfigRepository repo = new UpdatingFeatureConfigRepository(courierConfig, storage, client, authenticationInfoProvider);
        // Register before returning, so the repository gets every context change from the start;
        // @Singleton keeps this to one registration per component.
        authenticationController.addOnAuthenticationContextChangedListener(repo);
        return repo;
    }

    @Provides @Singleton
    FeatureConfigClient provideCourierConfigClient(PellatiaConfig pellatiaConfig, Gson gson, OkHttpClient httpClient) {
        // The base URL comes from configuration, and build() throws if it is missing or malformed.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(pellatiaConfig.getServiceUrl() )
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return new RetrofitFeatureConfigClient(retrofit);
    }

    @Provides @Singleton
    FeatureConfigStorage provideCourierConfigStorage() {
        return new LocalFeatureConfigStorage();
    }
}
