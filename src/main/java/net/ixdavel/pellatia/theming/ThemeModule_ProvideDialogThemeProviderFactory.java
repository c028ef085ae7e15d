/*
 * Dagger factory that obtains the dialog theme provider from ThemeModule. get delegates to the
 * static provideDialogThemeProvider, which calls the module method and turns a null result into an
 * exception. create and the constructor only store the module.
 */
package net.ixdavel.pellatia.theming;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider;

public final class ThemeModule_ProvideDialogThemeProviderFactory implements Factory<DialogThemeProvider> {
  private final ThemeModule module;

  public ThemeModule_ProvideDialogThemeProviderFactory(ThemeModule module) {
    this.module = module;
  }

  @Override
  public DialogThemeProvider get() {
    return provideDialogThemeProvider(module);
  }

  public static ThemeModule_ProvideDialogThemeProviderFactory create(ThemeModule module) {
    return new ThemeModule_ProvideDialogThemeProviderFactory(module);
  }

  public static DialogThemeProvider provideDialogThemeProvider(ThemeModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDialogThemeProvider());
  }
}
