package net.ixdavel.pellatia.update;

import android.widget.ListView;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import java.lang.reflect.Field;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository.Growl;
import net.ixdavel.pellatia.growl.GrowlFragment;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The update offer from the running app: the map screen asks the Play store for an update on every resume. The
 * store has none at first; once it offers a version, coming back to the map screen shows the
 * "update available" growl, and tapping it opens the store's update dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateOfferTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @After
    public void leave() {
        LoggedInCourier.leave();
    }

    /** Position of the growl with this title in the map screen's growl list, or -1. */
    private static int position(ListView growls, String title) {
        for (int i = 0; i < growls.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(((Growl) growls.getAdapter().getItem(i)).getTitle()))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void anUpdateOfTheStoreIsOfferedOnTheMapScreen() throws Exception {
        ActivityController<MapActivity> map = LoggedInCourier.mapScreen();
        MapActivity activity = map.get();
        String title = activity.getString(R.string.update_available_growl_title);
        ListView growls = ((GrowlFragment) activity.getSupportFragmentManager().findFragmentById(R.id.growl_fragment))
                .requireView().findViewById(R.id.growl_list_view);
        assertEquals("no update in the store", -1, position(growls, title));

        // The Play store the app's handler asks gets a new version.
        Field manager = SimpleAppUpdateHandler.class.getDeclaredField("appUpdateManager");
        manager.setAccessible(true);
        FakeAppUpdateManager store = (FakeAppUpdateManager) manager.get(activity.appUpdateHandler);
        store.setUpdateAvailable(Integer.MAX_VALUE);

        // The courier leaves the map screen and comes back.
        map.pause().resume();
        LoggedInCourier.until("the update is offered", () -> position(growls, title) >= 0);
        int offered = position(growls, title);
        assertTrue("update offered", offered >= 0);

        growls.performItemClick(growls.getAdapter().getView(offered, null, growls), offered, 0);
        LoggedInCourier.until("the store's update dialog", store::isConfirmationDialogVisible);
        assertTrue("the store's update dialog", store.isConfirmationDialogVisible());
    }
}
