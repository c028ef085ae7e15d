/*
 * Assigns the dependencies of a PellatiaApplication into its package-visible fields. A caller
 * builds the injector once through create, which forwards twenty-one providers to the constructor
 * in a fixed order. Each later injectMembers call walks the same sequence, fetching one value and
 * handing it straight to the matching static injectX setter before moving to the next. The
 * providers are the only state and are never replaced, so one injector can fill several
 * application objects. The static setters carry the whole write, which lets other code set a
 * single field without going through injectMembers.
 */
package net.ixdavel.pellatia.app;

import android.os.Handler;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.intent.IntentPublisher;
import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandler;
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference;
import net.ixdavel.pellatia.android.base.persistence.RemotePreferenceProvider;
import net.ixdavel.pellatia.app.instance.InstanceIdProvider;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.logger.OnlineLogger;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.core.logger.meta.MetaDataProvider;
import net.ixdavel.pellatia.navigation.statistics.NavigationStatisticsHandler;
import net.ixdavel.pellatia.persistence.infrastructure.PersistenceProvider;
import net.ixdavel.pellatia.preferences.DefaultPreferenceInitializer;
import net.ixdavel.pellatia.reporting.anr.AnrWatchDogHandler;
import net.ixdavel.pellatia.reporting.crash.CrashReportController;
import net.ixdavel.pellatia.reporting.crash.PellatiaUncaughtExceptionHandler;
import net.ixdavel.pellatia.security.AuthenticationController;

/**
 * Fills each injected field of a PellatiaApplication from its own Provider. Only providers are held,
 * so nothing is resolved until injectMembers runs, and every call asks each provider again.
 * Whether the application then shares an object with others depends on the binding's scope, not on
 * this class.
 */
public final class PellatiaApplication_MembersInjector implements MembersInjector<PellatiaApplication> {
  /**
   * All twenty-one provider fields are final and assigned only in the constructor; injectMembers
   * reads each of them once per call, in the same order they are declared here.
   */
  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  /**
   * A field named like instanceIdProvider, contextProvider or persistenceProvider holds a Provider
   * whose get returns an object of that named type, not an id, an Android Context or stored data.
   */
  private final Provider<InstanceIdProvider> instanceIdProvider;

  private final Provider<AuthenticationController> authenticationControllerProvider;

  private final Provider<AndroidPreference> androidPreferenceProvider;

  private final Provider<RemotePreferenceProvider> remotePreferenceProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<NavigationStatisticsHandler> navigationStatisticsHandlerProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<CrashReportController> crashReportControllerProvider;

  private final Provider<AnrWatchDogHandler> anrWatchDogHandlerProvider;

  private final Provider<PellatiaUncaughtExceptionHandler> uncaughtExceptionHandlerProvider;

  /**
   * The two array providers yield a whole array from a single get; how many elements it holds and
   * in what order is fixed by the binding, and the application receives that array reference
   * without a copy.
   */
  private final Provider<Logger[]> loggersProvider;

  private final Provider<MetaDataProvider[]> metaDataProvidersProvider;

  private final Provider<OnlineLogger> onlineLoggerProvider;

  /**
   * Which Looper this Handler posts to is settled by whatever binds it, not by this class.
   */
  private final Provider<Handler> handlerProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<PersistenceProvider> persistenceProvider;

  private final Provider<PermissionRequestHandler> permissionRequestHandlerProvider;

  private final Provider<IntentPublisher> intentPublisherProvider;

  private final Provider<Bootstrapper> bootstrapperProvider;

  private final Provider<DefaultPreferenceInitializer> defaultPreferenceInitializerProvider;

