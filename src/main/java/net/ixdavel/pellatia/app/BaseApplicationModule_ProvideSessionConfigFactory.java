/*
 * Dagger factory that turns a RoutingConfig, taken from its provider, into a SessionConfig through
 * BaseApplicationModule.provideSessionConfig.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.route.provider.RoutingConfig;
import net.ixdavel.pellatia.routing.session.SessionConfig;

public final class BaseApplicationModule_ProvideSessionConfigFactory implements Factory<SessionConfig> {
  private final BaseApplicationModule module;

  /**
   * Resolved lazily: routingConfigProvider.get() runs only inside get(), once per call.
   */
  private final Provider<RoutingConfig> routingConfigProvider;

  public BaseApplicationModule_ProvideSessionConfigFactory(BaseApplicationModule module,
      Provider<RoutingConfig> routingConfigProvider) {
    this.module = module;
    this.routingConfigProvider = routingConfigProvider;
  }

  @Override
  public SessionConfig get() {
    return provideSessionConfig(module, routingConfigProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static BaseApplicationModule_ProvideSessionConfigFactory create(
      BaseApplicationModule module, Provider<RoutingConfig> routingConfigProvider) {
    return new BaseApplicationModule_ProvideSessionConfigFactory(module, routingConfigProvider);
  }

  /**
   * Usable without a factory instance; checkNotNullFromProvides turns a null SessionConfig from
   * the module into a NullPointerException.
   */
  public static SessionConfig provideSessionConfig(BaseApplicationModule instance,
      RoutingConfig routingConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionConfig(routingConfig));
  }
}
