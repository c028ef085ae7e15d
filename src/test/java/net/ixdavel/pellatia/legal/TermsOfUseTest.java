/*
 * Starts a tour for a user who hasn't accepted the terms of use and checks the dialog that
 * appears. termsShowing() detects it by scanning shown dialogs for the first paragraph of the
 * terms text. The back key leaves the dialog open, and the negative button opens WebViewActivity
 * with a localized URL. The positive button closes the dialog and stores acceptance. A second
 * navigation start after stopNavigation shows no terms.
 */
package net.ixdavel.pellatia.legal;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.LoggedInCourier;
import net.ixdavel.pellatia.android.base.webview.WebViewActivity;
import net.ixdavel.pellatia.navigation.DrivingCourier;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B5: a new user's first navigation start shows the terms of use. The dialog can't be cancelled;
 * "display" opens the terms page in the user's language and leaves the dialog open; OK accepts them,
 * and the next navigation start doesn't ask again.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsOfUseTest {

    private final Application application = RuntimeEnvironment.getApplication();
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
    public void firstNavigationStartAsksForTheTermsUntilTheyAreAccepted() throws Exception {
        // The tour is chosen but navigation isn't started yet, so no terms dialog exists.
        courier = DrivingCourier.onMapScreen().withTour("Morgentour");
        assertFalse(termsShowing());

        courier.startTour();
        assertTrue(termsShowing());
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        // Back press must not dismiss the dialog.
        terms.onBackPressed();
        assertTrue(terms.isShowing());

        // Drains intents of activities started earlier, so the next read returns the one the
        // negative button starts.
        while (shadowOf(application).getNextStartedActivity() != null) {
            // activities started before
        }
        terms.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        LoggedInCourier.settle();
        Intent page = shadowOf(application).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The language code is appended directly to the URL resource. With a default locale of
        // German, for example, "de" is appended.
        assertEquals(application.getString(R.string.url_terms_of_use) + Locale.getDefault().getLanguage(),
                page.getStringExtra("url"));
        assertTrue(terms.isShowing());

        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoggedInCourier.settle();
        assertFalse(terms.isShowing());
        // Acceptance is stored under the preference key, read here with false as the fallback when
        // it is absent.
        assertTrue(PreferenceManager.getBoolean(R.string.key_has_accepted_terms_of_use, false));

        // Stopping navigation lets startTour perform a second, separate navigation start.
        courier.sdk().stopNavigation();
        LoggedInCourier.settle();
        courier.startTour();
        assertFalse(termsShowing());
    }

    /** Whether a dialog on screen shows the terms of use. */
    private boolean termsShowing() {
        String first = application.getString(R.string.terms_of_use_dialog_text_paragraph1);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also keeps dismissed dialogs, so only dialogs still showing and
            // having a message view are checked.
            TextView message = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
            if (message != null && message.getText().toString().contains(first)) {
                return true;
            }
        }
        return false;
    }
}
