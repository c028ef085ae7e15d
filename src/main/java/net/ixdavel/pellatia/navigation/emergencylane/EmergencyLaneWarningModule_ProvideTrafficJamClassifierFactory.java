/*
 * Factory that produces the traffic-jam detector by resolving seven dependencies and passing them,
 * together with the module, to the module's detector method. get() asks every Provider for a value
 * on each call and stores no result. Each call therefore builds a new detector and registers one
 * more location listener, so keeping a single instance depends on the caller reusing one result.
 * create and the constructor are equivalent. The static provideTrafficJamClassifier lets callers
 * that already hold the instances skip the Provider wrappers.
 */
package net.ixdavel.pellatia.navigation.emergencylane;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider;
import net.ixdavel.pellatia.navigation.emergencylane.detection.TrafficJamDetector;
import net.ixdavel.pellatia.navigation.emergencylane.detection.strategies.TrafficJamDetectionStrategy;
import net.ixdavel.pellatia.navigation.emergencylane.growl.EmergencyLaneGrowlProvider;

public final class EmergencyLaneWarningModule_ProvideTrafficJamClassifierFactory implements Factory<TrafficJamDetector> {
  private final EmergencyLaneWarningModule module;

  /**
   * Supplies the LocationRepository that the module registers the probe listener on.
   */
  private final Provider<LocationRepository> positionProvider;

  private final Provider<CountryCodeProvider> countryCodeProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<TrafficJamDetectionStrategy> strategyProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<EmergencyLaneGrowlProvider> emergencyLaneGrowlProvider;

  private final Provider<EmergencyLaneVoiceNotificationManager> emergencyLaneVoiceNotificationManagerProvider;

  public EmergencyLaneWarningModule_ProvideTrafficJamClassifierFactory(
      EmergencyLaneWarningModule module, Provider<LocationRepository> positionProvider,
      Provider<CountryCodeProvider> countryCodeProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<TrafficJamDetectionStrategy> strategyProvider, Provider<Handler> handlerProvider,
      Provider<EmergencyLaneGrowlProvider> emergencyLaneGrowlProvider,
      Provider<EmergencyLaneVoiceNotificationManager> emergencyLaneVoiceNotificationManagerProvider) {
    this.module = module;
    this.positionProvider = positionProvider;
    this.countryCodeProvider = countryCodeProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.strategyProvider = strategyProvider;
    this.handlerProvider = handlerProvider;
    this.emergencyLaneGrowlProvider = emergencyLaneGrowlProvider;
    this.emergencyLaneVoiceNotificationManagerProvider = emergencyLaneVoiceNotificationManagerProvider;
  }

  @Override
  public TrafficJamDetector get() {
    // Providers are resolved left to right in the module method's parameter order. The growl and
    // voice Providers are resolved here too, so building a detector also builds or fetches those
    // two objects.
    return provideTrafficJamClassifier(module, positionProvider.get(), countryCodeProvider.get(), navigationSdkProvider.get(), strategyProvider.get(), handlerProvider.get(), emergencyLaneGrowlProvider.get(), emergencyLaneVoiceNotificationManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same argument order; it resolves nothing until
   * get() is called.
   */
  public static EmergencyLaneWarningModule_ProvideTrafficJamClassifierFactory create(
      EmergencyLaneWarningModule module, Provider<LocationRepository> positionProvider,
      Provider<CountryCodeProvider> countryCodeProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<TrafficJamDetectionStrategy> strategyProvider, Provider<Handler> handlerProvider,
      Provider<EmergencyLaneGrowlProvider> emergencyLaneGrowlProvider,
      Provider<EmergencyLaneVoiceNotificationManager> emergencyLaneVoiceNotificationManagerProvider) {
    return new EmergencyLaneWarningModule_ProvideTrafficJamClassifierFactory(module, positionProvider, countryCodeProvider, navigationSdkProvider, strategyProvider, handlerProvider, emergencyLaneGrowlProvider, emergencyLaneVoiceNotificationManagerProvider);
  }

  public static TrafficJamDetector provideTrafficJamClassifier(
      EmergencyLaneWarningModule instance, LocationRepository positionProvider,
      CountryCodeProvider countryCodeProvider, NavigationSdk navigationSdkProvider,
      TrafficJamDetectionStrategy strategyProvider, Handler handlerProvider,
      EmergencyLaneGrowlProvider emergencyLaneGrowlProvider,
      EmergencyLaneVoiceNotificationManager emergencyLaneVoiceNotificationManagerProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null detector.
    return Preconditions.checkNotNullFromProvides(instance.provideTrafficJamClassifier(positionProvider, countryCodeProvider, navigationSdkProvider, strategyProvider, handlerProvider, emergencyLaneGrowlProvider, emergencyLaneVoiceNotificationManagerProvider));
  }
}
