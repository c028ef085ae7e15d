/*
 * Exercises two things MapboxMapModule provides: the map's OkHttpClient, run against a local
 * HttpServer, and the one-time map cache invalidator. For each request the server records the path
 * with its query and the Authorization header, in arrival order, and sends back a two-byte body.
 * Only paths under /styles get a Cache-Control header from the server. A DNS override sends host
 * names ending in .example to the loopback address, so a backend-like host name reaches the local
 * server while localhost stays a host that is given no token.
 */
package net.ixdavel.pellatia.mapbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.WellKnownTileServer;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference;
import net.ixdavel.pellatia.map.cache.MapCacheInvalidator;
import net.ixdavel.pellatia.persistence.PreferenceManager;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The map's HTTP client (tile and style requests) and its cache, as MapboxMapModule provides them: the access token
 * goes only to the backend and routing hosts, the cache time follows the path, and the map cache is cleared once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapboxMapModuleTest {
    /**
     * A new module for each test, since JUnit creates a new test instance per method.
     */
    private final MapboxMapModule module = new MapboxMapModule();
    /**
     * Entries look like "path?query authorization"; index 0 is the traffic tile request, 1 is the
     * style and 2 is the other host.
     */
    private final List<String> received = new ArrayList<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress; backlog 0 uses
        // the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Authorization"));
            // Only style paths get a server-side cache time, so the other responses show the cache
            // time the client adds itself.
            if (exchange.getRequestURI().getPath().startsWith("/styles")) {
                exchange.getResponseHeaders().add("Cache-Control", "max-age=60");
            }
            // A length of 2 matches the two bytes of "{}"; a different length would make the
            // exchange fail.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void tokenGoesOnlyToTheSettingsHostsAndCacheTimeFollowsThePath() throws Exception {
        // The backend's host name is answered by the server on the loopback.
        OkHttpClient client = module.providesOkHttpClient(module.providesAuthInterceptor(audience -> "token-" + audience))
                .newBuilder().dns(host -> host.endsWith(".example") ? List.of(InetAddress.getLoopbackAddress()) : Dns.SYSTEM.lookup(host))
                .build();
        // The server's actual port, picked by the system because it was bound to port 0.
        int port = server.getAddress().getPort();

        // The three calls run synchronously in this order, which fixes the indexes into received.
        Response traffic = client.newCall(new Request.Builder().url("http://misc-backend.example:" + port + "/tiles/traffic/5/1/2.pbf").build()).execute();
        Response style = client.newCall(new Request.Builder().url("http://misc-backend.example:" + port + "/styles/light/style.json").build()).execute();
        Response other = client.newCall(new Request.Builder().url("http://localhost:" + port + "/data/streets.json").build()).execute();

        // For host misc-backend.example the token is "token-misc-backend.example", sent both as
        // the accessToken query parameter and as a Bearer header.
        assertEquals("/tiles/traffic/5/1/2.pbf?accessToken=token-misc-backend.example Bearer token-misc-backend.example", received.get(0));
        // The server sent no Cache-Control for the tile, so max-age=600 is set by the client for
        // this path.
        assertEquals("max-age=600", traffic.header("cache-control"));
        // The style response keeps the server's max-age=60.
        assertEquals("max-age=60", style.header("cache-control"));
        // getFirst gives null when the header is missing, so "null" here shows that localhost got
        // neither the query token nor the header.
        assertEquals("/data/streets.json null", received.get(2));
        // 604800 seconds is 7 × 24 × 3600, one week, for a path that is neither a tile nor a
        // style.
        assertEquals("max-age=604800", other.header("cache-control"));
    }

    @Test
    public void mapCacheIsClearedOnce() {
        // The preferences and the Mapbox instance are set up before the invalidator is created.
        Context context = ApplicationProvider.getApplicationContext();
        AndroidPreference preference = new AndroidPreference();
        preference.init(context, R.xml.preferences_map);
        PreferenceManager.initialize(preference);
        Mapbox.getInstance(context, null, WellKnownTileServer.MapLibre);
        MapCacheInvalidator invalidator = module.provideOneTimeCacheInvalidator(context);
        List<Boolean> results = new ArrayList<>();

        // A Java lambda for a Kotlin function type has to return kotlin.Unit.
        invalidator.invalidate(invalidated -> { results.add(invalidated); return kotlin.Unit.INSTANCE; });
        // Drains the main looper so the first callback has run before the second invalidate call.
        shadowOf(Looper.getMainLooper()).idle();
        invalidator.invalidate(invalidated -> { results.add(invalidated); return kotlin.Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();

        // The first call reports an invalidation and the second does not: the cache is cleared
        // only once.
        assertEquals(List.of(true, false), results);
    }
}
