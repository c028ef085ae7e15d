/*
 * Supplies the ANR watchdog handler for dependency injection by fetching the navigation SDK from
 * its provider and handing it to the module's provider method. Each get call builds a new handler.
 * The static create and provider methods allow building the factory or calling the module
 * directly.
 */
package net.ixdavel.pellatia.reporting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.reporting.anr.AnrWatchDogHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportModule_ProvidesAnrWatchDogHandlerFactory implements Factory<AnrWatchDogHandler> {
  private final ReportModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public ReportModule_ProvidesAnrWatchDogHandlerFactory(ReportModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public AnrWatchDogHandler get() {
    return providesAnrWatchDogHandler(module, navigationSdkProvider.get());
  }

  public static ReportModule_ProvidesAnrWatchDogHandlerFactory create(ReportModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    return new ReportModule_ProvidesAnrWatchDogHandlerFactory(module, navigationSdkProvider);
  }

  public static AnrWatchDogHandler providesAnrWatchDogHandler(ReportModule module,
      NavigationSdk navigationSdk) {
    // A null from the module method is rejected with an exception rather than returned.
    return Preconditions.checkNotNullFromProvides(module.providesAnrWatchDogHandler(navigationSdk));
  }
}
