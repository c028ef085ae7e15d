/*
 * Builds FeedbackHandler through ZendeskModule's provider methods, with a bare activity as
 * context, and files one closure report as a support desk ticket. The custom field factories all
 * wrap one DefaultCustomFieldFactory. The tag provider returns a single customer id, and the growl
 * repository reports each update into the growls list. After the ticket is checked, an agent
 * comment and explicit refresh calls must push an unread count of 1 and one closure location, with
 * an update, to the listeners the test registered.
 */
package net.ixdavel.pellatia.feedback.zendesk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.location.PassthroughLocationRepository;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.feedback.FeedbackHandler;
import net.ixdavel.pellatia.feedback.closures.model.ClosureReport;
import net.ixdavel.pellatia.feedback.closures.model.Reason;
import net.ixdavel.pellatia.feedback.ticketlocation.TicketLocation;
import net.ixdavel.pellatia.feedback.zendesk.client.ZendeskClient;
import net.ixdavel.pellatia.feedback.zendesk.config.FeedbackConfigProvider;
import net.ixdavel.pellatia.feedback.zendesk.customfields.factory.DefaultCustomFieldFactory;
import net.ixdavel.pellatia.feedback.zendesk.model.ZendeskConfig;
import net.ixdavel.pellatia.growl.DefaultGrowlRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zendesk.core.Zendesk;
import zendesk.support.CustomField;
import zendesk.support.Request;
import zendesk.support.SupportDesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static net.ixdavel.pellatia.activity.LoggedInCourier.until;

