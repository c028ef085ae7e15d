/*
 * Builds an AppCompat activity, a tour repository on the courier API client, and a
 * TourIdIntentConsumer that posts on the main looper. The first test checks that the consumer
 * rejects a tour.navigate link, accepts tour.load, and makes the linked tour current under the
 * depot path. The second fires two tour.load links back to back and checks that the later one's
 * tour is what ends up current.
 */
package net.ixdavel.pellatia.intent;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import net.ixdavel.pellatia.courier.UseCaseTourRepository;
import net.ixdavel.pellatia.courier.communication.CourierApiSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static net.ixdavel.pellatia.activity.LoggedInCourier.settle;
import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The tour.load deep link: the tour id is expanded to the courier's depot path, the tour is loaded
 * from the courier API stand-in and becomes the current tour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TourIdIntentConsumerTest {

    @Test
    public void tourLoadLinkLoadsTheDepotsTourAndMakesItCurrent() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the not-yet-created activity before setup(), because AppCompat's
        // views need an AppCompat theme when onCreate runs.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        UseCaseTourRepository repository = CourierApiSession.repository(CourierApiSession.client());
        TourIdIntentConsumer consumer = new TourIdIntentConsumer(new Handler(Looper.getMainLooper()), CourierApiSession.CONFIG, repository);

        // canConsume answers for the tour.load form only; tour.navigate is left to other
        // consumers.
        assertFalse(consumer.canConsume(new Intent(Intent.ACTION_VIEW, Uri.parse("pellatia://tour.navigate?tourId=Morgentour"))));
        assertTrue(consumer.consume(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("pellatia://tour.load?tourId=Morgentour"))));

        until("the linked tour", () -> repository.getTour() != null);
        // A bare id "Morgentour" is expanded to DEPOT_PATH + "/Morgentour".
        assertEquals(CourierApiSession.DEPOT_PATH + "/Morgentour", repository.getTourId());
        assertEquals(3, repository.getFlatStops().size());
    }

    @Test
    public void theLaterOfTwoTourLoadLinksIsTheTourLoaded() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        UseCaseTourRepository repository = CourierApiSession.repository(CourierApiSession.client());
        TourIdIntentConsumer consumer = new TourIdIntentConsumer(new Handler(Looper.getMainLooper()), CourierApiSession.CONFIG, repository);
        // newTour returns the full depot path of a new two-stop tour named "Abendtour".
        String second = CourierApiSession.newTour("Abendtour", 2);

        // The courier taps the morning tour's link, then at once the evening tour's.
        assertTrue(consumer.consume(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("pellatia://tour.load?tourId=Morgentour"))));
        // The link carries only the last path segment, the part after the final '/'.
        assertTrue(consumer.consume(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("pellatia://tour.load?tourId="
                + second.substring(second.lastIndexOf('/') + 1)))));

        until("the second linked tour", () -> second.equals(repository.getTourId()));
        // settle() lets a late completion of the first load run. The assertions then show it
        // didn't overwrite the second tour.
        settle();
        assertEquals(second, repository.getTourId());
        assertEquals("Abendtour", repository.getTour().getName());
    }
}
