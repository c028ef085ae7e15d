/*
 * Walks the round trip between MapActivity and BusinessHoursActivity by hand. Robolectric only
 * records a started activity, so each step is driven by the test. The stop dialog's button
 * produces the start intent, and the map is paused and stopped. The editor is built from that
 * intent and saves, and after the map restarts its result is delivered with receiveResult. The
 * tour has a single stop, whose id is used both to open the dialog and to read the hours back from
 * the server.
 */
package net.ixdavel.pellatia.businesshours;

import android.content.Intent;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.courier.communication.CourierApiSession;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.courier.model.Tour.Stop.Job.DayOfWeek;
import net.ixdavel.pellatia.courier.model.Tour.Stop.Job.TimeSpan;
import net.ixdavel.pellatia.stubs.StubServers;
import net.ixdavel.pellatia.tour.TourFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static net.ixdavel.pellatia.activity.LoggedInCourier.mapScreen;
import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static net.ixdavel.pellatia.tour.TourFragmentTest.atServer;
import static net.ixdavel.pellatia.tour.TourFragmentTest.drawerWith;
import static net.ixdavel.pellatia.tour.TourFragmentTest.stopDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The business-hours editor opened from the stop dialog (C4): hours set in the week and saved come
 * back to the map screen, which stores them for the stop at the courier API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessHoursActivityTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @After
    public void leave() {
        LoggedInCourier.leave();
    }

    @Test
    public void savedHoursGoFromTheEditorThroughTheMapToTheStandIn() throws Exception {
        ActivityController<MapActivity> map = mapScreen();
        String tourPath = CourierApiSession.newTour("Hours", 1);
        TourFragment drawer = drawerWith(map, tourPath);
        // The tour has one stop, so index 0 is that stop.
        String stopId = drawer.tourRepository.getFlatStops().get(0).getId();

        stopDialog(drawer, stopId).findViewById(R.id.updateBusinessHours).performClick();
        // The click does not launch the editor; the intent is only recorded, and it is taken here.
        Intent toEditor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Pausing and stopping the map matches its lifecycle while another activity covers it.
        map.pause().stop();
        ActivityController<BusinessHoursActivity> editor = Robolectric.buildActivity(BusinessHoursActivity.class, toEditor).setup();
        BusinessHoursFragment week = (BusinessHoursFragment) editor.get().getSupportFragmentManager().findFragmentById(R.id.business_hour_fragment);
        // Calendar.getInstance starts from now, so setting weekday, hour and minute gives Monday
        // 08:00 of the current week, with seconds left unchanged.
        Calendar monday = Calendar.getInstance();
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        monday.set(Calendar.HOUR_OF_DAY, 8);
        monday.set(Calendar.MINUTE, 0);
        week.onEmptyViewClicked(monday);
        // Saving sets the editor's result and finishes it, as the isFinishing check confirms.
        shadowOf(editor.get()).clickMenuItem(R.id.action_save);
        assertTrue(editor.get().isFinishing());

        map.restart().resume();
        // receiveResult passes the editor's result code and intent to the map, matched to the
        // intent that opened the editor.
        shadowOf(map.get()).receiveResult(toEditor, shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());
        // A single tap at 08:00 gives one hour, from 08:00 to 09:00.
        Map<DayOfWeek, List<TimeSpan>> expected = Map.of(DayOfWeek.MONDAY, List.of(new TimeSpan("08:00:00", "09:00:00")));
        // The map sends the hours to the server asynchronously, so the server's stop is polled
        // until they appear.
        until("the stand-in has the stop's hours", () -> expected.equals(atServer(tourPath, stopId).getBusinessHours()));
        assertEquals(expected, atServer(tourPath, stopId).getBusinessHours());
    }
}
