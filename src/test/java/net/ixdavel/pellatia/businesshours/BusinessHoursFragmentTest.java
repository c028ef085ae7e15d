/*
 * Drives BusinessHoursFragment directly through its empty-view tap and long-press handlers, hosted
 * in a plain themed AppCompatActivity, and compares getBusinessHours with expected maps from day
 * to time spans. The helper at builds a Calendar for a weekday and time in the current week. The
 * first two tests check how spans are built and joined. The third creates a tour through
 * UseCaseTourRepository, edits its first stop's hours and sends them with updateBusinessHours. It
 * then waits for the changeset to change before reading the tour back from the server.
 */
package net.ixdavel.pellatia.businesshours;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.UseCaseTourRepository;
import net.ixdavel.pellatia.courier.communication.CourierApiSession;
import net.ixdavel.pellatia.courier.communication.CourierClient;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.courier.model.Tour.Stop.Job.DayOfWeek;
import net.ixdavel.pellatia.courier.model.Tour.Stop.Job.TimeSpan;
import net.ixdavel.pellatia.persistence.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static org.junit.Assert.assertEquals;

/**
 * The business-hours editor of a stop: spans drawn in the week (a tap gives one hour, a long press
 * and a tap give the span between them, snapped to quarter hours) are saved as TourFragment saves
 * the editor's result, and the courier API stand-in holds them for the stop's jobs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BusinessHoursFragmentTest {

    private static Calendar at(int dayOfWeek, int hour, int minute) {
        // Starts from now, so only weekday, hour and minute are fixed; seconds and milliseconds
        // keep the current values.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        return time;
    }

    /** The editor as TourFragment opens it. */
    private static BusinessHoursFragment editor() {
        // PreferenceManager is initialized before the activity and fragment are created.
        AndroidPreference preferences = new AndroidPreference();
        preferences.init(RuntimeEnvironment.getApplication(), R.xml.preferences_overview);
        PreferenceManager.initialize(preferences);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme_Day_Courier);
        AppCompatActivity activity = controller.setup().get();
        BusinessHoursFragment fragment = new BusinessHoursFragment();
        // commitNow attaches the fragment synchronously, so its views exist before the test calls
        // the handlers.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** A long press, then a tap on another day: the tap gives its own hour (it crashed on a null end). */
    @Test
    public void aTapOnAnotherDayAfterALongPressGivesAnHour() {
        BusinessHoursFragment fragment = editor();
        // The Tuesday 14:05 long press stays pending. The Monday 10:00 tap yields 10:00 to 11:00,
        // and nothing appears on Tuesday.
        fragment.onEmptyViewLongPress(at(Calendar.TUESDAY, 14, 5));
        fragment.onEmptyViewClicked(at(Calendar.MONDAY, 10, 0));
        assertEquals(Map.of(DayOfWeek.MONDAY, List.of(new TimeSpan("10:00:00", "11:00:00"))), fragment.getBusinessHours());
    }

    /** A span drawn around a shorter one, and a span less than 30 minutes after another, keep their whole hours. */
    @Test
    public void joinedSpansKeepTheirWholeHours() {
        BusinessHoursFragment fragment = editor();
        // On Monday the 10:00 tap gives 10:00 to 11:00. The long press at 9:00 and the tap at
        // 12:20 give a span saved as 09:00 to 12:30, which covers the first span, so one span
        // remains. On Wednesday the 9:00 tap gives 09:00 to 10:00, and the 10:20 tap joins it into
        // a single span from 09:00 to 11:15.
        fragment.onEmptyViewClicked(at(Calendar.MONDAY, 10, 0));
        fragment.onEmptyViewLongPress(at(Calendar.MONDAY, 9, 0));
        fragment.onEmptyViewClicked(at(Calendar.MONDAY, 12, 20));
        fragment.onEmptyViewClicked(at(Calendar.WEDNESDAY, 9, 0));
        fragment.onEmptyViewClicked(at(Calendar.WEDNESDAY, 10, 20));
        assertEquals(Map.of(DayOfWeek.MONDAY, List.of(new TimeSpan("09:00:00", "12:30:00")),
                DayOfWeek.WEDNESDAY, List.of(new TimeSpan("09:00:00", "11:15:00"))), fragment.getBusinessHours());
    }

    @Test
    public void editedHoursReachTheServerForTheStop() throws Exception {
        CourierClient client = CourierApiSession.client();
        UseCaseTourRepository repository = CourierApiSession.repository(client);
        Tour[] created = new Tour[1];
        // onFailed throws an AssertionError carrying the failure.
        repository.createTour("Öffnungszeiten", new LatLng(52.3744, 9.7386), "Kröpcke 1, Hannover", new TourRepository.CreateTourCallback() {
            @Override public void onCreated(Tour tour) { created[0] = tour; }
            @Override public void onFailed(Exception e) { throw new AssertionError(e); }
        });
        // Waits for both the callback and the repository's own tour, since getFlatStops below
        // reads from the repository.
        until("the created tour", () -> created[0] != null && repository.getTour() != null);
        Tour.Stop stop = repository.getFlatStops().get(0);

        BusinessHoursFragment fragment = editor();
        // Loads the stop's current hours from the server copy first, so the edits start from what
        // the stop already holds.
        fragment.setBusinessHours(stop.getBusinessHours());

        // Monday 9:10 gives 09:00 to 10:00. The Tuesday long press at 14:05 and the tap at 11:20
        // give 11:15 to 15:00.
        fragment.onEmptyViewClicked(at(Calendar.MONDAY, 9, 10));
        fragment.onEmptyViewLongPress(at(Calendar.TUESDAY, 14, 5));
        fragment.onEmptyViewClicked(at(Calendar.TUESDAY, 11, 20));
        Map<DayOfWeek, List<TimeSpan>> hours = fragment.getBusinessHours();
        assertEquals(Map.of(DayOfWeek.MONDAY, List.of(new TimeSpan("09:00:00", "10:00:00")),
                DayOfWeek.TUESDAY, List.of(new TimeSpan("11:15:00", "15:00:00"))), hours);

        // The changeset is read before the update. Since the update runs asynchronously, a changed
        // changeset is the sign that it went through.
        String changeset = repository.getChangeset();
        repository.updateBusinessHours(stop.getId(), hours);
        until("the hours reach the stand-in", () -> !changeset.equals(repository.getChangeset()));
        // The tour is re-read with the client rather than the repository, so the assertion checks
        // what the server stored for its only OPEN stop.
        Tour reloaded = client.getTour(repository.getTourId(), CourierApiSession.CONFIG.getInstanceId());
        assertEquals(hours, reloaded.getStops().get(Tour.Stop.State.OPEN).get(0).getBusinessHours());
    }
}