  /**
   * Every parameter has a distinct type argument, so passing two providers in swapped positions
   * fails to compile unless raw Provider types are used; this list must stay in step with create
   * and with injectMembers when a dependency is added or removed.
   */
  public PellatiaApplication_MembersInjector(
      Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<InstanceIdProvider> instanceIdProvider,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<AndroidPreference> androidPreferenceProvider,
      Provider<RemotePreferenceProvider> remotePreferenceProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<NavigationStatisticsHandler> navigationStatisticsHandlerProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CrashReportController> crashReportControllerProvider,
      Provider<AnrWatchDogHandler> anrWatchDogHandlerProvider,
      Provider<PellatiaUncaughtExceptionHandler> uncaughtExceptionHandlerProvider,
      Provider<Logger[]> loggersProvider,
      Provider<MetaDataProvider[]> metaDataProvidersProvider,
      Provider<OnlineLogger> onlineLoggerProvider,
      Provider<Handler> handlerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<PersistenceProvider> persistenceProvider,
      Provider<PermissionRequestHandler> permissionRequestHandlerProvider,
      Provider<IntentPublisher> intentPublisherProvider,
      Provider<Bootstrapper> bootstrapperProvider,
      Provider<DefaultPreferenceInitializer> defaultPreferenceInitializerProvider) {
    // There are no null checks: a null provider is stored as is and only fails, with a
    // NullPointerException, when injectMembers calls get on it.
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.instanceIdProvider = instanceIdProvider;
    this.authenticationControllerProvider = authenticationControllerProvider;
    this.androidPreferenceProvider = androidPreferenceProvider;
    this.remotePreferenceProvider = remotePreferenceProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.navigationStatisticsHandlerProvider = navigationStatisticsHandlerProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.crashReportControllerProvider = crashReportControllerProvider;
    this.anrWatchDogHandlerProvider = anrWatchDogHandlerProvider;
    this.uncaughtExceptionHandlerProvider = uncaughtExceptionHandlerProvider;
    this.loggersProvider = loggersProvider;
    this.metaDataProvidersProvider = metaDataProvidersProvider;
    this.onlineLoggerProvider = onlineLoggerProvider;
    this.handlerProvider = handlerProvider;
    this.contextProvider = contextProvider;
    this.persistenceProvider = persistenceProvider;
    this.permissionRequestHandlerProvider = permissionRequestHandlerProvider;
    this.intentPublisherProvider = intentPublisherProvider;
    this.bootstrapperProvider = bootstrapperProvider;
    this.defaultPreferenceInitializerProvider = defaultPreferenceInitializerProvider;
  }

  /**
   * Static factory with the same parameter list; returning the interface type keeps callers
   * independent of this concrete class.
   */
  public static MembersInjector<PellatiaApplication> create(
      Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<InstanceIdProvider> instanceIdProvider,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<AndroidPreference> androidPreferenceProvider,
      Provider<RemotePreferenceProvider> remotePreferenceProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<NavigationStatisticsHandler> navigationStatisticsHandlerProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CrashReportController> crashReportControllerProvider,
      Provider<AnrWatchDogHandler> anrWatchDogHandlerProvider,
      Provider<PellatiaUncaughtExceptionHandler> uncaughtExceptionHandlerProvider,
      Provider<Logger[]> loggersProvider,
      Provider<MetaDataProvider[]> metaDataProvidersProvider,
      Provider<OnlineLogger> onlineLoggerProvider,
      Provider<Handler> handlerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<PersistenceProvider> persistenceProvider,
      Provider<PermissionRequestHandler> permissionRequestHandlerProvider,
      Provider<IntentPublisher> intentPublisherProvider,
      Provider<Bootstrapper> bootstrapperProvider,
      Provider<DefaultPreferenceInitializer> defaultPreferenceInitializerProvider) {
    // Arguments pass straight through in the same order; nothing is checked or resolved here, so
    // no provider is called until injectMembers runs.
    return new PellatiaApplication_MembersInjector(pellatiaConfigProvider, instanceIdProvider, authenticationControllerProvider, androidPreferenceProvider, remotePreferenceProvider, navigationSdkProvider, navigationStatisticsHandlerProvider, locationRepositoryProvider, crashReportControllerProvider, anrWatchDogHandlerProvider, uncaughtExceptionHandlerProvider, loggersProvider, metaDataProvidersProvider, onlineLoggerProvider, handlerProvider, contextProvider, persistenceProvider, permissionRequestHandlerProvider, intentPublisherProvider, bootstrapperProvider, defaultPreferenceInitializerProvider);
  }

