/*
 * Drives the map screen's feedback menu through a logged-in courier session, against the backend
 * and support desk that StubServers starts. Each flow opens the menu through choose, then taps
 * through the form or the started activity, then waits with until for the result. Tickets are
 * found with awaitTicket, which remembers in the field seen how many desk requests earlier calls
 * already returned. Activities that the menu starts are taken from the shadow application's queue
 * of started intents and built by started, or only checked when they need no further taps.
 */
package net.ixdavel.pellatia.feedback;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import zendesk.core.Zendesk;
import zendesk.support.Request;
import zendesk.support.SupportDesk;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.request.RequestActivity;
import zendesk.support.requestlist.RequestListActivity;

import static net.ixdavel.pellatia.activity.LoggedInCourier.assertShown;
import static net.ixdavel.pellatia.activity.LoggedInCourier.find;
import static net.ixdavel.pellatia.activity.LoggedInCourier.inWindows;
import static net.ixdavel.pellatia.activity.LoggedInCourier.settle;
import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G1-G5 from the map screen's feedback button: a road closure picked on the map reaches the
 * backend and the support desk, the desk's answer lights the unread dot and marks the ticket in
 * "my tickets"; a map error drawn on the screenshot and a "write us" message become tickets; the
 * help center opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackSelectionDialogTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @After
    public void leave() {
        LoggedInCourier.leave();
    }

    @Test
    public void closureReachesBackendAndDeskAndTheAnswerShowsAsUnread() throws Exception {
        ActivityController<MapActivity> controller = LoggedInCourier.mapScreen();
        MapActivity map = controller.get();
        // Counted before sending, so the wait below ends on a report that this test added, not on
        // one left by an earlier test.
        int reportsBefore = StubServers.INSTANCE.getBackend().getClosureReports().size();

        // Choosing closure shows the point selection over the map. A tap on addLocation and then
        // nextStep moves on to the form with the note and send views.
        choose(map, R.id.feedback_selection_closure);
        // The point selection shows over the map, then the form.
        assertShown(map.findViewById(net.ixdavel.pellatia.feature.feedback.R.id.addLocation));
        assertShown(map.findViewById(R.id.map_view_container));
        map.findViewById(net.ixdavel.pellatia.feature.feedback.R.id.addLocation).performClick();
        map.findViewById(net.ixdavel.pellatia.feature.feedback.R.id.nextStep).performClick();
        settle();
        assertShown(map.findViewById(net.ixdavel.pellatia.feature.feedback.R.id.noteText));
        assertShown(map.findViewById(net.ixdavel.pellatia.feature.feedback.R.id.send));
        // The third reason and the second duration button are expected to produce "reason":3 and a
        // duration of 259 200 000 ms, which is three days, in the body sent to the backend.
        map.findViewById(net.ixdavel.pellatia.feature.feedback.R.id.closure_reason_3).performClick();
        map.findViewById(net.ixdavel.pellatia.feature.feedback.R.id.duration_2).performClick();
        ((EditText) map.findViewById(net.ixdavel.pellatia.feature.feedback.R.id.noteText)).setText("Bridge closed");
        map.findViewById(net.ixdavel.pellatia.feature.feedback.R.id.send).performClick();

        // Waits for the backend's list to grow past the earlier count, then reads its last entry
        // as this test's report.
        until("the closure reaches the backend", () -> StubServers.INSTANCE.getBackend().getClosureReports().size() > reportsBefore);
        List<String> reports = StubServers.INSTANCE.getBackend().getClosureReports();
        String body = reports.get(reports.size() - 1);
        assertTrue(body, body.contains("\"reason\":3") && body.contains("\"duration\":259200000") && body.contains("Bridge closed"));
        // The same send also files a desk ticket with the subject "Mobile Closures". Its
        // description ends with the typed note, and it carries one attachment.
        Request ticket = awaitTicket("Mobile Closures");
        assertTrue(ticket.getDescription(), ticket.getDescription().endsWith("Bridge closed"));
        assertEquals(1, ticket.getAttachments().size());

        // An agent answers; back on the map the red dot shows and "my tickets" marks the ticket.
        desk().comment(ticket.getId(), "Thanks, the road is closed on the map now.", true);
        // Pauses and resumes the map activity, as when the courier comes back to it, and then
        // waits for the unread dot to become visible.
        controller.pause().resume();
        until("the unread dot", () -> map.findViewById(R.id.feedbackNotificationCircle).getVisibility() == View.VISIBLE);
        choose(map, R.id.feedback_selection_my_tickets);
        // "My tickets" must start RequestListActivity. started checks that and builds the
        // activity, so its ListView can be searched.
        RequestListActivity list = started(RequestListActivity.class);
        ListView tickets = find(list.getWindow().getDecorView(), ListView.class);
        // Scans every row and ORs the matches, so the position of the ticket in the list does not
        // matter. An unread ticket is expected to read as "● #<id> Mobile Closures".
        boolean marked = false;
        for (int i = 0; i < tickets.getCount(); i++) {
            marked |= tickets.getItemAtPosition(i).toString().equals("● #" + ticket.getId() + " Mobile Closures");
        }
        assertTrue(marked);
    }

    @Test
    public void drawnMapErrorAndWriteUsBecomeTicketsAndHelpCenterOpens() throws Exception {
        MapActivity map = LoggedInCourier.mapScreen().get();

        choose(map, R.id.feedback_selection_map_error);
        // The drawing view is created only after the screenshot is ready, so the test waits until
        // findViewById stops returning null.
        until("the screenshot to draw on", () -> map.findViewById(net.ixdavel.pellatia.feature.feedback.R.id.drawingView) != null);
        View drawing = map.findViewById(net.ixdavel.pellatia.feature.feedback.R.id.drawingView);
        assertShown(drawing);
        assertShown(map.findViewById(net.ixdavel.pellatia.feature.feedback.R.id.sendFeedbackButton));
        // One stroke from (10,10) to (60,40), spread over 100 ms of event time. Every event shares
        // the same down time, as the three events of one gesture do.
        long now = SystemClock.uptimeMillis();
        drawing.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 60, 40, 0));
        map.findViewById(net.ixdavel.pellatia.feature.feedback.R.id.sendFeedbackButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The subject is not checked here. The ticket must carry the one drawn screenshot and a
        // description that contains an openstreetmap reference.
        Request mapError = awaitTicket(null);
        assertEquals(1, mapError.getAttachments().size());
        assertTrue(mapError.getDescription(), mapError.getDescription().contains("openstreetmap"));

        choose(map, R.id.feedback_selection_write_us);
        // "Write us" starts RequestActivity. The test types into its first EditText and presses
        // its first Button, which files a ticket whose description is exactly the typed text.
        RequestActivity writeUs = started(RequestActivity.class);
        find(writeUs.getWindow().getDecorView(), EditText.class).setText("The app is great");
        find(writeUs.getWindow().getDecorView(), Button.class).performClick();
        assertEquals("The app is great", awaitTicket(null).getDescription());

        choose(map, R.id.feedback_selection_help_center);
        // Help center is only checked by the class of the next started intent. No activity is
        // built for it.
        assertEquals(HelpCenterActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the map's feedback button and the given entry of the feedback menu. */
    private static void choose(MapActivity map, int entry) throws InterruptedException {
        map.findViewById(R.id.mapFeedback).performClick();
        settle();
        inWindows(entry).performClick();
        settle();
    }

    /**
     * Pops the next started intent, asserts that it targets the given activity class, and builds
     * that activity from the intent. Robolectric's setup() takes it through create, start and
     * resume. The call fails if no activity was started, because the intent is then null.
     */
    private static <T extends android.app.Activity> T started(Class<T> type) {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static SupportDesk desk() {
        return SupportDesk.get(Zendesk.INSTANCE);
    }

    /**
     * Number of desk requests that awaitTicket has already handed out. JUnit makes a new instance
     * for each test, so it starts at 0 in each test.
     */
    private int seen;

    /** The next ticket filed on the support desk (with this subject, when given). */
    private Request awaitTicket(String subject) throws Exception {
        // requests() is called inside the condition, so any exception it throws is wrapped in an
        // AssertionError and fails the test instead of escaping the lambda.
        until("a ticket reaches the support desk", () -> {
            try {
                return desk().requests().size() > seen;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        List<Request> requests = desk().requests();
        Request request = requests.get(requests.size() - 1);
        // Remembered so that the next call waits for a request filed after this one.
        seen = requests.size();
        if (subject != null) assertEquals(subject, request.getSubject());
        return request;
    }
}
