/*
 * Dagger Factory for ContactsAdapter: get() resolves an ImageProvider and passes it to the static
 * method, which calls ContactsModule.providesContactsListAdapter.
 */
package net.ixdavel.pellatia.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.media.ImageProvider;

public final class ContactsModule_ProvidesContactsListAdapterFactory implements Factory<ContactsAdapter> {
  private final ContactsModule module;

  /**
   * Typed as the general ImageProvider, so the adapter receives whatever that binding supplies,
   * not necessarily the ContactImageProvider built in this module.
   */
  private final Provider<ImageProvider> imageProvider;

  public ContactsModule_ProvidesContactsListAdapterFactory(ContactsModule module,
      Provider<ImageProvider> imageProvider) {
    this.module = module;
    this.imageProvider = imageProvider;
  }

  @Override
  public ContactsAdapter get() {
    return providesContactsListAdapter(module, imageProvider.get());
  }

  public static ContactsModule_ProvidesContactsListAdapterFactory create(ContactsModule module,
      Provider<ImageProvider> imageProvider) {
    return new ContactsModule_ProvidesContactsListAdapterFactory(module, imageProvider);
  }

  public static ContactsAdapter providesContactsListAdapter(ContactsModule module,
      ImageProvider imageProvider) {
    // Each call builds a fresh adapter, and it fails with a NullPointerException if the module
    // returns null.
    return Preconditions.checkNotNullFromProvides(module.providesContactsListAdapter(imageProvider));
  }
}
