/*
 * Creates a RichListEntryFormatter by passing an Android Context to the module. The Context is
 * fetched from its Provider on each get(), and the module's result is null-checked before it is
 * returned.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.formatter.listentry.RichListEntryFormatter;

public final class BaseApplicationModule_ProvideRichListEntryFormatterFactory implements Factory<RichListEntryFormatter> {
  private final BaseApplicationModule module;

  /**
   * A Provider of android.content.Context itself, not a ContextProvider wrapper.
   */
  private final Provider<Context> contextProvider;

  public BaseApplicationModule_ProvideRichListEntryFormatterFactory(BaseApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RichListEntryFormatter get() {
    return provideRichListEntryFormatter(module, contextProvider.get());
  }

  public static BaseApplicationModule_ProvideRichListEntryFormatterFactory create(
      BaseApplicationModule module, Provider<Context> contextProvider) {
    return new BaseApplicationModule_ProvideRichListEntryFormatterFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException if the module returns null. It can be called directly when a
   * Context is already at hand.
   */
  public static RichListEntryFormatter provideRichListEntryFormatter(BaseApplicationModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideRichListEntryFormatter(context));
  }
}
