/*
 * Builds the beacon-info objects for the dependency graph. provideBeaconProvider makes a Retrofit
 * client against the configured service URL and wraps it in RetrofitBeaconInfoProvider.
 * provideBeaconInfoRepository wraps that provider in a repository. The two updater providers both
 * take that repository. Every method is @Singleton, so both updaters get the same repository
 * instance, and that repository holds the one provider.
 */
package net.ixdavel.pellatia.location.beacon.provider;

import com.google.gson.Gson;

import dagger.Provides;

import java.util.concurrent.Executor;

import javax.inject.Singleton;

import net.ixdavel.multiplatform.beacon.info.provider.BeaconInfoProvider;
import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository;
import net.ixdavel.multiplatform.beacon.info.repository.SimpleBeaconInfoRepository;
import net.ixdavel.multiplatform.beacon.info.trigger.NavigationStartedBeaconInfoUpdater;
import net.ixdavel.multiplatform.beacon.info.trigger.OnInitialLocationBeaconInfoUpdater;
import net.ixdavel.multiplatform.core.AndroidExecutor;
import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.feature.beacon.R;
import net.ixdavel.pellatia.persistence.PreferenceManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class BeaconInfoModule {

    @Provides
    @Singleton
    BeaconInfoRepository provideBeaconInfoRepository(BeaconInfoProvider beaconInfoProvider) {
        // The executor name, the five-second duration and the count of 4 are passed through to
        // SimpleBeaconInfoRepository unchanged, so their effect is set inside that class.
        SimpleBeaconInfoRepository repository = new SimpleBeaconInfoRepository(
                beaconInfoProvider,
                new AndroidExecutor("Beacon"),
                Duration.Companion.fromSeconds(5L),
                4
        );

        // Debug feedback on how many beacons were loaded
        repository.addBeaconInfoUpdatedListener(beaconInfos -> {
            // The isEmpty check has to come first: without it, get(0) on an empty update would
            // throw IndexOutOfBoundsException inside the listener. Only the first entry's beacons
            // are counted, so with two entries holding 10 and 3 beacons the toast reads "10
            // beacons loaded".
            if (!beaconInfos.isEmpty() && PreferenceManager.getBoolean(R.string.key_settings_debug_beacon_location_layer)) {
                PellatiaToast.show(beaconInfos.get(0).getBeacons().size() + " beacons loaded");
            }
        });

        return repository;
    }

    @Provides
    @Singleton
    OnInitialLocationBeaconInfoUpdater provideOnInitialLocationBeaconInfoUpdater(
            BeaconInfoRepository beaconInfoRepository,
            NavigationSdk navigationSdk,
            TimeProvider timeProvider
    ) {
        // The one-minute duration and the time provider go to the updater as given. The navigation
        // SDK is passed in, but no listener is registered on it here.
        return new OnInitialLocationBeaconInfoUpdater(
                navigationSdk,
                timeProvider,
                beaconInfoRepository,
                Duration.Companion.fromMinutes(1L)
        );
    }

    @Provides
    @Singleton
    NavigationStartedBeaconInfoUpdater provideNavigationStartedBeaconInfoUpdater(
            BeaconInfoRepository beaconInfoRepository,
            NavigationSdk navigationSdk
    ) {
        NavigationStartedBeaconInfoUpdater navigationStartedBeaconInfoUpdater =
                new NavigationStartedBeaconInfoUpdater(beaconInfoRepository);
        // Registration happens while the object is being provided, so the updater receives
        // navigation-started events only after this method has run. Because of @Singleton, the
        // listener is added once per component.
        navigationSdk.addOnNavigationStartedListener(navigationStartedBeaconInfoUpdater);
        return navigationStartedBeaconInfoUpdater;
    }

    @Provides
    @Singleton
    BeaconInfoProvider provideBeaconProvider(
            Executor executor,
            PellatiaConfig pellatiaConfig,
            OkHttpClient okHttpClient,
            Gson gson) {

        // Retrofit's builder rejects a base URL whose path does not end in '/', so getServiceUrl()
        // must return one in that form.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(pellatiaConfig.getServiceUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        // The interface implementation from retrofit.create and the injected executor are the only
        // things handed to the provider.
        return new RetrofitBeaconInfoProvider(
                retrofit.create(RetrofitBeaconInfoProvider.RetrofitProvider.class),
                executor
        );
    }
}
