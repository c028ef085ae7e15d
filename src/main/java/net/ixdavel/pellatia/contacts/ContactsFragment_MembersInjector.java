/*
 * Fills the seven injected public fields of a ContactsFragment from Dagger providers. The
 * constructor and create take the same providers in the same order and only store them.
 * injectMembers then asks each provider for an instance once per call and passes it to a static
 * setter that assigns the matching field. Because the fields are written directly, they must stay
 * visible to this package and keep their names and types, or these assignments stop compiling.
 */
package net.ixdavel.pellatia.contacts;

import android.os.Handler;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandler;
import net.ixdavel.pellatia.android.base.workflow.GeoCodingWorkflowInterceptor;
import net.ixdavel.pellatia.contacts.permission.ContactsPermissionHandler;
import net.ixdavel.pellatia.contacts.permission.ContactsPermissionSearchEntryProvider;
import net.ixdavel.pellatia.contacts.repository.ContactsRepository;

public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
  /**
   * Each provider field is the source for one fragment field; whether get returns a new or a
   * shared instance is up to the provider.
   */
  private final Provider<ContactsRepository> contactsRepositoryProvider;

  private final Provider<ContactsAdapter> contactsAdapterProvider;

  private final Provider<PermissionRequestHandler> permissionRequestHandlerProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<GeoCodingWorkflowInterceptor> workflowInterceptorProvider;

  private final Provider<ContactsPermissionSearchEntryProvider>
      contactsPermissionSearchEntryProvider;

  private final Provider<ContactsPermissionHandler> contactsPermissionHandlerProvider;

  public ContactsFragment_MembersInjector(
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<ContactsAdapter> contactsAdapterProvider,
      Provider<PermissionRequestHandler> permissionRequestHandlerProvider,
      Provider<Handler> handlerProvider,
      Provider<GeoCodingWorkflowInterceptor> workflowInterceptorProvider,
      Provider<ContactsPermissionSearchEntryProvider> contactsPermissionSearchEntryProvider,
      Provider<ContactsPermissionHandler> contactsPermissionHandlerProvider) {
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.contactsAdapterProvider = contactsAdapterProvider;
    this.permissionRequestHandlerProvider = permissionRequestHandlerProvider;
    this.handlerProvider = handlerProvider;
    this.workflowInterceptorProvider = workflowInterceptorProvider;
    this.contactsPermissionSearchEntryProvider = contactsPermissionSearchEntryProvider;
    this.contactsPermissionHandlerProvider = contactsPermissionHandlerProvider;
  }

  /**
   * Returns a new injector over the given providers, exactly as the constructor would.
   */
  public static MembersInjector<ContactsFragment> create(
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<ContactsAdapter> contactsAdapterProvider,
      Provider<PermissionRequestHandler> permissionRequestHandlerProvider,
      Provider<Handler> handlerProvider,
      Provider<GeoCodingWorkflowInterceptor> workflowInterceptorProvider,
      Provider<ContactsPermissionSearchEntryProvider> contactsPermissionSearchEntryProvider,
      Provider<ContactsPermissionHandler> contactsPermissionHandlerProvider) {
    return new ContactsFragment_MembersInjector(
        contactsRepositoryProvider,
        contactsAdapterProvider,
        permissionRequestHandlerProvider,
        handlerProvider,
        workflowInterceptorProvider,
        contactsPermissionSearchEntryProvider,
        contactsPermissionHandlerProvider);
  }

  @Override
  public void injectMembers(ContactsFragment instance) {
    // The setters run in a fixed order, and each only assigns a field, so the order does not
    // change the result. A provider that throws leaves the later fields unset.
    injectContactsRepository(instance, contactsRepositoryProvider.get());
    injectContactsAdapter(instance, contactsAdapterProvider.get());
    injectPermissionRequestHandler(instance, permissionRequestHandlerProvider.get());
    injectHandler(instance, handlerProvider.get());
    injectWorkflowInterceptor(instance, workflowInterceptorProvider.get());
    injectContactsPermissionSearchEntryProvider(
        instance, contactsPermissionSearchEntryProvider.get());
    injectContactsPermissionHandler(instance, contactsPermissionHandlerProvider.get());
  }

  /**
   * Each static setter assigns one field and nothing else, so a caller can set a single field
   * without the others.
   */
  public static void injectContactsRepository(
      ContactsFragment instance, ContactsRepository contactsRepository) {
    instance.contactsRepository = contactsRepository;
  }

  public static void injectContactsAdapter(
      ContactsFragment instance, ContactsAdapter contactsAdapter) {
    instance.contactsAdapter = contactsAdapter;
  }

  public static void injectPermissionRequestHandler(
      ContactsFragment instance, PermissionRequestHandler permissionRequestHandler) {
    instance.permissionRequestHandler = permissionRequestHandler;
  }

  /**
   * This is the handler that loadContacts posts adapter updates to.
   */
  public static void injectHandler(ContactsFragment instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectWorkflowInterceptor(
      ContactsFragment instance, GeoCodingWorkflowInterceptor workflowInterceptor) {
    instance.workflowInterceptor = workflowInterceptor;
  }

  /**
   * This field must be set before ContactsFragment.onAttach calls init on it, which holds because
   * onAttach runs injection first.
   */
  public static void injectContactsPermissionSearchEntryProvider(
      ContactsFragment instance,
      ContactsPermissionSearchEntryProvider contactsPermissionSearchEntryProvider) {
    instance.contactsPermissionSearchEntryProvider = contactsPermissionSearchEntryProvider;
  }

  public static void injectContactsPermissionHandler(
      ContactsFragment instance, ContactsPermissionHandler contactsPermissionHandler) {
    instance.contactsPermissionHandler = contactsPermissionHandler;
  }
}
