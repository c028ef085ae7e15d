/*
 * Supplies the list of VoiceInstructionHandler.Interceptor objects to Dagger by calling the
 * module's providesInterceptor method, which needs no other dependencies.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PellatiaApplicationModule_ProvidesInterceptorFactory implements Factory<List<VoiceInstructionHandler.Interceptor>> {
  private final PellatiaApplicationModule module;

  public PellatiaApplicationModule_ProvidesInterceptorFactory(PellatiaApplicationModule module) {
    this.module = module;
  }

  @Override
  public List<VoiceInstructionHandler.Interceptor> get() {
    // With no Providers to resolve, get() only delegates. A null list from the module makes
    // checkNotNullFromProvides throw, while an empty list passes through unchanged.
    return providesInterceptor(module);
  }

  public static PellatiaApplicationModule_ProvidesInterceptorFactory create(
      PellatiaApplicationModule module) {
    return new PellatiaApplicationModule_ProvidesInterceptorFactory(module);
  }

  public static List<VoiceInstructionHandler.Interceptor> providesInterceptor(PellatiaApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesInterceptor());
  }
}
