/*
 * Dagger Factory for ContactsFragment; it needs only the module, and each get() returns a fresh
 * fragment, which matches the unscoped binding in ContactsModule.
 */
package net.ixdavel.pellatia.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsModule_ProvideContactsFragmentFactory implements Factory<ContactsFragment> {
  private final ContactsModule module;

  public ContactsModule_ProvideContactsFragmentFactory(ContactsModule module) {
    this.module = module;
  }

  @Override
  public ContactsFragment get() {
    return provideContactsFragment(module);
  }

  public static ContactsModule_ProvideContactsFragmentFactory create(ContactsModule module) {
    return new ContactsModule_ProvideContactsFragmentFactory(module);
  }

  public static ContactsFragment provideContactsFragment(ContactsModule module) {
    // A null fragment from the module is turned into a NullPointerException here rather than
    // handed to the caller.
    return Preconditions.checkNotNullFromProvides(module.provideContactsFragment());
  }
}
