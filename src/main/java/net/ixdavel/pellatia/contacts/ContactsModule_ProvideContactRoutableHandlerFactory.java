/*
 * Dagger Factory for the ContactRoutableHandler binding: get() resolves the geocoding interceptor
 * and the navigation engine from their providers, and the static method then builds the handler
 * through ContactsModule.provideContactRoutableHandler.
 */
package net.ixdavel.pellatia.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.engine.NavigationEngine;
import net.ixdavel.pellatia.android.base.workflow.GeoCodingWorkflowInterceptor;
import net.ixdavel.pellatia.contacts.navigation.ContactRoutableHandler;

public final class ContactsModule_ProvideContactRoutableHandlerFactory implements Factory<ContactRoutableHandler> {
  private final ContactsModule module;

  /**
   * Providers are held rather than values, so both dependencies are looked up only when get()
   * runs, not when the factory is built.
   */
  private final Provider<GeoCodingWorkflowInterceptor> geoCodingWorkflowInterceptorProvider;

  private final Provider<NavigationEngine> navigationEngineProvider;

  public ContactsModule_ProvideContactRoutableHandlerFactory(ContactsModule module,
      Provider<GeoCodingWorkflowInterceptor> geoCodingWorkflowInterceptorProvider,
      Provider<NavigationEngine> navigationEngineProvider) {
    this.module = module;
    this.geoCodingWorkflowInterceptorProvider = geoCodingWorkflowInterceptorProvider;
    this.navigationEngineProvider = navigationEngineProvider;
  }

  @Override
  public ContactRoutableHandler get() {
    // The interceptor is resolved before the engine, following Java's left-to-right argument
    // evaluation; each call builds a new handler, because the factory holds no instance of its
    // own.
    return provideContactRoutableHandler(module, geoCodingWorkflowInterceptorProvider.get(), navigationEngineProvider.get());
  }

  public static ContactsModule_ProvideContactRoutableHandlerFactory create(ContactsModule module,
      Provider<GeoCodingWorkflowInterceptor> geoCodingWorkflowInterceptorProvider,
      Provider<NavigationEngine> navigationEngineProvider) {
    // Static counterpart of the constructor, with the module first and the two providers in the
    // same order.
    return new ContactsModule_ProvideContactRoutableHandlerFactory(module, geoCodingWorkflowInterceptorProvider, navigationEngineProvider);
  }

  public static ContactRoutableHandler provideContactRoutableHandler(ContactsModule module,
      GeoCodingWorkflowInterceptor geoCodingWorkflowInterceptor,
      NavigationEngine navigationEngine) {
    // Throws a NullPointerException if the module method returns null, because the binding is not
    // declared @Nullable.
    return Preconditions.checkNotNullFromProvides(module.provideContactRoutableHandler(geoCodingWorkflowInterceptor, navigationEngine));
  }
}
