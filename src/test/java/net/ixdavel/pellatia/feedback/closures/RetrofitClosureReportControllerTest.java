/*
 * Sends a closure report through the map's feedback form while StubServers is stopped, then checks
 * that the report is kept on the device and reaches the backend only after the servers are back.
 * Storage is read through PersistenceManager under the key "ClosureReport". The resend is
 * triggered by moving the main looper's clock forward. The test then waits until the backend holds
 * the report and storage is empty again.
 */
package net.ixdavel.pellatia.feedback.closures;

import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;
import java.util.List;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.persistence.PersistenceManager;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static net.ixdavel.pellatia.activity.LoggedInCourier.inWindows;
import static net.ixdavel.pellatia.activity.LoggedInCourier.settle;
import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G3 offline: a closure report sent while the backend can't be reached is kept on the device and
 * sent again by the report controller's timer once the backend is back.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClosureReportControllerTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @After
    public void leave() {
        LoggedInCourier.leave();
    }

    @Test
    public void reportSentOfflineIsKeptAndSentLater() throws Exception {
        // The steps up to the note are the same as in the online closure flow: the menu, closure,
        // a point, next, then reason 1 and duration 1.
        MapActivity map = LoggedInCourier.mapScreen().get();

        map.findViewById(R.id.mapFeedback).performClick();
        settle();
        inWindows(R.id.feedback_selection_closure).performClick();
        settle();
        map.findViewById(net.ixdavel.pellatia.feature.feedback.R.id.addLocation).performClick();
        map.findViewById(net.ixdavel.pellatia.feature.feedback.R.id.nextStep).performClick();
        settle();
        map.findViewById(net.ixdavel.pellatia.feature.feedback.R.id.closure_reason_1).performClick();
        map.findViewById(net.ixdavel.pellatia.feature.feedback.R.id.duration_1).performClick();
        ((EditText) map.findViewById(net.ixdavel.pellatia.feature.feedback.R.id.noteText)).setText("Flooded underpass");
        // Stopped after the form is filled but before send, so only the network call fails and not
        // the setup of the form.
        StubServers.stop();
        try {
            map.findViewById(net.ixdavel.pellatia.feature.feedback.R.id.send).performClick();
            // Real time for the client's own retry to give up; the app's clock stands still.
            until("the report is kept on the device", Duration.ZERO, () -> stored() > 0);
            // Exactly one kept item shows that the failed send was stored once and not once per
            // retry.
            assertEquals(1, stored());
        } finally {
            StubServers.start();
        }

        // Moves the main looper's clock ten seconds ahead, so timers posted to the main looper,
        // such as the controller's resend timer, can fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Both conditions must hold: the backend received the report, and the kept copy was
        // removed after the successful send.
        until("the kept report reaches the backend", () -> !StubServers.INSTANCE.getBackend().getClosureReports().isEmpty() && stored() == 0);
        List<String> received = StubServers.INSTANCE.getBackend().getClosureReports();
        assertEquals(1, received.size());
        assertTrue(received.get(0), received.get(0).contains("Flooded underpass"));
        assertEquals(0, stored());
    }

    /**
     * Counts the items kept under "ClosureReport". A null result from loadItems counts as 0, as an
     * empty list does.
     */
    private static int stored() {
        List<Object> items = PersistenceManager.loadItems("ClosureReport");
        return items == null ? 0 : items.size();
    }
}
