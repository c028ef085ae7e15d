package net.ixdavel.pellatia.navigation;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The guidance UI of the map screen while the courier drives the stand-in's route: the follower
 * view with the navigation sheet, the route overview and the free view with the continue button,
 * the spoken turn, and the stop-navigation dialog from the sheet's stop button and from back.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationGuidanceTest {

    private DrivingCourier courier;

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @After
    public void leave() throws InterruptedException {
        courier.leave();
    }

    @Test
    public void guidanceFollowsTheCourierAlongTheRouteUntilStopped() throws Exception {
        courier = DrivingCourier.onMapScreen().withTour("Morgentour").startTour();
        MapActivity map = courier.map.get();
        View continueButton = map.findViewById(R.id.continueNavigationButton);
        TextView streetName = map.findViewById(R.id.streetName);

        // Follower view: the camera follows, the sheet names the street of the next turn.
        LoggedInCourier.until("the sheet names the next turn's street", () -> "Georgstraße".equals(streetName.getText().toString()));
        assertTrue(map.cameraHandler.getNavigationViewModeActive());
        assertEquals(View.VISIBLE, map.findViewById(R.id.routeInfoPanel).getVisibility());
        assertEquals("Georgstraße", streetName.getText().toString());

        // The overview button shows the whole route; after a while the follower view comes back.
        map.findViewById(R.id.routeOverviewButtonWrapper).performClick();
        assertFalse(map.cameraHandler.getNavigationViewModeActive());
        assertEquals(View.VISIBLE, continueButton.getVisibility());
        LoggedInCourier.until("the follower view comes back", () -> map.cameraHandler.getNavigationViewModeActive());
        assertTrue(map.cameraHandler.getNavigationViewModeActive());

        // A drag on the map frees the camera until the courier taps continue.
        map.onMove(Duration.Companion.fromSeconds(1));
        assertFalse(map.cameraHandler.getNavigationViewModeActive());
        assertEquals(View.VISIBLE, continueButton.getVisibility());
        continueButton.performClick();
        assertTrue(map.cameraHandler.getNavigationViewModeActive());

        // Along the route: the turn ahead is spoken, and past it the sheet names the stop.
        TextToSpeech textToSpeech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertTrue(courier.driveFollowedUntil(150, 20, 10f, () -> synthesized(textToSpeech).contains("left onto, Georgstraße")));
        assertTrue(courier.driveAlongRouteUntil(300, 10, 10f,
                () -> "Georgstraße 10".equals(streetName.getText().toString())));

        // The sheet's stop button asks first; cancel keeps navigating.
        map.findViewById(R.id.stopNavigationButton).performClick();
        LoggedInCourier.settle();
        LoggedInCourier.inWindows(R.id.cancel).performClick();
        LoggedInCourier.settle();
        assertNull(map.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertNotNull(courier.state());

        // Back asks too; stop ends the navigation and the map screen returns to its default view.
        map.onBackPressed();
        LoggedInCourier.settle();
        StopNavigationDialog dialog = (StopNavigationDialog) map.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.getView().findViewById(R.id.stopNavigationButton).performClick();
        LoggedInCourier.until("the navigation ends", () -> courier.state() == null && !map.cameraHandler.getNavigationViewModeActive());
        assertNull(courier.state());
        assertFalse(map.cameraHandler.getNavigationViewModeActive());
    }

    /** Every sentence synthesized so far: the engine writes each into its own file, the app's cache. */
    private static String synthesized(TextToSpeech textToSpeech) {
        File last = shadowOf(textToSpeech).getLastSynthesizeToFile();
        StringBuilder sentences = new StringBuilder();
        for (File file : last == null ? new File[0] : last.getParentFile().listFiles()) {
            try {
                sentences.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return sentences.toString();
    }
}
