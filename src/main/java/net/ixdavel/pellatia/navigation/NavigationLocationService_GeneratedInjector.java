/*
 * Declares the entry point that fills the injected fields of a NavigationLocationService.
 */
package net.ixdavel.pellatia.navigation;

public interface NavigationLocationService_GeneratedInjector {
  void injectNavigationLocationService(NavigationLocationService navigationLocationService);
}
