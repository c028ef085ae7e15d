/*
 * Dagger Factory for the ContactsRepository binding: get() resolves a Context and an Executor and
 * passes them to the static method, which calls ContactsModule.provideContactsManger. Callers
 * receive the interface type, and the module decides which implementation sits behind it.
 */
package net.ixdavel.pellatia.contacts;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixdavel.pellatia.contacts.repository.ContactsRepository;

public final class ContactsModule_ProvideContactsMangerFactory implements Factory<ContactsRepository> {
  private final ContactsModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolved on every get(), so the executor passed in is whatever the provider returns at that
   * moment.
   */
  private final Provider<Executor> executorProvider;

  public ContactsModule_ProvideContactsMangerFactory(ContactsModule module,
      Provider<Context> contextProvider, Provider<Executor> executorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ContactsRepository get() {
    return provideContactsManger(module, contextProvider.get(), executorProvider.get());
  }

  public static ContactsModule_ProvideContactsMangerFactory create(ContactsModule module,
      Provider<Context> contextProvider, Provider<Executor> executorProvider) {
    return new ContactsModule_ProvideContactsMangerFactory(module, contextProvider, executorProvider);
  }

  public static ContactsRepository provideContactsManger(ContactsModule module, Context context,
      Executor executor) {
    // Rejects a null repository with a NullPointerException; no repository is cached here, so each
    // call builds another one.
    return Preconditions.checkNotNullFromProvides(module.provideContactsManger(context, executor));
  }
}
