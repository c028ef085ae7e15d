/*
 * Dagger members injector that fills seven fields of an already constructed
 * NavigationLocationService from providers. The constructor, or create, captures one provider per
 * field. injectMembers then calls each provider's get and passes the result to a matching static
 * inject method, which assigns the field directly. Because the fields are set this way, they must
 * be visible from this package, and the service must not read them before injectMembers has run.
 */
package net.ixdavel.pellatia.navigation;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionHandler;
import net.ixdavel.pellatia.location.persistence.LocationStorage;
import net.ixdavel.pellatia.navigation.notification.NavigationNotificationProvider;
import net.ixdavel.pellatia.navigation.voice.NavigationVoiceMessageHandler;

public final class NavigationLocationService_MembersInjector implements MembersInjector<NavigationLocationService> {
    /**
     * Source for the unqualified LocationProvider field. The same type is bound a second time
     * under a name, see predictedLocationProvider.
     */
    private final Provider<LocationProvider> locationProvider;

    /**
     * Second LocationProvider source, matched to the binding named MapLocationProvider. Swapping
     * it with locationProvider would still compile but would wire the wrong provider.
     */
    private final Provider<LocationProvider> predictedLocationProvider;

    private final Provider<LocationStorage> locationStorageProvider;

    private final Provider<NavigationNotificationProvider> navigationNotificationProvider;

    private final Provider<VoiceInstructionHandler> voiceInstructionHandlerProvider;

    private final Provider<NavigationVoiceMessageHandler> navigationVoiceMessageHandlerProvider;

    private final Provider<NavigationSdk> navigationSdkProvider;

    public NavigationLocationService_MembersInjector(
            Provider<LocationProvider> locationProvider,
            Provider<LocationProvider> predictedLocationProvider,
            Provider<LocationStorage> locationStorageProvider,
            Provider<NavigationNotificationProvider> navigationNotificationProvider,
            Provider<VoiceInstructionHandler> voiceInstructionHandlerProvider,
            Provider<NavigationVoiceMessageHandler> navigationVoiceMessageHandlerProvider,
            Provider<NavigationSdk> navigationSdkProvider) {
        this.locationProvider = locationProvider;
        this.predictedLocationProvider = predictedLocationProvider;
        this.locationStorageProvider = locationStorageProvider;
        this.navigationNotificationProvider = navigationNotificationProvider;
        this.voiceInstructionHandlerProvider = voiceInstructionHandlerProvider;
        this.navigationVoiceMessageHandlerProvider = navigationVoiceMessageHandlerProvider;
        this.navigationSdkProvider = navigationSdkProvider;
    }

    /**
     * Same argument order as the constructor. The two LocationProvider arguments share a type, so
     * their position is the only thing that tells them apart.
     */
    public static MembersInjector<NavigationLocationService> create(
            Provider<LocationProvider> locationProvider,
            Provider<LocationProvider> predictedLocationProvider,
            Provider<LocationStorage> locationStorageProvider,
            Provider<NavigationNotificationProvider> navigationNotificationProvider,
            Provider<VoiceInstructionHandler> voiceInstructionHandlerProvider,
            Provider<NavigationVoiceMessageHandler> navigationVoiceMessageHandlerProvider,
            Provider<NavigationSdk> navigationSdkProvider) {
        return new NavigationLocationService_MembersInjector(
                locationProvider,
                predictedLocationProvider,
                locationStorageProvider,
                navigationNotificationProvider,
                voiceInstructionHandlerProvider,
                navigationVoiceMessageHandlerProvider,
                navigationSdkProvider);
    }

    /**
     * Each provider is resolved once per call, in field order, and its result is assigned straight
     * away. If a provider throws, the fields after it stay unset. Injecting the same instance
     * again calls every provider again.
     */
    @Override
    public void injectMembers(NavigationLocationService instance) {
        injectLocationProvider(instance, locationProvider.get());
        injectPredictedLocationProvider(instance, predictedLocationProvider.get());
        injectLocationStorage(instance, locationStorageProvider.get());
        injectNavigationNotificationProvider(instance, navigationNotificationProvider.get());
        injectVoiceInstructionHandler(instance, voiceInstructionHandlerProvider.get());
        injectNavigationVoiceMessageHandler(instance, navigationVoiceMessageHandlerProvider.get());
        injectNavigationSdk(instance, navigationSdkProvider.get());
    }

    /**
     * Plain assignment with no null check, so a null argument is stored as is. Each static setter
     * can also be called on its own to set one field with a value resolved elsewhere.
     */
    public static void injectLocationProvider(NavigationLocationService instance,
                                              LocationProvider locationProvider) {
        instance.locationProvider = locationProvider;
    }

    /**
     * The annotations record the qualified field name and the MapLocationProvider qualifier, which
     * ties this setter to the named binding.
     */
    @InjectedFieldSignature("net.ixdavel.pellatia.navigation.NavigationLocationService.predictedLocationProvider")
    @Named("MapLocationProvider")
    public static void injectPredictedLocationProvider(NavigationLocationService instance,
                                                       LocationProvider predictedLocationProvider) {
        instance.predictedLocationProvider = predictedLocationProvider;
    }

    public static void injectLocationStorage(NavigationLocationService instance,
                                             LocationStorage locationStorage) {
        instance.locationStorage = locationStorage;
    }

    public static void injectNavigationNotificationProvider(NavigationLocationService instance,
                                                            NavigationNotificationProvider navigationNotificationProvider) {
        instance.navigationNotificationProvider = navigationNotificationProvider;
    }

    public static void injectVoiceInstructionHandler(NavigationLocationService instance,
                                                     VoiceInstructionHandler voiceInstructionHandler) {
        instance.voiceInstructionHandler = voiceInstructionHandler;
    }

    public static void injectNavigationVoiceMessageHandler(NavigationLocationService instance,
                                                           NavigationVoiceMessageHandler navigationVoiceMessageHandler) {
        instance.navigationVoiceMessageHandler = navigationVoiceMessageHandler;
    }

    public static void injectNavigationSdk(NavigationLocationService instance,
                                           NavigationSdk navigationSdk) {
        instance.navigationSdk = navigationSdk;
    }
}
