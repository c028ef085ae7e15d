/*
 * Supplies a NavigationVoiceMessageHandler by passing a ContextProvider, the
 * NavigationEventHandler and a VoiceCommandHandler to
 * BaseMapActivityModule.providesNavigationInfoHandler. It receives a ContextProvider object, not
 * an Android Context as several layer factories do. Inputs are resolved inside get, and the
 * module's result is null-checked on both the instance path and the static path.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.navigation.voice.VoiceCommandHandler;
import net.ixdavel.pellatia.speech.NavigationVoiceMessageHandler;

public final class BaseMapActivityModule_ProvidesNavigationInfoHandlerFactory implements Factory<NavigationVoiceMessageHandler> {
  private final BaseMapActivityModule module;

  /**
   * A Provider of ContextProvider: calling get on this field yields the ContextProvider object,
   * which is passed on as it is, not a Context.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<NavigationEventHandler> navigationEventHandlerProvider;

  private final Provider<VoiceCommandHandler> voiceCommandHandlerProvider;

  public BaseMapActivityModule_ProvidesNavigationInfoHandlerFactory(BaseMapActivityModule module,
      Provider<ContextProvider> contextProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider,
      Provider<VoiceCommandHandler> voiceCommandHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigationEventHandlerProvider = navigationEventHandlerProvider;
    this.voiceCommandHandlerProvider = voiceCommandHandlerProvider;
  }

  @Override
  public NavigationVoiceMessageHandler get() {
    // Resolves context provider, event handler and voice command handler in that order. The module
    // is called on every get, and nothing is retained between calls.
    return providesNavigationInfoHandler(module, contextProvider.get(), navigationEventHandlerProvider.get(), voiceCommandHandlerProvider.get());
  }

  public static BaseMapActivityModule_ProvidesNavigationInfoHandlerFactory create(
      BaseMapActivityModule module, Provider<ContextProvider> contextProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider,
      Provider<VoiceCommandHandler> voiceCommandHandlerProvider) {
    // Pure forwarding to the constructor with the same argument order.
    return new BaseMapActivityModule_ProvidesNavigationInfoHandlerFactory(module, contextProvider, navigationEventHandlerProvider, voiceCommandHandlerProvider);
  }

  public static NavigationVoiceMessageHandler providesNavigationInfoHandler(
      BaseMapActivityModule module, ContextProvider contextProvider,
      NavigationEventHandler navigationEventHandler, VoiceCommandHandler voiceCommandHandler) {
    // A null handler from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.providesNavigationInfoHandler(contextProvider, navigationEventHandler, voiceCommandHandler));
  }
}
