/*
 * Dagger module that wires up the courier configuration: a Retrofit-backed client aimed at the
 * service URL, a local storage, and an UpdatingCourierConfigRepository. The repository is built
 * from the client and storage plus an executor, the CourierConfig and an
 * AuthenticationInfoProvider. All three are scoped @Singleton, so within a component the
 * repository shares its client and storage instances with every other consumer.
 */
package net.ixdavel.pellatia.config;

import com.google.gson.Gson;

import dagger.Provides;

import java.util.concurrent.Executor;

import javax.inject.Singleton;

import net.ixdavel.pellatia.config.comunication.CourierConfigClient;
import net.ixdavel.pellatia.config.comunication.RetrofitCourierConfigClient;
import net.ixdavel.pellatia.config.repo.CourierConfigRepository;
import net.ixdavel.pellatia.config.repo.UpdatingCourierConfigRepository;
import net.ixdavel.pellatia.config.storage.CourierConfigStorage;
import net.ixdavel.pellatia.config.storage.LocalCourierConfigStorage;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.persistence.PersistenceManager;
import net.ixdavel.pellatia.security.AuthenticationInfoProvider;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class CourierConfigModule {
    @Singleton
    @Provides
    CourierConfigRepository provideCourierConfigRepository(Executor executor,
                                                           CourierConfig courierConfig,
                                                           CourierConfigStorage storage,
                                                           CourierConfigClient client,
                                                           AuthenticationInfoProvider authenticationInfoProvider) {
        final UpdatingCourierConfigRepository courierConfigRepository = new UpdatingCourierConfigRepository(executor,
                courierConfig, storage, client, authenticationInfoProvider);
        // The repository is registered with PersistenceManager's item-changed listeners before it
        // is returned, so it hears of changed items from the moment it is handed out.
        PersistenceManager.registerItemChangedListener(courierConfigRepository);
        return courierConfigRepository;
    }

    @Singleton
    @Provides
    CourierConfigClient provideCourierConfigClient(PellatiaConfig pellatiaConfig, Gson gson, OkHttpClient httpClient) {
        // Relative paths in the client's calls resolve against getServiceUrl(). Requests go
        // through the shared OkHttpClient, and bodies are converted with the injected Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(pellatiaConfig.getServiceUrl())
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return new RetrofitCourierConfigClient(retrofit);
    }

    @Singleton
    @Provides
    CourierConfigStorage provideCourierConfigStorage() {
        return new LocalCourierConfigStorage();
    }
}
