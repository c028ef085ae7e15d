package net.ixdavel.pellatia.login.google;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.PlayStoreStandIn;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.account.google.GoogleAccountFragment;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.login.LoginActivity;
import net.ixdavel.pellatia.purchase.fragments.FirstLoginFragment;
import net.ixdavel.pellatia.purchase.fragments.InAppPurchasesFragment;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import static net.ixdavel.pellatia.activity.LoggedInCourier.settle;
import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A courier signs in with the Google account of the device (one-tap, through its stand-in): the
 * courier backend links it to a new store account and the map screen comes up with the first-login
 * reward; the account info shows the store account's day passes, and the shop sells more through
 * the store (its stand-in takes no payment unless a test accepts payments).
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    /** Signs in with the device's Google account and returns the map screen it leads to. */
    private static ActivityController<MapActivity> map;

    @After
    public void leave() {
        if (map != null && !map.get().isDestroyed()) {
            map.close();
        }
        map = null;
    }

    private static MapActivity signInWithGoogle(String googleAccount) throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(AccountManager.get(application)).addAccount(new Account(googleAccount, "com.google"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(application, LoginActivity.class)).setup().get();
        login.findViewById(R.id.signInWithGoogle).performClick();
        settle();
        // The one-tap sheet answers with the account the user picked.
        assertEquals(77, shadowOf(login).getLastIntentSenderRequest().requestCode);
        Intent picked = shadowOf(application).getNextStartedActivity();
        Intent earlier = shadowOf(application).peekNextStartedActivity();
        shadowOf(login).receiveResult(picked, Activity.RESULT_OK, picked);

        until("the sign-in starts the next screen", () -> shadowOf(application).peekNextStartedActivity() != earlier);
        Intent toMap = shadowOf(application).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), toMap.getComponent().getClassName());
        assertTrue(toMap.getBooleanExtra(MapActivity.NEW_USER_ACCOUNT, false));
        map = Robolectric.buildActivity(MapActivity.class, toMap).setup();
        return map.get();
    }

    /** The dialog fragment on screen once it is there and done loading. */
    private static <T extends DialogFragment> T dialog(MapActivity map, Class<T> type) throws InterruptedException {
        until(type.getSimpleName() + " is shown and done loading", () -> {
            Fragment shown = map.getSupportFragmentManager().findFragmentByTag("dialog");
            return type.isInstance(shown) && shown.isResumed()
                    && (!(shown instanceof GoogleAccountFragment) || !((GoogleAccountFragment) shown).getLoading());
        });
        return type.cast(map.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void googleAccountIsLinkedAndGreetedWithTheTrialDays() throws Exception {
        MapActivity map = signInWithGoogle("kim.kurier@example.com");
        // The reward comes with the app's UI once the map is ready.
        FirstLoginFragment reward = dialog(map, FirstLoginFragment.class);
        assertEquals(map.getString(R.string.trials_phase_info_message, "3"), text(reward, R.id.infoText));
    }

    @Test
    public void dayPassesAreShownAndTheShopCreditsOnlyPaidPurchases() throws Exception {
        MapActivity map = signInWithGoogle("ali.kurier@example.com");
        dialog(map, FirstLoginFragment.class).dismiss();
        Toolbar toolbar = map.findViewById(R.id.pellatiaToolbar);
        toolbar.getMenu().performIdentifierAction(R.id.unlock_pro_menu, 0);
        GoogleAccountFragment account = dialog(map, GoogleAccountFragment.class);
        assertEquals("ali.kurier@example.com", text(account, R.id.accountId));
        assertEquals("3", text(account, R.id.remainingDaysPasses));

        // The store stand-in takes no payment: the flow ends unpaid, the app says so and credits nothing.
        account.requireView().findViewById(R.id.getMore).performClick();
        InAppPurchasesFragment shop = dialog(map, InAppPurchasesFragment.class);
        assertEquals("day_pass_s", shop.getComsumables().get(0).getId());
        shop.requireView().findViewById(R.id.inApp1).performClick();
        settle();
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals(map.getString(R.string.purchase_error_dialog_message),
                ((TextView) failed.findViewById(android.R.id.message)).getText().toString());
        failed.dismiss();
        toolbar.getMenu().performIdentifierAction(R.id.unlock_pro_menu, 0);
        account = dialog(map, GoogleAccountFragment.class);
        assertEquals("3", text(account, R.id.remainingDaysPasses));

        // Paid, the pass is credited to the courier account and the purchase consumed in the store.
        PlayStoreStandIn.paymentsAccepted = true;
        try {
            account.requireView().findViewById(R.id.getMore).performClick();
            dialog(map, InAppPurchasesFragment.class).requireView().findViewById(R.id.inApp1).performClick();
            account = dialog(map, GoogleAccountFragment.class);
            assertEquals("4", text(account, R.id.remainingDaysPasses));
            assertTrue("consumed in the store", PlayStoreStandIn.openPurchases().isEmpty());
        } finally {
            PlayStoreStandIn.paymentsAccepted = false;
        }
    }
}
