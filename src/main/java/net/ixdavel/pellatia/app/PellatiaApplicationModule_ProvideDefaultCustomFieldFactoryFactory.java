/*
 * Supplies a DefaultCustomFieldFactory by passing five dependencies to
 * PellatiaApplicationModule.provideDefaultCustomFieldFactory. The constructor, or the static
 * create helper, stores the module and five Provider handles. get() resolves each handle and
 * passes the results to the static provide method, which calls the module and rejects a null
 * result. Nothing is kept between calls, so whether repeated get() calls yield the same factory
 * depends on the module method and the providers behind it.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.feedback.CourierCustomFieldsProvider;
import net.ixdavel.pellatia.feedback.zendesk.customfields.AppInfoCustomFieldsProvider;
import net.ixdavel.pellatia.feedback.zendesk.customfields.DeviceInfoCustomFieldsProvider;
import net.ixdavel.pellatia.feedback.zendesk.customfields.NavigationCustomFieldsProvider;
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.DefaultCustomFieldFactory;

public final class PellatiaApplicationModule_ProvideDefaultCustomFieldFactoryFactory implements Factory<DefaultCustomFieldFactory> {
  private final PellatiaApplicationModule module;

  /**
   * The Provider handles are stored unresolved. None is asked for a value until get() runs, so
   * building this factory does not build the custom field providers or the location repository.
   */
  private final Provider<CourierCustomFieldsProvider> courierCustomFieldsProvider;

  private final Provider<DeviceInfoCustomFieldsProvider> deviceInfoCustomFieldsProvider;

  private final Provider<AppInfoCustomFieldsProvider> appInfoCustomFieldsProvider;

  private final Provider<NavigationCustomFieldsProvider> navigationCustomFieldsProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public PellatiaApplicationModule_ProvideDefaultCustomFieldFactoryFactory(
      PellatiaApplicationModule module,
      Provider<CourierCustomFieldsProvider> courierCustomFieldsProvider,
      Provider<DeviceInfoCustomFieldsProvider> deviceInfoCustomFieldsProvider,
      Provider<AppInfoCustomFieldsProvider> appInfoCustomFieldsProvider,
      Provider<NavigationCustomFieldsProvider> navigationCustomFieldsProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.courierCustomFieldsProvider = courierCustomFieldsProvider;
    this.deviceInfoCustomFieldsProvider = deviceInfoCustomFieldsProvider;
    this.appInfoCustomFieldsProvider = appInfoCustomFieldsProvider;
    this.navigationCustomFieldsProvider = navigationCustomFieldsProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  /**
   * Java evaluates arguments left to right, so the courier, device info, app info, navigation and
   * location providers are resolved in that order on every call. An exception from any of them
   * stops the later ones from being asked.
   */
  @Override
  public DefaultCustomFieldFactory get() {
    return provideDefaultCustomFieldFactory(module, courierCustomFieldsProvider.get(), deviceInfoCustomFieldsProvider.get(), appInfoCustomFieldsProvider.get(), navigationCustomFieldsProvider.get(), locationRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor and makes no checks, so a null module or handle only fails
   * later, when get() dereferences it.
   */
  public static PellatiaApplicationModule_ProvideDefaultCustomFieldFactoryFactory create(
      PellatiaApplicationModule module,
      Provider<CourierCustomFieldsProvider> courierCustomFieldsProvider,
      Provider<DeviceInfoCustomFieldsProvider> deviceInfoCustomFieldsProvider,
      Provider<AppInfoCustomFieldsProvider> appInfoCustomFieldsProvider,
      Provider<NavigationCustomFieldsProvider> navigationCustomFieldsProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new PellatiaApplicationModule_ProvideDefaultCustomFieldFactoryFactory(module, courierCustomFieldsProvider, deviceInfoCustomFieldsProvider, appInfoCustomFieldsProvider, navigationCustomFieldsProvider, locationRepositoryProvider);
  }

  public static DefaultCustomFieldFactory provideDefaultCustomFieldFactory(
      PellatiaApplicationModule instance, CourierCustomFieldsProvider courierCustomFieldsProvider,
      DeviceInfoCustomFieldsProvider deviceInfoCustomFieldsProvider,
      AppInfoCustomFieldsProvider appInfoCustomFieldsProvider,
      NavigationCustomFieldsProvider navigationCustomFieldsProvider,
      LocationRepository locationRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // of this method, including get(), never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultCustomFieldFactory(courierCustomFieldsProvider, deviceInfoCustomFieldsProvider, appInfoCustomFieldsProvider, navigationCustomFieldsProvider, locationRepository));
  }
}
