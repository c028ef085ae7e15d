/*
 * Builds the tour creator through CourierModule.provideTourCreator with an
 * AuthenticationInfoProvider whose type each test chooses, and runs it on a plain
 * AppCompatActivity themed like the courier app. The client and repository from CourierApiSession
 * are shared: the creator creates the tour through the repository, and serverTour reads it back
 * from the server by the repository's tour id. createTour reports through a callback, so each test
 * stores the tour in a one-element array and polls until it is set. FACTORY leads to a naming
 * dialog, while STORE_SUBSCRIPTION gets a generated name with no dialog.
 */
package net.ixdavel.pellatia.app;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference;
import net.ixdavel.pellatia.core.authentication.AuthenticationContext.AuthenticationType;
import net.ixdavel.pellatia.courier.UseCaseTourRepository;
import net.ixdavel.pellatia.courier.communication.CourierApiSession;
import net.ixdavel.pellatia.courier.communication.CourierClient;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.security.AuthenticationInfoProvider;
import net.ixdavel.pellatia.tour.creation.TourCreator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Creating a tour as CourierModule.provideTourCreator joins it: a depot courier names the tour in
 * a dialog, a store subscriber gets a random short name without one; the tour is created at the
 * courier API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CourierModuleTourCreatorTest {

    /**
     * The repository is built on this client, and serverTour reads with the same client.
     */
    private final CourierClient client = CourierApiSession.client();
    private final UseCaseTourRepository repository = CourierApiSession.repository(client);
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // Loads the settings XML defaults into the global PreferenceManager before any screen is
        // built.
        AndroidPreference preferences = new AndroidPreference();
        preferences.init(RuntimeEnvironment.getApplication(), R.xml.preferences_overview);
        PreferenceManager.initialize(preferences);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme must be set before setup creates the views, because AppCompat views need an
        // AppCompat theme.
        controller.get().setTheme(R.style.AppTheme_Day_Courier);
        activity = controller.setup().get();
    }

    /**
     * Only the authentication type changes between tests; the unlocked state and the customer id
     * stay fixed.
     */
    private TourCreator creatorFor(AuthenticationType type) {
        return new CourierModule().provideTourCreator(repository, new AuthenticationInfoProvider() {
            @Override public AuthenticationType getAuthenticationType() { return type; }
            @Override public boolean isUnlocked() { return true; }
            @Override public String getCustomerId() { return "nordlicht"; }
        });
    }

    /**
     * Wraps getTour's checked exceptions in AssertionError so it can be called inside assertions;
     * each call fetches the tour again from the server.
     */
    private Tour serverTour() {
        try {
            return client.getTour(repository.getTourId(), CourierApiSession.CONFIG.getInstanceId());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void depotCourierNamesTheTourInTheDialog() throws InterruptedException {
        // A one-element array lets the lambda store the result. The callback returns null because
        // its function type must return a value.
        Tour[] result = new Tour[1];
        creatorFor(AuthenticationType.FACTORY).createTour(activity, new LatLng(52.3744, 9.7386), "Kröpcke 1, Hannover",
                (tour, e) -> { result[0] = tour; return null; });

        // The FACTORY creator shows the dialog before createTour returns, so it is the latest
        // dialog with no waiting.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tourNameInput)).setText("Spätschicht");
        // The positive button submits the typed name. The tour is then created asynchronously,
        // hence the until below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        until("the created tour", () -> result[0] != null);
        assertEquals("Spätschicht", serverTour().getName());
        // The address passed to createTour becomes the address label of the first OPEN stop.
        assertEquals("Kröpcke 1, Hannover", serverTour().getStops().get(Tour.Stop.State.OPEN).get(0).getAddressLabel());
    }

    @Test
    public void storeSubscriberGetsARandomNameWithoutDialog() throws InterruptedException {
        Tour[] result = new Tour[1];
        creatorFor(AuthenticationType.STORE_SUBSCRIPTION).createTour(activity, new LatLng(52.3744, 9.7386), "Kröpcke 1, Hannover",
                (tour, e) -> { result[0] = tour; return null; });

        // For a store subscriber no dialog exists right after createTour.
        assertNull(ShadowDialog.getLatestDialog());
        until("the created tour", () -> result[0] != null);
        assertTrue(serverTour().getName(), serverTour().getName().matches("[2-9A-HJ-NP-Z]{8}"));
    }
}
