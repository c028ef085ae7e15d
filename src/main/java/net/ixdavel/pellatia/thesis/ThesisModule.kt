/*
 * Supplies the feature-flag chain and its users. A Retrofit client reaches the features service,
 * the repository wraps that provider with the executor, and the accuracy audio handler, accuracy
 * growl and user-count growl query the repository. A single GpsAccuracyNotifier feeds both the
 * audio handler and the growl listener. All bindings except the ETA colour provider are
 * singletons, so each consumer shares one instance.
 */
package net.ixdavel.pellatia.thesis

import android.content.Context
import android.os.Handler

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import java.util.concurrent.Executor

import javax.inject.Singleton

import net.ixdavel.multiplatform.navigation.location.LocationRepository
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlManager
import net.ixdavel.pellatia.audio.player.AudioJobPlayer
import net.ixdavel.pellatia.core.PellatiaConfig
import net.ixdavel.pellatia.location.gps.GpsFixProvider
import net.ixdavel.pellatia.navigation.info.eta.EtaColorProvider
import net.ixdavel.pellatia.navigation.info.eta.TrafficVolumeAwareEtaColorProvider
import net.ixdavel.pellatia.thesis.accuracy.audio.AudioWarningLocationAccuracyHandler
import net.ixdavel.pellatia.thesis.accuracy.notifier.GpsAccuracyNotifier
import net.ixdavel.pellatia.thesis.features.provider.FeaturesProvider
import net.ixdavel.pellatia.thesis.features.provider.RetrofitFeaturesProvider
import net.ixdavel.pellatia.thesis.features.repository.FeaturesRepository
import net.ixdavel.pellatia.thesis.usercount.growl.UserCountGrowlHandler
import net.ixdavel.pellatia.thesis.usercount.repository.UserCountRepository

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Bindings of the server feature flags ("thesis" features) and the features built on them: GPS
 * accuracy warnings, the user-count growl and the traffic-volume ETA colours. The route converter
 * comes from NavigationModule; the accuracy marker (AccuracyMapLayerHandler) only exists on the older
 * CurrentLocationMapLayer, which the live map does not use.
 */
@Module
class ThesisModule {

    @Provides
    @Singleton
    fun provideTestableFeaturesProvider(
        pellatiaConfig: PellatiaConfig,
        okHttpClient: OkHttpClient,
        gson: Gson,
        contextProvider: ContextProvider
    ): FeaturesProvider {
        // Uses the app's shared OkHttpClient and Gson. Retrofit rejects a serviceUrl whose path
        // does not end in "/", failing when the graph builds this provider.
        val retrofit = Retrofit.Builder()
            .baseUrl(pellatiaConfig.serviceUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        // Retrofit implements the RetrofitProvider interface, and the features provider wraps that
        // implementation.
        return RetrofitFeaturesProvider(retrofit.create(RetrofitFeaturesProvider.RetrofitProvider::class.java))
    }

    /**
     * A singleton, so every feature check reads the same repository.
     */
    @Provides
    @Singleton
    fun providesTestableFeaturesRepository(executor: Executor, featuresProvider: FeaturesProvider): FeaturesRepository =
        FeaturesRepository(executor, featuresProvider)

    /**
     * A singleton, so the audio handler and the growl listener subscribe to the same notifier.
     */
    @Provides
    @Singleton
    fun provideGpsAccuracyNotifier(
        handler: Handler,
        gpsFixProvider: GpsFixProvider,
        navigationStateProvider: NavigationStateProvider,
        locationRepository: LocationRepository
    ): GpsAccuracyNotifier = GpsAccuracyNotifier(handler, gpsFixProvider, navigationStateProvider, locationRepository)

    @Provides
    @Singleton
    fun provideAudioWarningGpsAccuracyHandler(
        contextProvider: ContextProvider,
        audioJobPlayer: AudioJobPlayer,
        gpsAccuracyNotifier: GpsAccuracyNotifier,
        featuresRepository: FeaturesRepository
    ): AudioWarningLocationAccuracyHandler =
        AudioWarningLocationAccuracyHandler(contextProvider, audioJobPlayer, gpsAccuracyNotifier, featuresRepository)

    /**
     * Shows a growl while navigating with inaccurate GPS fixes, if the server feature
     * "gps_accuracy_growl" is on.
     */
    @Provides
    @Singleton
    fun provideLocationAccuracyGrowlHandler(
        growlManager: GrowlManager,
        featuresRepository: FeaturesRepository,
        gpsAccuracyNotifier: GpsAccuracyNotifier,
        navigationEventHandler: NavigationEventHandler,
        contextProvider: ContextProvider
    ): GpsAccuracyNotifier.GpsAccuracyListener {
        // Uses the application context, so the growl text does not hold on to any activity.
        val context: Context = contextProvider.applicationContext
        // Captured by both lambdas below, so this listener never shows more than one growl at a
        // time.
        var growl: GrowlManager.Growl? = null
        val listener = GpsAccuracyNotifier.GpsAccuracyListener { gpsAccuracy ->
            growl?.let { growlManager.removeGrowl(it) }
            growl = null
            // The flag is checked on every update, so switching it off takes effect at the next
            // accuracy change.
            if (gpsAccuracy == GpsAccuracyNotifier.GpsAccuracy.INACCURATE && featuresRepository.isFeatureEnabled("gps_accuracy_growl")) {
                growl = GrowlManager.GrowlBuilder.getNewInstance()
                    .setTitle(context.getString(R.string.gps_inaccurate))
                    .build()
                    .also { growlManager.addGrowl(it) }
            }
        }
        // Subscribing inside the provider means the listener is active only once something
        // requests this binding; being a singleton, it registers only once.
        gpsAccuracyNotifier.addGpsAccuracyListener(listener)
        // When navigation stops, the growl is cleared without waiting for another accuracy update.
        navigationEventHandler.addOnNavigationStoppedListener(object : NavigationEventHandler.OnNavigationStoppedListener {
            override fun onNavigationStopped() {
                growl?.let { growlManager.removeGrowl(it) }
                growl = null
            }
        })
        return listener
    }

    @Provides
    @Singleton
    fun provideUserCountGrowl(
        growlManager: GrowlManager,
        navigationEventHandler: NavigationEventHandler,
        userCountRepository: UserCountRepository,
        currentActivityProvider: CurrentActivityProvider,
        contextProvider: ContextProvider,
        featuresRepository: FeaturesRepository,
        navigationStateProvider: NavigationStateProvider
    ): UserCountGrowlHandler = UserCountGrowlHandler(
        growlManager, navigationEventHandler, userCountRepository, currentActivityProvider,
        contextProvider, featuresRepository, navigationStateProvider
    )

    /**
     * Not scoped, so each injection gets a new instance.
     */
    @Provides
    fun providesEtaColorProvider(): EtaColorProvider = TrafficVolumeAwareEtaColorProvider()
}
