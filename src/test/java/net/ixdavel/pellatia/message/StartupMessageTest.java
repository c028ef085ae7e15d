/*
 * Runs the map screen three times in one Robolectric test, with stub servers started once for the
 * class. After each start it looks for a showing dialog whose message equals MESSAGE. Between the
 * first and second start it stores a startup count of 2, which stands for a later start. After
 * each test the courier leaves the map screen through LoggedInCourier.leave.
 */
package net.ixdavel.pellatia.message;

import android.app.Dialog;
import android.widget.TextView;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The depot's startup message from the backend: not on the very first start, then once on a
 * later start, and not again after it was seen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupMessageTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    private static final String MESSAGE = "The loading zone at Steintor is closed from Monday.";

    /**
     * Walks every dialog Robolectric recorded as shown, which can include ones already dismissed,
     * so it also checks isShowing and the text of the standard message view. It returns null when
     * none matches, which the first and third assertions rely on.
     */
    private static Dialog messageDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && text != null && MESSAGE.equals(text.getText().toString())) {
                return dialog;
            }
        }
        return null;
    }

    @After
    public void leave() {
        LoggedInCourier.leave();
    }

    @Test
    public void aLaterStartShowsTheDepotMessageOnce() throws Exception {
        LoggedInCourier.mapScreen();
        assertNull("first start", messageDialog());

        // As the app counts its second start.
        PreferenceManager.storeInt(R.string.key_settings_startup_count, 2);
        LoggedInCourier.mapScreen();
        Dialog message = messageDialog();
        assertNotNull("later start", message);
        // Once dismissed, this dialog no longer passes isShowing, so a match on the third start
        // can only come from a newly shown message.
        message.dismiss();

        LoggedInCourier.mapScreen();
        assertNull("seen already", messageDialog());
    }
}
