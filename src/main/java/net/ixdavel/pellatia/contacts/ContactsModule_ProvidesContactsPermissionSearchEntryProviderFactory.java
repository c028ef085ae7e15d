/*
 * Dagger Factory for ContactsPermissionSearchEntryProvider: get() resolves a Context and a
 * ContactsPermissionHandler and passes them through the static method to
 * ContactsModule.providesContactsPermissionSearchEntryProvider. The permission handler comes from
 * its own binding, so that binding has to resolve before this factory can build anything.
 */
package net.ixdavel.pellatia.contacts;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.contacts.permission.ContactsPermissionHandler;
import net.ixdavel.pellatia.contacts.permission.ContactsPermissionSearchEntryProvider;

public final class ContactsModule_ProvidesContactsPermissionSearchEntryProviderFactory implements Factory<ContactsPermissionSearchEntryProvider> {
  private final ContactsModule module;

  private final Provider<Context> contextProvider;

  /**
   * Yields the ContactsPermissionHandler binding, which the module implements with
   * AndroidContactsPermissionHandler.
   */
  private final Provider<ContactsPermissionHandler> contactsPermissionHandlerProvider;

  public ContactsModule_ProvidesContactsPermissionSearchEntryProviderFactory(
      ContactsModule module, Provider<Context> contextProvider,
      Provider<ContactsPermissionHandler> contactsPermissionHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.contactsPermissionHandlerProvider = contactsPermissionHandlerProvider;
  }

  @Override
  public ContactsPermissionSearchEntryProvider get() {
    // Context is resolved before the permission handler, and each call produces a new search entry
    // provider.
    return providesContactsPermissionSearchEntryProvider(module, contextProvider.get(), contactsPermissionHandlerProvider.get());
  }

  public static ContactsModule_ProvidesContactsPermissionSearchEntryProviderFactory create(
      ContactsModule module, Provider<Context> contextProvider,
      Provider<ContactsPermissionHandler> contactsPermissionHandlerProvider) {
    return new ContactsModule_ProvidesContactsPermissionSearchEntryProviderFactory(module, contextProvider, contactsPermissionHandlerProvider);
  }

  public static ContactsPermissionSearchEntryProvider providesContactsPermissionSearchEntryProvider(
      ContactsModule module, Context context,
      ContactsPermissionHandler contactsPermissionHandler) {
    // Fails with a NullPointerException if the module returns null, because the binding is not
    // marked @Nullable.
    return Preconditions.checkNotNullFromProvides(module.providesContactsPermissionSearchEntryProvider(context, contactsPermissionHandler));
  }
}
