/*
 * Dagger Factory that supplies NavigationCustomFieldsProvider by calling
 * ZendeskModule.navigationCustomFieldsProvider with a NavigationSdk taken from its Provider. get
 * keeps no cache of its own: each call resolves the SDK and runs the module method again.
 */
package net.ixdavel.pellatia.feedback.zendesk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.feedback.zendesk.customfields.NavigationCustomFieldsProvider;

public final class ZendeskModule_NavigationCustomFieldsProviderFactory implements Factory<NavigationCustomFieldsProvider> {
  private final ZendeskModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public ZendeskModule_NavigationCustomFieldsProviderFactory(ZendeskModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public NavigationCustomFieldsProvider get() {
    return navigationCustomFieldsProvider(module, navigationSdkProvider.get());
  }

  public static ZendeskModule_NavigationCustomFieldsProviderFactory create(ZendeskModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    return new ZendeskModule_NavigationCustomFieldsProviderFactory(module, navigationSdkProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so a
   * null provider never enters the graph. This static form lets callers that already hold the SDK
   * skip the factory instance.
   */
  public static NavigationCustomFieldsProvider navigationCustomFieldsProvider(ZendeskModule instance,
      NavigationSdk navigationSdk) {
    return Preconditions.checkNotNullFromProvides(instance.navigationCustomFieldsProvider(navigationSdk));
  }
}
