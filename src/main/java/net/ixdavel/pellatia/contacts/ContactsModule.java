/*
 * Dagger module for the contacts feature that also pulls in the bindings of
 * ContactsFragmentBinder. It builds the contacts repository, geocoder, map layer, routing handler,
 * permission handler, search entry provider, image provider, list adapter and fragment. Some
 * bindings feed one another inside this module: the repository goes into the geocoder, and the
 * permission handler goes into the search entry provider. Seven bindings are scoped @Singleton, so
 * a component builds each of them once. The fragment and the adapter are unscoped and are built
 * fresh for every injection.
 */
package net.ixdavel.pellatia.contacts;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.Executor;

import javax.inject.Named;
import javax.inject.Singleton;

import net.ixdavel.multiplatform.navigation.routing.engine.NavigationEngine;
import net.ixdavel.pellatia.android.base.infrastructure.AutoCompletePlaceProvider;
import net.ixdavel.pellatia.android.base.media.ImageProvider;
import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandler;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.android.base.workflow.GeoCodingWorkflowInterceptor;
import net.ixdavel.pellatia.contacts.location.ContactsGeoCoder;
import net.ixdavel.pellatia.contacts.map.ContactsLayer;
import net.ixdavel.pellatia.contacts.media.ContactImageProvider;
import net.ixdavel.pellatia.contacts.navigation.ContactRoutableHandler;
import net.ixdavel.pellatia.contacts.permission.AndroidContactsPermissionHandler;
import net.ixdavel.pellatia.contacts.permission.ContactsPermissionHandler;
import net.ixdavel.pellatia.contacts.permission.ContactsPermissionSearchEntryProvider;
import net.ixdavel.pellatia.contacts.repository.ContactsRepository;
import net.ixdavel.pellatia.contacts.repository.SimpleContactsRepository;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.navigation.route.data.RouteDataRepository;

@Module(includes = ContactsFragmentBinder.class)
public class ContactsModule {

    @Provides
    @Singleton
    ContactsGeoCoder provideContactsGeoCoder(
            ContactsRepository contactsManager,
            @Named("BffPlaceProvider") AutoCompletePlaceProvider autoCompletePlaceProvider) {
        return new ContactsGeoCoder(contactsManager, autoCompletePlaceProvider);
    }

    @Provides
    ContactsFragment provideContactsFragment() {
        return new ContactsFragment();
    }

    @Provides
    ContactsAdapter providesContactsListAdapter(ImageProvider imageProvider) {
        return new ContactsAdapter(imageProvider);
    }

    @Provides
    @Singleton
    ContactImageProvider provideContactImageProvider(Context context) {
        return new ContactImageProvider(context);
    }

    @Provides
    @Singleton
    ContactsLayer provideContactLayer(AppThemeProvider appThemeProvider,
                                      GeoCodingWorkflowInterceptor geoCodingWorkflowInterceptor,
                                      LayerFactory layerFactory,
                                      RouteDataRepository routeDataRepository) {
        final ContactsLayer contactsLayer = new ContactsLayer(appThemeProvider, geoCodingWorkflowInterceptor,
                layerFactory, routeDataRepository);
        // Registers the new layer for route data updates as part of construction. The @Singleton
        // scope keeps this to one registration per component; an unscoped binding would add
        // another listener on every injection.
        routeDataRepository.addOnRepositoryUpdatedListener(contactsLayer);

        return contactsLayer;
    }

    @Provides
    @Singleton
    ContactsRepository provideContactsManger(Context context, Executor executor) {
        return new SimpleContactsRepository(context, executor);
    }

    @Provides
    @Singleton
    ContactRoutableHandler provideContactRoutableHandler(GeoCodingWorkflowInterceptor workflowInterceptor,
                                                         NavigationEngine navigationEngine) {
        return new ContactRoutableHandler(workflowInterceptor, navigationEngine);
    }

    @Provides
    @Singleton
    ContactsPermissionHandler providesContactsPermissionHandler(Context context,
                                                                PermissionRequestHandler permissionRequestHandler) {
        return new AndroidContactsPermissionHandler(context, permissionRequestHandler);
    }

    @Provides
    @Singleton
    ContactsPermissionSearchEntryProvider providesContactsPermissionSearchEntryProvider(Context context,
                                                                                        ContactsPermissionHandler contactsPermissionHandler) {
        return new ContactsPermissionSearchEntryProvider(context, contactsPermissionHandler);
    }
}
