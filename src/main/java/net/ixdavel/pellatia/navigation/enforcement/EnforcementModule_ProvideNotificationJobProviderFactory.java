/*
 * Supplies a NotificationJobProvider by calling EnforcementModule.provideNotificationJobProvider
 * on each get(), with no other dependencies. Preconditions.checkNotNullFromProvides turns a null
 * from the module into a NullPointerException instead of returning it.
 */
package net.ixdavel.pellatia.navigation.enforcement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.navigation.enforcement.warning.notification.NotificationJobProvider;

public final class EnforcementModule_ProvideNotificationJobProviderFactory implements Factory<NotificationJobProvider> {
  private final EnforcementModule module;

  public EnforcementModule_ProvideNotificationJobProviderFactory(EnforcementModule module) {
    this.module = module;
  }

  @Override
  public NotificationJobProvider get() {
    // Each call asks the module again; any reuse of one instance is up to the module.
    return provideNotificationJobProvider(module);
  }

  public static EnforcementModule_ProvideNotificationJobProviderFactory create(
      EnforcementModule module) {
    return new EnforcementModule_ProvideNotificationJobProviderFactory(module);
  }

  public static NotificationJobProvider provideNotificationJobProvider(EnforcementModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationJobProvider());
  }
}
