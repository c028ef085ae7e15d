package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.feedback.zendesk.model.ZendeskConfig;

/**
 * Dagger factory for ZendeskConfig, built from the PellatiaConfig that the provider yields.
 */
public final class BaseApplicationModule_ProvideZendeskConfigFactory
    implements Factory<ZendeskConfig> {
  private final BaseApplicationModule module;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  public BaseApplicationModule_ProvideZendeskConfigFactory(
      BaseApplicationModule module, Provider<PellatiaConfig> pellatiaConfigProvider) {
    this.module = module;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
  }

  @Override
  public ZendeskConfig get() {
    // The PellatiaConfig is fetched on every get() call, not at construction. Whether it is a fresh
    // or shared instance depends on how that provider is bound.
    return provideZendeskConfig(module, pellatiaConfigProvider.get());
  }

  public static BaseApplicationModule_ProvideZendeskConfigFactory create(
      BaseApplicationModule module, Provider<PellatiaConfig> pellatiaConfigProvider) {
    return new BaseApplicationModule_ProvideZendeskConfigFactory(module, pellatiaConfigProvider);
  }

  public static ZendeskConfig provideZendeskConfig(
      BaseApplicationModule instance, PellatiaConfig pellatiaConfig) {
    // A null result from the module method throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideZendeskConfig(pellatiaConfig));
  }
}
