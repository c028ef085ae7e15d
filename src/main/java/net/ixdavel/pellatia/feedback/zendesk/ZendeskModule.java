/*
 * Dagger module that builds the Zendesk-based feedback graph as singletons. The Zendesk client is
 * built from a ZendeskConfig, and custom-field providers supply device, app and navigation data.
 * Per-feedback-type field factories each wrap a DefaultCustomFieldFactory. FeedbackConfigProvider
 * combines those factories with a TagProvider, and the help-center handler and the FeedbackHandler
 * both consume it. The FeedbackHandler also takes the client and the ticket-created growl handler.
 * The growl notification handler is wired the other way round: it registers itself on the
 * FeedbackHandler when it is provided.
 */
package net.ixdavel.pellatia.feedback.zendesk;

import dagger.Provides;

import java.util.concurrent.Executors;

import javax.inject.Singleton;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.feedback.FeedbackHandler;
import net.ixdavel.pellatia.feedback.zendesk.client.ZendeskClient;
import net.ixdavel.pellatia.feedback.zendesk.config.FeedbackConfigProvider;
import net.ixdavel.pellatia.feedback.zendesk.customfields.AppInfoCustomFieldsProvider;
import net.ixdavel.pellatia.feedback.zendesk.customfields.DeviceInfoCustomFieldsProvider;
import net.ixdavel.pellatia.feedback.zendesk.customfields.NavigationCustomFieldsProvider;
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.ClosureCustomFieldFactory;
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.DefaultCustomFieldFactory;
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.GeneralFeedbackCustomFieldFactory;
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.MapFeedbackCustomFieldFactory;
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.ReportCustomFieldFactory;
import net.ixdavel.pellatia.feedback.zendesk.helpcenter.HelpCenterHandler;
import net.ixdavel.pellatia.feedback.zendesk.helpcenter.ZendeskHelpCenterHandler;
import net.ixdavel.pellatia.feedback.zendesk.helpcenter.sectionid.AssetsSectionIdProvider;
import net.ixdavel.pellatia.feedback.zendesk.model.ZendeskConfig;
import net.ixdavel.pellatia.feedback.zendesk.notification.GrowlFeedbackNotificationHandler;
import net.ixdavel.pellatia.feedback.zendesk.notification.GrowlTicketCreatedHandler;

@dagger.Module
public class ZendeskModule {


	/**
	 * As a singleton, one ZendeskClient built from one ZendeskConfig is shared by the
	 * FeedbackHandler and by anything else that injects the client.
	 */
	@Provides
	@Singleton
	public ZendeskClient provideZendeskClient(ContextProvider contextProvider, ZendeskConfig zendeskConfig) {
		return new ZendeskClient(contextProvider, zendeskConfig);
	}

	/**
	 * Asking for this handler forces the FeedbackHandler to be built first, and the new handler
	 * then subscribes to unread-ticket-count updates. Because Dagger provides lazily, the listener
	 * is registered only if something in the graph requests this handler. Because it is a
	 * singleton, it is registered at most once per component.
	 */
	@Provides
	@Singleton
	public GrowlFeedbackNotificationHandler provideFeedbackNotificationHandler(FeedbackHandler feedbackHandler,
																			   ContextProvider contextProvider, GrowlRepository growlRepository) {
		GrowlFeedbackNotificationHandler growlFeedbackNotificationHandler = new GrowlFeedbackNotificationHandler(contextProvider, growlRepository);
		feedbackHandler.addUnreadTicketCountUpdateListener(growlFeedbackNotificationHandler);
		return growlFeedbackNotificationHandler;
	}

	@Provides
	@Singleton
	public DeviceInfoCustomFieldsProvider provideDeviceCustomFieldsProvider(ContextProvider contextProvider, PellatiaConfig pellatiaConfig,
																   CountryCodeProvider countryCodeProvider) {
		return new DeviceInfoCustomFieldsProvider(contextProvider, pellatiaConfig, countryCodeProvider);
	}

