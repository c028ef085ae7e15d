/*
 * Dagger factory producing the AudioWarningLocationAccuracyHandler through ThesisModule's
 * provideAudioWarningGpsAccuracyHandler. It holds four providers, for the context, audio job
 * player, GPS accuracy notifier and features repository. All four are resolved on every get call
 * and passed in that order to the static method, which calls the module and throws when it returns
 * null. The factory itself caches nothing.
 */
package net.ixdavel.pellatia.thesis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.audio.player.AudioJobPlayer;
import net.ixdavel.pellatia.thesis.accuracy.audio.AudioWarningLocationAccuracyHandler;
import net.ixdavel.pellatia.thesis.accuracy.notifier.GpsAccuracyNotifier;
import net.ixdavel.pellatia.thesis.features.repository.FeaturesRepository;

public final class ThesisModule_ProvideAudioWarningGpsAccuracyHandlerFactory implements Factory<AudioWarningLocationAccuracyHandler> {
  private final ThesisModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<AudioJobPlayer> audioJobPlayerProvider;

  /**
   * The notifier type is also an input to the other accuracy factories in this package.
   */
  private final Provider<GpsAccuracyNotifier> gpsAccuracyNotifierProvider;

  private final Provider<FeaturesRepository> featuresRepositoryProvider;

  public ThesisModule_ProvideAudioWarningGpsAccuracyHandlerFactory(ThesisModule module,
      Provider<ContextProvider> contextProvider,
      Provider<AudioJobPlayer> audioJobPlayerProvider,
      Provider<GpsAccuracyNotifier> gpsAccuracyNotifierProvider,
      Provider<FeaturesRepository> featuresRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.audioJobPlayerProvider = audioJobPlayerProvider;
    this.gpsAccuracyNotifierProvider = gpsAccuracyNotifierProvider;
    this.featuresRepositoryProvider = featuresRepositoryProvider;
  }

  @Override
  public AudioWarningLocationAccuracyHandler get() {
    // Dependencies are fetched only here, at call time, not when the factory is created.
    return provideAudioWarningGpsAccuracyHandler(module, contextProvider.get(), audioJobPlayerProvider.get(), gpsAccuracyNotifierProvider.get(), featuresRepositoryProvider.get());
  }

  public static ThesisModule_ProvideAudioWarningGpsAccuracyHandlerFactory create(
      ThesisModule module, Provider<ContextProvider> contextProvider,
      Provider<AudioJobPlayer> audioJobPlayerProvider,
      Provider<GpsAccuracyNotifier> gpsAccuracyNotifierProvider,
      Provider<FeaturesRepository> featuresRepositoryProvider) {
    // create is the static equivalent of the constructor, and its argument order must match the
    // constructor's.
    return new ThesisModule_ProvideAudioWarningGpsAccuracyHandlerFactory(module, contextProvider, audioJobPlayerProvider, gpsAccuracyNotifierProvider, featuresRepositoryProvider);
  }

  public static AudioWarningLocationAccuracyHandler provideAudioWarningGpsAccuracyHandler(
      ThesisModule instance, ContextProvider contextProvider,
      AudioJobPlayer audioJobPlayer, GpsAccuracyNotifier gpsAccuracyNotifier,
      FeaturesRepository featuresRepository) {
    // The static method can also be called directly with ready instances, bypassing the providers,
    // and the null check still applies.
    return Preconditions.checkNotNullFromProvides(instance.provideAudioWarningGpsAccuracyHandler(contextProvider, audioJobPlayer, gpsAccuracyNotifier, featuresRepository));
  }
}
