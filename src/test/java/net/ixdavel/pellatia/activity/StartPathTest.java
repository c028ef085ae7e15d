/*
 * Walks the launcher start of a fresh install screen by screen. Each activity is built by hand
 * from the intent the previous one started, since Robolectric only records started activities and
 * does not launch them. Each step waits with LoggedInCourier.until on something the test can see,
 * such as a dialog appearing, or a new started intent together with a stored account, rather than
 * idling for a fixed time. The login talks to the stub servers, which this class starts before any
 * test. editTextIn finds the code field in the dialog's view tree.
 */
package net.ixdavel.pellatia.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.infrastructure.constants.PersistenceConstants;
import net.ixdavel.pellatia.login.LoginActivity;
import net.ixdavel.pellatia.persistence.PersistenceManager;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start path from the launcher icon on a fresh install: the splash screen sends the user to
 * the login screen (nothing stored allows entry), a depot code of the stand-in courier backend
 * logs the user in, and the map screen comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @BeforeClass
    public static void startServers() {
        // The app reads the servers' addresses when Robolectric builds it, so they run before the
        // test method.
        StubServers.start();
    }

    @Test
    public void newUserGoesFromSplashThroughLoginToMap() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // setPackage limits the resolution to this app's own manifest.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(application.getPackageName());
        ResolveInfo launcher = application.getPackageManager().resolveActivity(launch, 0);
        assertEquals(SplashActivity.class.getName(), launcher.activityInfo.name);

        // As on a device, an activity that finishes in onCreate is not resumed.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).create().get();
        // The splash started the login from onCreate; reading it here also removes it from the
        // record.
        Intent toLogin = shadowOf(application).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // setup runs create, start, resume and visible, so the login's buttons take clicks.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        login.findViewById(R.id.signInEnterprise).performClick();
        // The enterprise dialog can appear after posted work, so the wait searches every window
        // for its depot code button.
        LoggedInCourier.until("the enterprise login dialog", () -> LoggedInCourier.inWindows(R.id.connectWithDepotCode) != null);
        Dialog enterprise = ShadowDialog.getLatestDialog();
        enterprise.findViewById(R.id.connectWithDepotCode).performClick();
        // A new latest dialog means the depot code dialog has opened.
        LoggedInCourier.until("the depot code dialog", () -> ShadowDialog.getLatestDialog() != enterprise);
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        // 472911 is the same code LoggedInCourier uses for its default login.
        editTextIn(codeDialog.getWindow().getDecorView()).setText("472911");
        // Baseline for the wait below: a started intent other than this one can only come from the
        // confirmation.
        Intent earlier = shadowOf(application).peekNextStartedActivity();
        ((AlertDialog) codeDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // On a fresh install no account is stored beforehand, so any non-null one comes from this
        // login. Both conditions must hold.
        LoggedInCourier.until("the login stores the account and starts the next screen", () -> shadowOf(application).peekNextStartedActivity() != earlier
                && PersistenceManager.loadItem(PersistenceConstants.AUTHENTICATION_CONTEXT) != null);
        Intent toMap = shadowOf(application).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), toMap.getComponent().getClassName());
        assertTrue(login.isFinishing());

        // The map screen comes up with its toolbar for the logged-in courier.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, toMap).setup().get();
        // Gives the map screen's posted start work time to run before its views are checked.
        LoggedInCourier.settle();
        assertFalse(map.isFinishing());
        assertEquals("Pellatia Courier", ((androidx.appcompat.widget.Toolbar) map.findViewById(R.id.pellatiaToolbar)).getTitle().toString());
        // assertShown also fails if an ancestor hides the view or the view has no size.
        LoggedInCourier.assertShown(map.findViewById(R.id.pellatiaToolbar));
        LoggedInCourier.assertShown(map.findViewById(R.id.map_view_container));
        // No stop is reached yet: the stop-reached card stays hidden.
        assertFalse(map.findViewById(R.id.checkpoint_reached_card_view_wrapper).isShown());
    }

    /**
     * Searches depth first and returns the first EditText in child order, or null if the tree has
     * none.
     */
    private static EditText editTextIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Only view groups have children; any other view ends its branch with null.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editTextIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
