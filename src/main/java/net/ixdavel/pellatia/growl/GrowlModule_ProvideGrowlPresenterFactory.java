/*
 * Adapts GrowlModule's repository method to a Dagger Factory. get resolves the Handler provider
 * and calls the static provide method, which makes one module call and throws if the result is
 * null. This factory builds a new repository on every call.
 */
package net.ixdavel.pellatia.growl;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;

public final class GrowlModule_ProvideGrowlPresenterFactory implements Factory<GrowlRepository> {
  private final GrowlModule module;

  private final Provider<Handler> mainHandlerProvider;

  public GrowlModule_ProvideGrowlPresenterFactory(GrowlModule module,
      Provider<Handler> mainHandlerProvider) {
    this.module = module;
    this.mainHandlerProvider = mainHandlerProvider;
  }

  @Override
  public GrowlRepository get() {
    // The Handler is resolved again on each get.
    return provideGrowlPresenter(module, mainHandlerProvider.get());
  }

  public static GrowlModule_ProvideGrowlPresenterFactory create(GrowlModule module,
      Provider<Handler> mainHandlerProvider) {
    return new GrowlModule_ProvideGrowlPresenterFactory(module, mainHandlerProvider);
  }

  public static GrowlRepository provideGrowlPresenter(GrowlModule instance, Handler mainHandler) {
    // A null repository from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGrowlPresenter(mainHandler));
  }
}