	@Provides
	@Singleton
	public AppInfoCustomFieldsProvider provideAppInfoCustomFieldProvider(PellatiaConfig pellatiaConfig,
                                                                         ContextProvider contextProvider) {
		return new AppInfoCustomFieldsProvider(pellatiaConfig, contextProvider);
	}

	@Provides
	@Singleton
	public NavigationCustomFieldsProvider navigationCustomFieldsProvider(NavigationSdk navigationSdk) {
		return new NavigationCustomFieldsProvider(navigationSdk);
	}

	/**
	 * The five custom-field factories and the tag provider are passed in this order. The
	 * FeedbackConfigProvider constructor decides which slot means what, so both must change
	 * together.
	 */
	@Provides
	@Singleton
	public FeedbackConfigProvider provideFeedbackConfigProvider(GeneralFeedbackCustomFieldFactory generalFeedbackCustomFieldFactory,
																MapFeedbackCustomFieldFactory mapFeedbackCustomFieldFactory,
																ClosureCustomFieldFactory closureCustomFieldFactory,
																ReportCustomFieldFactory reportCustomFieldFactory,
																DefaultCustomFieldFactory defaultCustomFieldFactory,
																TagProvider tagProvider) {
		return new FeedbackConfigProvider(generalFeedbackCustomFieldFactory,
				mapFeedbackCustomFieldFactory,
				closureCustomFieldFactory,
				reportCustomFieldFactory,
				defaultCustomFieldFactory,
				tagProvider);
	}

	@Provides
	@Singleton
	public HelpCenterHandler provideHelpCenterProvider(ContextProvider contextProvider, FeedbackConfigProvider feedbackConfigProvider) {
		// The section id provider is created here rather than injected, so the graph cannot supply
		// a different one.
		return new ZendeskHelpCenterHandler(new AssetsSectionIdProvider(), contextProvider, feedbackConfigProvider);
	}

	@Provides
	@Singleton
	public GrowlTicketCreatedHandler provideTicketCreatedGrowlProvider(ContextProvider contextProvider, GrowlRepository growlRepository) {
		return new GrowlTicketCreatedHandler(contextProvider, growlRepository);
	}

	/**
	 * Binds the FeedbackHandler interface to the Zendesk implementation. A fresh single-thread
	 * executor is created here, so tasks handed to it run one at a time in submission order. With
	 * singleton scope, there is one such executor per component.
	 */
	@Provides
	@Singleton
	FeedbackHandler provideFeedbackHandler(ContextProvider contextProvider, NavigationSdk navigationSdk,
			ZendeskClient zendeskClient, FeedbackConfigProvider feedbackConfigProvider,
			GrowlTicketCreatedHandler growlTicketCreatedHandler) {
		return new ZendeskFeedbackHandler(contextProvider, navigationSdk, zendeskClient,
				Executors.newSingleThreadExecutor(), feedbackConfigProvider, growlTicketCreatedHandler);
	}

	@Provides
	@Singleton
	MapFeedbackCustomFieldFactory provideMapFeedbackCustomFieldsFactory(DefaultCustomFieldFactory defaultCustomFieldFactory) {
		return new MapFeedbackCustomFieldFactory(defaultCustomFieldFactory);
	}

	/**
	 * The general feedback factory is the only field factory that also needs a LocationRepository.
	 * The map, closure and report factories take just the default factory.
	 */
	@Provides
	@Singleton
	GeneralFeedbackCustomFieldFactory provideGeneralFeedbackCustomFieldFactory(DefaultCustomFieldFactory defaultCustomFieldFactory, LocationRepository locationRepository) {
		return new GeneralFeedbackCustomFieldFactory(defaultCustomFieldFactory, locationRepository);
	}

	@Provides
	@Singleton
	ClosureCustomFieldFactory provideClosureCustomFieldFactory(DefaultCustomFieldFactory defaultCustomFieldFactory) {
		return new ClosureCustomFieldFactory(defaultCustomFieldFactory);
	}

	@Provides
	@Singleton
	ReportCustomFieldFactory provideReportCustomFieldFactory(DefaultCustomFieldFactory defaultCustomFieldFactory) {
		return new ReportCustomFieldFactory(defaultCustomFieldFactory);
	}


}