/**
 * G3/G4 through the FeedbackHandler that ZendeskModule builds: a closure report becomes a ticket on
 * the support desk (reason, duration and note in the message, the closure's first point and OSM
 * link in the custom fields, the screenshot attached), an agent's answer raises the unread count
 * and the ticket shows on the map as an unread closure location.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ZendeskFeedbackHandlerTest {

    private Activity activity;
    private FeedbackHandler feedbackHandler;
    private final List<GrowlRepository.Growl> growls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Hands out the activity built above as both contexts. The application context comes from
        // that same activity.
        ContextProvider contextProvider = new ContextProvider() {
            @Override
            public Context getApplicationContext() {
                return activity.getApplicationContext();
            }

            @Override
            public Context getActivityContext() {
                return activity;
            }
        };
        ZendeskModule module = new ZendeskModule();
        ZendeskClient zendeskClient = module.provideZendeskClient(contextProvider,
                new ZendeskConfig("instance-7", "https://support.example", "app", "client"));
        PassthroughLocationRepository locationRepository = new PassthroughLocationRepository();
        // One default factory, built with no extra fields and a PassthroughLocationRepository,
        // backs each of the specific factories passed to provideFeedbackConfigProvider.
        DefaultCustomFieldFactory defaultFactory = new DefaultCustomFieldFactory(Collections.emptyList(), locationRepository);
        FeedbackConfigProvider configProvider = module.provideFeedbackConfigProvider(
                module.provideGeneralFeedbackCustomFieldFactory(defaultFactory, locationRepository),
                module.provideMapFeedbackCustomFieldsFactory(defaultFactory),
                module.provideClosureCustomFieldFactory(defaultFactory),
                module.provideReportCustomFieldFactory(defaultFactory),
                defaultFactory,
                () -> Collections.singletonList("customer_id_42"));
        // Growl updates go through a handler on the main looper. The listener replaces the whole
        // growls list with each update, so growls always holds the latest set.
        DefaultGrowlRepository growlRepository = new DefaultGrowlRepository(new Handler(Looper.getMainLooper()));
        growlRepository.setGrowlUpdateListener(updated -> {
            growls.clear();
            growls.addAll(updated);
        });
        // Every NavigationSdk call on this proxy returns null.
        NavigationSdk navigationSdk = (NavigationSdk) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{NavigationSdk.class}, (proxy, method, args) -> null);
        feedbackHandler = module.provideFeedbackHandler(contextProvider, navigationSdk, zendeskClient, configProvider,
                module.provideTicketCreatedGrowlProvider(contextProvider, growlRepository));
    }

    @Test
    public void closureReportBecomesATicketWhoseAnswerShowsAsUnreadOnTheMap() throws Exception {
        ClosureReport report = new ClosureReport("Bridge closed", Reason.CONSTRUCTION, TimeUnit.DAYS.toMillis(3),
                new LatLng(52.3766, 9.7409), Arrays.asList(new LatLng(52.3741, 9.7362), new LatLng(52.3744, 9.7385)));
        List<Integer> unread = new ArrayList<>();
        List<List<TicketLocation>> locations = new ArrayList<>();
        // Each listener appends every value it receives, so the last element is the most recent
        // update.
        feedbackHandler.addUnreadTicketCountUpdateListener(unread::add);
        feedbackHandler.addOnTicketLocationUpdatedListener(locations::add);

        // A 20 × 10 bitmap stands for the screenshot and must end up as the ticket's single
        // attachment.
        feedbackHandler.handleClosures(report, Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));
        // Checked right after the call, so the handler reports processing while the ticket is
        // still being filed.
        assertTrue(feedbackHandler.getProcessing());
        SupportDesk desk = SupportDesk.get(Zendesk.INSTANCE);
        // Three things must all have happened: a request exists on the desk, processing has ended,
        // and the ticket-created growl has arrived.
        until("the ticket is filed and its growl shown", () -> {
            try {
                return !desk.requests().isEmpty() && !feedbackHandler.getProcessing() && !growls.isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Request ticket = desk.requests().get(desk.requests().size() - 1);

        assertEquals("Mobile Closures", ticket.getSubject());
        assertTrue(ticket.getDescription(), ticket.getDescription().contains("Construction"));
        // The three-day duration is expected to read as "3 day(s)" in the description, followed at
        // the end by the note.
        assertTrue(ticket.getDescription(), ticket.getDescription().contains("3 day(s)"));
        assertTrue(ticket.getDescription(), ticket.getDescription().endsWith("Bridge closed"));
        assertEquals(1, ticket.getAttachments().size());
        assertEquals(Collections.singletonList("customer_id_42"), ticket.getTags());
        // This field holds the first point of the closure's point list, as "lat,lng" without
        // padding: 52.3741,9.7362.
        assertEquals("52.3741,9.7362", field(ticket, 360022568399L));
        // This field holds a search link for the report's single LatLng, printed with six
        // decimals: 52.3766 becomes 52.376600.
        assertEquals("https://www.openstreetmap.org/search?query=52.376600,9.740900", field(ticket, 360015910459L));
        assertFalse(feedbackHandler.getProcessing());
        assertFalse("the ticket-created growl is shown", growls.isEmpty());

        desk.comment(ticket.getId(), "Thank you, we closed the road on the map.", true);
        // Both refreshes are called directly after the comment. The wait below then looks for
        // their results in the listeners' lists.
        feedbackHandler.refreshUnreadTickets();
        feedbackHandler.refreshTicketLocations();
        // The newest unread count must be 1, and the newest location list must have one entry with
        // an update available.
        until("the answer shows as unread", () -> !unread.isEmpty() && unread.get(unread.size() - 1) == 1
                && !locations.isEmpty() && locations.get(locations.size() - 1).size() == 1 && locations.get(locations.size() - 1).get(0).getUpdateAvailable());

        assertEquals(Integer.valueOf(1), unread.get(unread.size() - 1));
        List<TicketLocation> shown = locations.get(locations.size() - 1);
        assertEquals(1, shown.size());
        assertEquals(TicketLocation.Type.CLOSURE, shown.get(0).getType());
        assertTrue(shown.get(0).getUpdateAvailable());
        assertEquals(52.3741, shown.get(0).getLocation().getLatitude(), 1e-9);
    }

    /**
     * Linear search over the ticket's custom fields by id. Returns null when no field has that id.
     */
    private static String field(Request request, long id) {
        for (CustomField field : request.getCustomFields()) {
            if (field.getId() == id) return field.getValueString();
        }
        return null;
    }
}
