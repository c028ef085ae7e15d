/*
 * Dagger module that builds the feedback feature's singletons and links them together. Closure
 * reports go from CreateClosureReportWorkflow to a FeedbackController, which is a
 * RetrofitClosureReportController that runs on its own single-thread executor with a Handler. It
 * sends reports through a Retrofit ClosureReportClient and keeps them in a
 * LocalClosureReportStorage. Ticket locations pass along listener chains set up here:
 * FeedbackHandler notifies the CachingTicketLocationRepository, which notifies the
 * TicketLocationLayer. Under @Singleton the component calls each method once, so each listener is
 * registered once per component.
 */
package net.ixdavel.pellatia.feedback;

import android.os.Handler;

import com.google.gson.Gson;

import dagger.Provides;

import java.util.concurrent.Executors;

import javax.inject.Singleton;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.feedback.closures.CreateClosureReportWorkflow;
import net.ixdavel.pellatia.feedback.closures.LocalClosureReportStorage;
import net.ixdavel.pellatia.feedback.closures.RetrofitClosureReportController;
import net.ixdavel.pellatia.feedback.closures.communication.ClosureReportClient;
import net.ixdavel.pellatia.feedback.closures.map.ClosureSelectionMapLayer;
import net.ixdavel.pellatia.feedback.map.layer.TicketLocationLayer;
import net.ixdavel.pellatia.feedback.ticketlocation.CachingTicketLocationRepository;
import net.ixdavel.pellatia.feedback.ticketlocation.TicketLocationRepository;
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.map.infrastructure.screenshot.ScreenshotCreator;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class FeedbackModule {

	/**
	 * Dagger resolves all seven collaborators first, among them the FeedbackController provided
	 * below, and only then calls this method.
	 */
	@Provides
	@Singleton
    CreateClosureReportWorkflow providesClosureReportWorkflow(
			FeedbackController feedbackController,
	        MapViewProvider mapViewProvider,
	        CurrentActivityProvider currentActivityProvider,
	        ContextProvider contextProvider,
	        CameraHandler cameraHandler,
			FeedbackHandler feedbackHandler,
	        ScreenshotCreator screenshotCreator) {
        return new CreateClosureReportWorkflow(feedbackController, mapViewProvider,
                currentActivityProvider, contextProvider, cameraHandler, feedbackHandler, screenshotCreator);
    }

    @Provides
    @Singleton
    FeedbackController providesFeedbackController(
		    ClosureReportClient closureReportClient,
		    ClosureReportStorage closureReportStorage,
            PellatiaConfig pellatiaConfig) {
        // Handler() with no Looper argument binds to the Looper of the thread that runs this
        // method and throws if that thread has none, so the first request for the controller must
        // come from a thread with a Looper. The single-thread executor runs the tasks it is given
        // one at a time, in the order they were submitted.
        return new RetrofitClosureReportController(Executors.newSingleThreadExecutor(), new Handler(),
                pellatiaConfig, closureReportClient, closureReportStorage);
    }

	@Provides
	@Singleton
	ClosureReportStorage providesClosureReportStorage() {
		return new LocalClosureReportStorage();
	}

    @Provides
    @Singleton
    ClosureReportClient providesFeedbackClient(PellatiaConfig pellatiaConfig, Gson gson, OkHttpClient okHttpClient) {
        // Retrofit's baseUrl throws IllegalArgumentException unless the URL path ends with a
        // slash, so getServiceUrl must return such a URL. Request and response bodies are
        // converted with the injected Gson instance.
        return new Retrofit.Builder()
                .baseUrl(pellatiaConfig.getServiceUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ClosureReportClient.class);
    }

	@Provides
	@Singleton
	ClosureSelectionMapLayer provideClosureMapLayer(LayerFactory layerFactory) {
		// The second argument is the same string that is passed to TicketLocationLayer below.
		return new ClosureSelectionMapLayer(layerFactory, "reference-symbol-layer");
	}

	@Provides
	@Singleton
	public TicketLocationRepository provideTicketLocationRepository(FeedbackHandler feedbackHandler) {
		CachingTicketLocationRepository ticketLocationRepository = new CachingTicketLocationRepository();
		// Subscribes the new repository to ticket location updates from FeedbackHandler before the
		// repository is handed out, so it receives every update sent after it is provided.
		feedbackHandler.addOnTicketLocationUpdatedListener(ticketLocationRepository);
		return ticketLocationRepository;
	}

	@Provides
	@Singleton
	public TicketLocationLayer provideTicketLocationLayer(
			TicketLocationRepository ticketLocationRepository,
			LayerFactory layerFactory,
			AppThemeProvider appThemeProvider) {
		TicketLocationLayer ticketLocationLayer = new TicketLocationLayer(
				ticketLocationRepository, layerFactory, appThemeProvider, "reference-symbol-layer");
		// Completes the chain from FeedbackHandler to the repository to the layer. Repository
		// updates reach the layer through this registration.
		ticketLocationRepository.addTicketLocationUpdateListener(ticketLocationLayer);
		return ticketLocationLayer;
	}
}
