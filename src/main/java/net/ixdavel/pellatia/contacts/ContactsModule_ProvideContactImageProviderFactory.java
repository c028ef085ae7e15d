/*
 * Dagger Factory for the ContactImageProvider binding: get() resolves a Context from its provider
 * and hands it to the static method, which calls ContactsModule.provideContactImageProvider.
 */
package net.ixdavel.pellatia.contacts;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.contacts.media.ContactImageProvider;

public final class ContactsModule_ProvideContactImageProviderFactory implements Factory<ContactImageProvider> {
  private final ContactsModule module;

  private final Provider<Context> contextProvider;

  public ContactsModule_ProvideContactImageProviderFactory(ContactsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactImageProvider get() {
    return provideContactImageProvider(module, contextProvider.get());
  }

  public static ContactsModule_ProvideContactImageProviderFactory create(ContactsModule module,
      Provider<Context> contextProvider) {
    return new ContactsModule_ProvideContactImageProviderFactory(module, contextProvider);
  }

  public static ContactImageProvider provideContactImageProvider(ContactsModule module,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, because
    // the binding is not @Nullable; no instance is kept, so each call builds a new image provider.
    return Preconditions.checkNotNullFromProvides(module.provideContactImageProvider(context));
  }
}
