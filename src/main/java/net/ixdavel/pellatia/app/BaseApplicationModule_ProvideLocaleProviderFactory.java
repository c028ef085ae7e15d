/*
 * Supplies the navigation UI LocaleProvider from a module method that takes no arguments,
 * null-checking the result on every get().
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.multiplatform.navigation.ui.locale.LocaleProvider;

public final class BaseApplicationModule_ProvideLocaleProviderFactory implements Factory<LocaleProvider> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvideLocaleProviderFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public LocaleProvider get() {
    return provideLocaleProvider(module);
  }

  /**
   * Does the same as calling the constructor, but offers a static way to build the factory from a
   * module.
   */
  public static BaseApplicationModule_ProvideLocaleProviderFactory create(
      BaseApplicationModule module) {
    return new BaseApplicationModule_ProvideLocaleProviderFactory(module);
  }

  /**
   * A null LocaleProvider from the module raises NullPointerException here.
   */
  public static LocaleProvider provideLocaleProvider(BaseApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocaleProvider());
  }
}
