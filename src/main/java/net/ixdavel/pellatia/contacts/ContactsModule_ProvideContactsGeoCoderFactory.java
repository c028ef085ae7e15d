/*
 * Dagger Factory for the ContactsGeoCoder binding: get() pulls a ContactsRepository and an
 * AutoCompletePlaceProvider from their providers. It passes them to the static method, which calls
 * ContactsModule.provideContactsGeoCoder and rejects a null result.
 */
package net.ixdavel.pellatia.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.infrastructure.AutoCompletePlaceProvider;
import net.ixdavel.pellatia.contacts.location.ContactsGeoCoder;
import net.ixdavel.pellatia.contacts.repository.ContactsRepository;

public final class ContactsModule_ProvideContactsGeoCoderFactory implements Factory<ContactsGeoCoder> {
  private final ContactsModule module;

  private final Provider<ContactsRepository> contactsRepositoryProvider;

  /**
   * Supplies the place provider bound under the name given on the module parameter, not an
   * unqualified AutoCompletePlaceProvider.
   */
  private final Provider<AutoCompletePlaceProvider> autoCompletePlaceProvider;

  public ContactsModule_ProvideContactsGeoCoderFactory(ContactsModule module,
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<AutoCompletePlaceProvider> autoCompletePlaceProvider) {
    this.module = module;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.autoCompletePlaceProvider = autoCompletePlaceProvider;
  }

  @Override
  public ContactsGeoCoder get() {
    // The repository is resolved before the place provider, following Java's left-to-right
    // argument evaluation; each call builds a new geocoder.
    return provideContactsGeoCoder(module, contactsRepositoryProvider.get(), autoCompletePlaceProvider.get());
  }

  public static ContactsModule_ProvideContactsGeoCoderFactory create(ContactsModule module,
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<AutoCompletePlaceProvider> autoCompletePlaceProvider) {
    return new ContactsModule_ProvideContactsGeoCoderFactory(module, contactsRepositoryProvider, autoCompletePlaceProvider);
  }

  public static ContactsGeoCoder provideContactsGeoCoder(ContactsModule module,
      ContactsRepository contactsManager, AutoCompletePlaceProvider autoCompletePlaceProvider) {
    // The parameter is named contactsManager to match the module method; it carries the
    // ContactsRepository binding.
    return Preconditions.checkNotNullFromProvides(module.provideContactsGeoCoder(contactsManager, autoCompletePlaceProvider));
  }
}
