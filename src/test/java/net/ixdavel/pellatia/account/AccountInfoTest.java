/*
 * Drives the map screen that LoggedInCourier returns after a login through the stub servers. The
 * test then finds the account info by its fragment tag and the logout confirmation as the latest
 * dialog. Robolectric's record of started activities decides the outcome. The intent peeked before
 * the confirmation is the baseline, and the test waits until a different one appears and the map
 * screen is finishing. The servers start once per class, and each test leaves its map screens in
 * @After.
 */
package net.ixdavel.pellatia.account;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.login.LoginActivity;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static net.ixdavel.pellatia.activity.LoggedInCourier.mapScreen;
import static net.ixdavel.pellatia.activity.LoggedInCourier.settle;
import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A depot courier opens the account info from the map screen's menu, sees the depot the code
 * unlocked and logs out: after the confirmation the app is back on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {

    @BeforeClass
    public static void startServers() {
        // The app reads the servers' addresses when Robolectric builds it, so they must be running
        // before any test method.
        StubServers.start();
    }

    @After
    public void leave() {
        // Closes each map screen this test opened, so its listeners and tour jobs do not reach the
        // next test.
        LoggedInCourier.leave();
    }

    @Test
    public void depotCourierSeesTheDepotAndLogsOutToTheLoginScreen() throws Exception {
        MapActivity map = mapScreen().get();
        Toolbar toolbar = map.findViewById(R.id.pellatiaToolbar);
        // The unlock_pro_menu item opens the account info; the assertion fails if no menu item
        // takes the action.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.unlock_pro_menu, 0));
        // Lets the fragment transaction run on the main looper before the fragment is looked up.
        settle();

        // The cast fails if the fragment under the tag dialog is not a DialogFragment.
        DialogFragment info = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("dialog");
        // The depot name expected for the default depot code used at login.
        assertEquals("Hannover Mitte", ((TextView) info.requireView().findViewById(R.id.depotName)).getText().toString());
        info.requireView().findViewById(R.id.logout).performClick();
        settle();
        Application application = RuntimeEnvironment.getApplication();
        // Baseline taken before the confirmation, so the wait below only accepts an activity
        // started by the logout.
        Intent earlier = shadowOf(application).peekNextStartedActivity();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("the logout starts the next screen", () -> shadowOf(application).peekNextStartedActivity() != earlier && map.isFinishing());

        // Unlike peek, getNextStartedActivity also removes the intent it returns from the record.
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(map.isFinishing());
    }
}
