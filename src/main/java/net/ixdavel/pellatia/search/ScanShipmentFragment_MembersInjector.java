/*
 * Fills three fields of a ScanShipmentFragment from providers. injectMembers asks each Provider
 * for a value on every call and assigns it through the static inject methods, in the order
 * executor service, handler, trip controller. Those static methods can also be called directly
 * with ready values.
 */
package net.ixdavel.pellatia.search;

import android.os.Handler;

import dagger.MembersInjector;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Named;
import javax.inject.Provider;

import net.ixdavel.pellatia.courier.CourierRepository;

public final class ScanShipmentFragment_MembersInjector implements MembersInjector<ScanShipmentFragment> {
	private final Provider<ScheduledExecutorService> executorServiceProvider;

	private final Provider<Handler> handlerProvider;

	/**
	 * Supplies the CourierRepository that is assigned to the fragment's tripController field.
	 */
	private final Provider<CourierRepository> tripControllerProvider;

	public ScanShipmentFragment_MembersInjector(Provider<ScheduledExecutorService> executorServiceProvider,
			Provider<Handler> handlerProvider, Provider<CourierRepository> tripControllerProvider) {
		this.executorServiceProvider = executorServiceProvider;
		this.handlerProvider = handlerProvider;
		this.tripControllerProvider = tripControllerProvider;
	}

	public static MembersInjector<ScanShipmentFragment> create(
			Provider<ScheduledExecutorService> executorServiceProvider, Provider<Handler> handlerProvider,
			Provider<CourierRepository> tripControllerProvider) {
		return new ScanShipmentFragment_MembersInjector(executorServiceProvider, handlerProvider,
				tripControllerProvider);
	}

	@Override
	public void injectMembers(ScanShipmentFragment instance) {
		// Providers are queried at injection time, not at construction, so each injection gets
		// whatever the provider returns at that moment.
		injectExecutorService(instance, executorServiceProvider.get());
		injectHandler(instance, handlerProvider.get());
		injectTripController(instance, tripControllerProvider.get());
	}

	/**
	 * The qualifier names which ScheduledExecutorService binding is wanted. The direct field
	 * assignment needs the fragment field to be non-private.
	 */
	@Named("DefaultScheduledExecutorService")
	public static void injectExecutorService(ScanShipmentFragment instance,
			ScheduledExecutorService executorService) {
		instance.executorService = executorService;
	}

	public static void injectHandler(ScanShipmentFragment instance, Handler handler) {
		instance.handler = handler;
	}

	public static void injectTripController(ScanShipmentFragment instance,
			CourierRepository tripController) {
		instance.tripController = tripController;
	}
}
