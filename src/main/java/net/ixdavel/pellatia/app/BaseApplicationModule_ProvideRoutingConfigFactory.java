/*
 * Supplies the routing RoutingConfig from a module method that takes no arguments. Each get()
 * calls the module again and null-checks the result.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.multiplatform.navigation.routing.route.provider.RoutingConfig;

public final class BaseApplicationModule_ProvideRoutingConfigFactory implements Factory<RoutingConfig> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvideRoutingConfigFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public RoutingConfig get() {
    return provideRoutingConfig(module);
  }

  /**
   * Gives the same result as the constructor, offered as a static builder.
   */
  public static BaseApplicationModule_ProvideRoutingConfigFactory create(
      BaseApplicationModule module) {
    return new BaseApplicationModule_ProvideRoutingConfigFactory(module);
  }

  /**
   * A null RoutingConfig from the module raises NullPointerException here.
   */
  public static RoutingConfig provideRoutingConfig(BaseApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRoutingConfig());
  }
}
