/*
 * Resolves the CourierConfig only when get is called and routes it through the static
 * provideCustomFieldsProvider, which delegates to the module and checks for null.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.feedback.zendesk.CustomFieldsProvider;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

/**
 * Supplies the CustomFieldsProvider built by PellatiaApplicationModule from the CourierConfig.
 */
public final class PellatiaApplicationModule_ProvideCustomFieldsProviderFactory implements Factory<CustomFieldsProvider> {
  private final PellatiaApplicationModule module;

  /**
   * Provider of the CourierConfig; it is not read at construction.
   */
  private final Provider<CourierConfig> courierConfigProvider;

  public PellatiaApplicationModule_ProvideCustomFieldsProviderFactory(PellatiaApplicationModule module,
      Provider<CourierConfig> courierConfigProvider) {
    this.module = module;
    this.courierConfigProvider = courierConfigProvider;
  }

  /**
   * Every get takes a fresh CourierConfig and makes a fresh module call; nothing is cached here.
   */
  @Override
  public CustomFieldsProvider get() {
    return provideCustomFieldsProvider(module, courierConfigProvider.get());
  }

  public static PellatiaApplicationModule_ProvideCustomFieldsProviderFactory create(
      PellatiaApplicationModule module, Provider<CourierConfig> courierConfigProvider) {
    return new PellatiaApplicationModule_ProvideCustomFieldsProviderFactory(module, courierConfigProvider);
  }

  public static CustomFieldsProvider provideCustomFieldsProvider(PellatiaApplicationModule instance,
      CourierConfig courierConfig) {
    // Throws a NullPointerException through checkNotNullFromProvides if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomFieldsProvider(courierConfig));
  }
}
