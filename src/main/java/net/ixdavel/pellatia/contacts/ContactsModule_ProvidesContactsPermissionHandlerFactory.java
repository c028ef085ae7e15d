/*
 * Dagger Factory for the ContactsPermissionHandler binding: get() resolves a Context and a
 * PermissionRequestHandler. The static method hands them to
 * ContactsModule.providesContactsPermissionHandler, which builds an
 * AndroidContactsPermissionHandler behind the interface type.
 */
package net.ixdavel.pellatia.contacts;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandler;
import net.ixdavel.pellatia.contacts.permission.ContactsPermissionHandler;

public final class ContactsModule_ProvidesContactsPermissionHandlerFactory implements Factory<ContactsPermissionHandler> {
  private final ContactsModule module;

  private final Provider<Context> contextProvider;

  /**
   * Held as a provider, so the request handler is fetched only when a permission handler is
   * actually built.
   */
  private final Provider<PermissionRequestHandler> permissionRequestHandlerProvider;

  public ContactsModule_ProvidesContactsPermissionHandlerFactory(ContactsModule module,
      Provider<Context> contextProvider,
      Provider<PermissionRequestHandler> permissionRequestHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.permissionRequestHandlerProvider = permissionRequestHandlerProvider;
  }

  @Override
  public ContactsPermissionHandler get() {
    // Builds a new permission handler on each call; nothing is stored between calls.
    return providesContactsPermissionHandler(module, contextProvider.get(), permissionRequestHandlerProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same argument order.
   */
  public static ContactsModule_ProvidesContactsPermissionHandlerFactory create(
      ContactsModule module, Provider<Context> contextProvider,
      Provider<PermissionRequestHandler> permissionRequestHandlerProvider) {
    return new ContactsModule_ProvidesContactsPermissionHandlerFactory(module, contextProvider, permissionRequestHandlerProvider);
  }

  public static ContactsPermissionHandler providesContactsPermissionHandler(ContactsModule module,
      Context context, PermissionRequestHandler permissionRequestHandler) {
    // A null result from the module method is rejected with a NullPointerException instead of
    // being returned.
    return Preconditions.checkNotNullFromProvides(module.providesContactsPermissionHandler(context, permissionRequestHandler));
  }
}
