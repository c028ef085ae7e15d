/*
 * Builds the autocomplete place source once for the class from PlaceProviderModule's own provider
 * methods, with a config proxy that points the service URL at StubServers' misc URL and an OkHttp
 * client and Gson instance made here. The single test searches a typed address, checks the one
 * result's label and distance, then fetches the place by the result's id and checks its label and
 * coordinates.
 */
package net.ixdavel.pellatia.search;

import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.util.List;

import net.ixdavel.multiplatform.navigation.location.PassthroughLocationRepository;
import net.ixdavel.pellatia.android.base.infrastructure.PlaceDataSource;
import net.ixdavel.pellatia.common.Place;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.stubs.StubServers;

import okhttp3.OkHttpClient;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * D1, place search: the PlaceDataSource that PlaceProviderModule builds for the search screen asks
 * the backend's autocomplete (here its stand-in) and hands back the picked place with its position.
 */
public class PlaceProviderModuleTest {

    private static PlaceDataSource placeDataSource;

    @BeforeClass
    public static void startBackend() {
        StubServers.start();
        // Only getServiceUrl is answered, with the misc URL plus a trailing slash; every other
        // config method returns null.
        PellatiaConfig config = (PellatiaConfig) Proxy.newProxyInstance(PlaceProviderModuleTest.class.getClassLoader(),
                new Class<?>[]{PellatiaConfig.class}, (proxy, method, args) ->
                        method.getName().equals("getServiceUrl") ? StubServers.INSTANCE.getMiscUrl() + "/" : null);
        PlaceProviderModule module = new PlaceProviderModule();
        // The place client built by the module is handed straight into the autocomplete provider
        // together with a location repository.
        placeDataSource = module.provideAutoCompletePlaceProvider(
                module.providePlaceClient(config, new Gson(), new OkHttpClient()), new PassthroughLocationRepository());
    }

    @Test
    public void typedAddressIsFoundAndPickedWithItsPosition() throws Exception {
        // searchPlaces is called on the test thread and its results are checked right away, with
        // no waiting.
        List<PlaceDataSource.AutoCompleteResult> results = placeDataSource.searchPlaces("Lister Meile");

        assertEquals(1, results.size());
        PlaceDataSource.AutoCompleteResult result = results.get(0);
        assertEquals("Lister Meile 45, 30161 Hannover", result.getLabel());
        assertNotNull("the distance from the search position comes along", result.getDistance());

        Place place = placeDataSource.getPlace(result.getId());
        assertEquals("Lister Meile 45, 30161 Hannover", place.getLabel());
        // Coordinates are compared to within 1e-6 degrees.
        assertEquals(52.3828, place.getLatLng().getLatitude(), 1e-6);
        assertEquals(9.7477, place.getLatLng().getLongitude(), 1e-6);
    }
}
