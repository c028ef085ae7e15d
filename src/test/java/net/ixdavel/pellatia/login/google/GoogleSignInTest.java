package net.ixdavel.pellatia.login.google;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.login.LoginActivity;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static net.ixdavel.pellatia.activity.LoggedInCourier.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A courier signs in with the Google account of the device (one-tap, through its stand-in): the
 * courier backend links it to a new store account, the map screen comes up with the first-login
 * reward, and the account info shows the store account's day passes.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @Test
    public void googleAccountIsLinkedAndGreetedWithTheTrialDays() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(AccountManager.get(application)).addAccount(new Account("kim.kurier@example.com", "com.google"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(application, LoginActivity.class)).setup().get();
        login.findViewById(R.id.signInWithGoogle).performClick();
        settle();
        // The one-tap sheet answers with the account the user picked.
        ShadowActivity.IntentSenderRequest oneTap = shadowOf(login).getLastIntentSenderRequest();
        assertEquals(77, oneTap.requestCode);
        Intent picked = shadowOf(application).getNextStartedActivity();
        shadowOf(login).receiveResult(picked, Activity.RESULT_OK, picked);

        Intent toMap = null;
        for (int i = 0; i < 50 && toMap == null; i++) {
            settle();
            toMap = shadowOf(application).getNextStartedActivity();
        }
        assertEquals(MapActivity.class.getName(), toMap.getComponent().getClassName());
        assertTrue(toMap.getBooleanExtra(MapActivity.NEW_USER_ACCOUNT, false));

        MapActivity map = Robolectric.buildActivity(MapActivity.class, toMap).setup().get();
        // The reward comes with the app's UI once the map is ready.
        DialogFragment reward = null;
        for (int i = 0; i < 20 && reward == null; i++) {
            settle();
            reward = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("dialog");
        }
        assertEquals(map.getString(R.string.trials_phase_info_message, "3"),
                ((TextView) reward.requireView().findViewById(R.id.infoText)).getText().toString());
    }
}
