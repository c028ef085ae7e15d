package net.ixdavel.pellatia.courier.communication;

import com.google.gson.Gson;

import java.util.concurrent.Executors;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.courier.TourNameCreator;
import net.ixdavel.pellatia.courier.UseCaseTourRepository;
import net.ixdavel.pellatia.courier.eta.NavigationBasedEtaUpdater;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.courier.persistence.TourStorage;
import net.ixdavel.pellatia.stubs.StubData;
import net.ixdavel.pellatia.stubs.StubServers;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;
import net.ixdavel.pellatia.trip.infrastructure.Customer;
import net.ixdavel.pellatia.trip.job.TourExecutor;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;


/**
 * A courier of the stand-in's depot "Hannover Mitte", logged in with the depot account the
 * courier API stand-in seeds, talking to it through the app's own client (CourierClientModule).
 */
public final class CourierApiSession {
    public static final String DEPOT_PATH = "nordlicht/hannover-mitte";

    public static final CourierConfig CONFIG = new CourierConfig() {
        @Override public PellatiaConfig.BuildType getBuildType() { return PellatiaConfig.BuildType.TEST; }
        @Override public Customer getCustomer() { return new Customer("nordlicht", DEPOT_PATH, "Hannover Mitte", true); }
        @Override public String getTspServerAddress() { return StubServers.start().getCourierDomain() + "/courier/"; }
        @Override public String getInstanceId() { return "courier-api-test"; }
        @Override public String getVersion() { return "test"; }
    };

    private CourierApiSession() {}

    /** The app's courier client, sending the depot account's Basic credentials. */
    public static CourierClient client() {
        StubData.Account account = StubServers.start().getData().getAccounts().get("hannover-mitte-courier");
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("Authorization", Credentials.basic(account.getUsername(), account.getPassword())).build())).build();
        CourierClientModule module = new CourierClientModule();
        Gson gson = new Gson();
        return module.providesCourierClient(CONFIG, gson, http,
                module.provideCourierDtoConverter(module.provideDateTimeFormatter()), module.provideStatusCodeValidator(gson));
    }

    /** The tour repository as trip.CourierModule builds it, keeping the device's copy of the tour in memory. */
    public static UseCaseTourRepository repository(CourierClient client) {
        TourStorage storage = new TourStorage() {
            private Tour stored;
            @Override public Tour loadTour() { return stored; }
            @Override public void storeTour(Tour tour) { stored = tour; }
            @Override public void deleteTour() { stored = null; }
        };
        return new UseCaseTourRepository(client, storage,
                new NavigationBasedEtaUpdater(() -> null), CONFIG, new TourNameCreator(CONFIG),
                new TourExecutor(Executors.newSingleThreadExecutor()));
    }

    /**
     * A new tour of the depot at the stand-in, as a dispatcher makes it, with a stop at each of the
     * first places of the stand-in's gazetteer; returns its path (the tourPath of a tour.load link).
     */
    public static String newTour(String name, int stops) throws Exception {
        CourierClient client = client();
        java.util.List<StubData.Place> places = StubServers.start().getData().getGazetteer();
        StubData.Place first = places.get(0);
        LatLng at = new LatLng(first.getLatitude(), first.getLongitude());
        String path = client.createTour(DEPOT_PATH, name, first.getLabel(), at, at, null);
        for (StubData.Place place : places.subList(1, stops)) {
            client.createJob(path, null, place.getLabel(), new LatLng(place.getLatitude(), place.getLongitude()));
        }
        return path;
    }
}