  /**
   * Each value is fetched immediately before it is written, so the providers are called in this
   * exact order for every instance.
   */
  @Override
  public void injectMembers(PellatiaApplication instance) {
    // If any get throws, the fields before it are already assigned and the ones after it keep
    // their previous values, which are null on a freshly constructed application.
    injectPellatiaConfig(instance, pellatiaConfigProvider.get());
    injectInstanceIdProvider(instance, instanceIdProvider.get());
    injectAuthenticationController(instance, authenticationControllerProvider.get());
    injectAndroidPreference(instance, androidPreferenceProvider.get());
    injectRemotePreferenceProvider(instance, remotePreferenceProvider.get());
    injectNavigationSdk(instance, navigationSdkProvider.get());
    injectNavigationStatisticsHandler(instance, navigationStatisticsHandlerProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectCrashReportController(instance, crashReportControllerProvider.get());
    injectAnrWatchDogHandler(instance, anrWatchDogHandlerProvider.get());
    injectUncaughtExceptionHandler(instance, uncaughtExceptionHandlerProvider.get());
    // Logger[] and MetaDataProvider[] arrive as whole arrays and no element is inspected, so a
    // null entry reaches the application unchanged.
    injectLoggers(instance, loggersProvider.get());
    injectMetaDataProviders(instance, metaDataProvidersProvider.get());
    injectOnlineLogger(instance, onlineLoggerProvider.get());
    injectHandler(instance, handlerProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectPersistenceProvider(instance, persistenceProvider.get());
    injectPermissionRequestHandler(instance, permissionRequestHandlerProvider.get());
    injectIntentPublisher(instance, intentPublisherProvider.get());
    injectBootstrapper(instance, bootstrapperProvider.get());
    // The default preference initializer is the last value written, so the application is fully
    // populated only after this call returns.
    injectDefaultPreferenceInitializer(instance, defaultPreferenceInitializerProvider.get());
  }

  /**
   * Each static injectX writes one field directly with no null check, so it can set a single
   * dependency without building the injector. Writing the field from this class needs the field in
   * PellatiaApplication to be visible within the package, so it must not be private.
   */
  public static void injectPellatiaConfig(PellatiaApplication instance, PellatiaConfig pellatiaConfig) {
    // A null instance throws a NullPointerException on this write; nothing else in these setters
    // validates its input.
    instance.pellatiaConfig = pellatiaConfig;
  }

  public static void injectInstanceIdProvider(PellatiaApplication instance,
      InstanceIdProvider instanceIdProvider) {
    instance.instanceIdProvider = instanceIdProvider;
  }

  public static void injectAuthenticationController(PellatiaApplication instance,
      AuthenticationController authenticationController) {
    instance.authenticationController = authenticationController;
  }

  public static void injectAndroidPreference(PellatiaApplication instance,
      AndroidPreference androidPreference) {
    instance.androidPreference = androidPreference;
  }

  public static void injectRemotePreferenceProvider(PellatiaApplication instance,
      RemotePreferenceProvider remotePreferenceProvider) {
    instance.remotePreferenceProvider = remotePreferenceProvider;
  }

  public static void injectNavigationSdk(PellatiaApplication instance, NavigationSdk navigationSdk) {
    instance.navigationSdk = navigationSdk;
  }

  public static void injectNavigationStatisticsHandler(PellatiaApplication instance,
      NavigationStatisticsHandler navigationStatisticsHandler) {
    instance.navigationStatisticsHandler = navigationStatisticsHandler;
  }

  public static void injectLocationRepository(PellatiaApplication instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectCrashReportController(PellatiaApplication instance,
      CrashReportController crashReportController) {
    instance.crashReportController = crashReportController;
  }

  public static void injectAnrWatchDogHandler(PellatiaApplication instance,
      AnrWatchDogHandler anrWatchDogHandler) {
    instance.anrWatchDogHandler = anrWatchDogHandler;
  }

  public static void injectUncaughtExceptionHandler(PellatiaApplication instance,
      PellatiaUncaughtExceptionHandler uncaughtExceptionHandler) {
    instance.uncaughtExceptionHandler = uncaughtExceptionHandler;
  }

  public static void injectLoggers(PellatiaApplication instance, Logger[] loggers) {
    // Stores the array reference itself, so later changes to its elements by any holder of the
    // same array are visible through the application's field.
    instance.loggers = loggers;
  }

  public static void injectMetaDataProviders(PellatiaApplication instance,
      MetaDataProvider[] metaDataProviders) {
    instance.metaDataProviders = metaDataProviders;
  }

  public static void injectOnlineLogger(PellatiaApplication instance, OnlineLogger onlineLogger) {
    instance.onlineLogger = onlineLogger;
  }

  public static void injectHandler(PellatiaApplication instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectContextProvider(PellatiaApplication instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectPersistenceProvider(PellatiaApplication instance,
      PersistenceProvider persistenceProvider) {
    instance.persistenceProvider = persistenceProvider;
  }

  public static void injectPermissionRequestHandler(PellatiaApplication instance,
      PermissionRequestHandler permissionRequestHandler) {
    instance.permissionRequestHandler = permissionRequestHandler;
  }

  public static void injectIntentPublisher(PellatiaApplication instance,
      IntentPublisher intentPublisher) {
    instance.intentPublisher = intentPublisher;
  }

  public static void injectBootstrapper(PellatiaApplication instance, Bootstrapper bootstrapper) {
    // Called on its own, a setter changes only its one field and leaves every other dependency as
    // it was.
    instance.bootstrapper = bootstrapper;
  }

  public static void injectDefaultPreferenceInitializer(PellatiaApplication instance,
      DefaultPreferenceInitializer defaultPreferenceInitializer) {
    instance.defaultPreferenceInitializer = defaultPreferenceInitializer;
  }
}
