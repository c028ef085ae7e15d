/*
 * Dagger module that lets AndroidInjection.inject fill NavigationService's fields.
 */
package net.ixdavel.pellatia.navigation;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class NavigationServiceBinder {
  @ContributesAndroidInjector
  abstract NavigationService bindNavigationService();
}
