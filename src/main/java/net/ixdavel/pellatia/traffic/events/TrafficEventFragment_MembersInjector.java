package net.ixdavel.pellatia.traffic.events;

import android.os.Handler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.traffic.events.rating.RatingRepository;

@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrafficEventFragment_MembersInjector implements MembersInjector<TrafficEventFragment> {
  private final Provider<CameraHandler> cameraHandlerProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<RatingRepository> ratingRepositoryProvider;

  public TrafficEventFragment_MembersInjector(
      Provider<CameraHandler> cameraHandlerProvider, Provider<AudioPlayer> audioPlayerProvider,
      Provider<NavigationSdk> navigationSdkProvider, Provider<Handler> handlerProvider,
      Provider<RatingRepository> ratingRepositoryProvider) {
    this.cameraHandlerProvider = cameraHandlerProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.handlerProvider = handlerProvider;
    this.ratingRepositoryProvider = ratingRepositoryProvider;
  }

  public static MembersInjector<TrafficEventFragment> create(
      Provider<CameraHandler> cameraHandlerProvider, Provider<AudioPlayer> audioPlayerProvider,
      Provider<NavigationSdk> navigationSdkProvider, Provider<Handler> handlerProvider,
      Provider<RatingRepository> ratingRepositoryProvider) {
    return new TrafficEventFragment_MembersInjector(cameraHandlerProvider, audioPlayerProvider, navigationSdkProvider, handlerProvider, ratingRepositoryProvider);
  }

  @Override
  public void injectMembers(TrafficEventFragment instance) {
    injectCameraHandler(instance, cameraHandlerProvider.get());
    injectAudioPlayer(instance, audioPlayerProvider.get());
    injectNavigationSdk(instance, navigationSdkProvider.get());
    injectHandler(instance, handlerProvider.get());
    injectRatingRepository(instance, ratingRepositoryProvider.get());
  }

  @InjectedFieldSignature("net.ixdavel.pellatia.traffic.events.TrafficEventFragment.cameraHandler")
  public static void injectCameraHandler(TrafficEventFragment instance, CameraHandler cameraHandler) {
    instance.cameraHandler = cameraHandler;
  }

  @InjectedFieldSignature("net.ixdavel.pellatia.traffic.events.TrafficEventFragment.audioPlayer")
  public static void injectAudioPlayer(TrafficEventFragment instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }

  @InjectedFieldSignature("net.ixdavel.pellatia.traffic.events.TrafficEventFragment.navigationSdk")
  public static void injectNavigationSdk(TrafficEventFragment instance,
      NavigationSdk navigationSdk) {
    instance.navigationSdk = navigationSdk;
  }

  @InjectedFieldSignature("net.ixdavel.pellatia.traffic.events.TrafficEventFragment.handler")
  public static void injectHandler(TrafficEventFragment instance, Handler handler) {
    instance.handler = handler;
  }

  @InjectedFieldSignature("net.ixdavel.pellatia.traffic.events.TrafficEventFragment.ratingRepository")
  public static void injectRatingRepository(TrafficEventFragment instance,
      RatingRepository ratingRepository) {
    instance.ratingRepository = ratingRepository;
  }
}
