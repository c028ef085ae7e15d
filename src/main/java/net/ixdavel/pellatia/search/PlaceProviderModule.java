/*
 * Tells Dagger how to build the place lookup objects as singletons. One is a PlaceClient backed by
 * Retrofit on the configured service URL, with an in-memory cache. The other is a
 * SessionPlaceDataSource that combines a PlaceClient with the location repository. Both are scoped
 * @Singleton, so each is built at most once per component.
 */
package net.ixdavel.pellatia.search;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.android.base.infrastructure.PlaceDataSource;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.search.provider.bff.SessionPlaceDataSource;
import net.ixdavel.pellatia.search.provider.bff.infrastructure.CachingRetrofitPlaceClient;
import net.ixdavel.pellatia.search.provider.bff.infrastructure.PlaceClient;

import okhttp3.OkHttpClient;

import org.apache.commons.collections4.map.LRUMap;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class PlaceProviderModule {

    @Singleton
    @Provides
    PlaceDataSource provideAutoCompletePlaceProvider(PlaceClient placeClient, LocationRepository locationRepository) {
        return new SessionPlaceDataSource(placeClient, locationRepository);
    }

    @Singleton
    @Provides
    PlaceClient providePlaceClient(PellatiaConfig pellatiaConfig, Gson gson, OkHttpClient okHttpClient) {
        // Retrofit's builder requires the base URL from PellatiaConfig to end in '/', otherwise build
        // fails. Requests reuse the shared OkHttpClient and Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(pellatiaConfig.getServiceUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // The LRUMap holds at most 256 entries and evicts the least recently used one when a 257th
        // is added. Because this binding is @Singleton, the cache lives as long as the component.
        return new CachingRetrofitPlaceClient(retrofit, new LRUMap<>(256));
    }
}
