package net.ixdavel.pellatia.navigation;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.navigation.info.NavigationInfoFragment;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * F3: the sheet's more button opens the navigation info panel with the tour overview; "share arrival
 * time" offers the ETA to other apps through the ACTION_SEND chooser; the panel's stop button ends the
 * navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationInfoTest {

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
    public void infoPanelSharesTheEtaAndStopsNavigation() throws Exception {
        courier = DrivingCourier.onMapScreen().withTour("Morgentour").startTour();
        MapActivity map = courier.map.get();

        map.findViewById(R.id.optionNavigationButton).performClick();
        LoggedInCourier.settle();
        NavigationInfoFragment info = (NavigationInfoFragment) map.getSupportFragmentManager().findFragmentByTag("dialog");
        // The current location, then the tour's three stops.
        RecyclerView overview = info.getView().findViewById(R.id.tourOverViewRecycler);
        assertEquals(4, overview.getAdapter().getItemCount());

        info.getView().findViewById(R.id.shareEta).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share arrival time with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The stand-in's route takes about half a minute.
        String message = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(message, message.startsWith("Pellatia Courier: I will arrive in 1 min, at about "));

        View stop = info.getView().findViewById(R.id.stopNavigationButton);
        assertEquals(View.VISIBLE, stop.getVisibility());
        stop.performClick();
        LoggedInCourier.until("the navigation ends", () -> courier.state() == null && map.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        assertNull(courier.state());
        assertNull(map.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
