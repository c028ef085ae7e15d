package net.ixdavel.pellatia.login.enterprise.qrcode;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.login.LoginActivity;
import net.ixdavel.pellatia.scanner.ScannerDialog;
import net.ixdavel.pellatia.stubs.StubData;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import static net.ixdavel.pellatia.activity.LoggedInCourier.find;
import static net.ixdavel.pellatia.activity.LoggedInCourier.settle;
import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen plays its background video; a courier scans the depot's QR code there: the device is activated against the
 * backend with the code's data and the map screen comes up; a code of another kind is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeLoginTest {

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    /** Opens the scanner from the login screen and holds a code with these contents before the camera. */
    private static void scan(LoginActivity login, String contents) throws InterruptedException {
        login.findViewById(R.id.signInEnterprise).performClick();
        settle();
        DialogFragment enterprise = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("dialog");
        enterprise.requireView().findViewById(R.id.connectWithQrCode).performClick();
        settle();
        ScannerDialog scanner = (ScannerDialog) login.getSupportFragmentManager().findFragmentByTag("dialog");
        find(scanner.requireView(), ZBarScannerView.class).decode(contents);
        settle();
    }

    @Test
    public void depotQrCodeActivatesTheDeviceAndOpensTheMap() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(application, LoginActivity.class)).setup().get();
        // The background video plays the placeholder video of the app's res/raw.
        VideoView video = login.findViewById(R.id.videoView);
        assertTrue(video.isShown() && video.getWidth() > 0);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        Uri played = Uri.parse(shadowOf(video).getVideoURIString());
        byte[] header = new byte[8];
        try (InputStream in = application.getResources().openRawResource(Integer.parseInt(played.getLastPathSegment()))) {
            assertEquals(8, in.read(header));
        }
        assertEquals("ftyp", new String(header, 4, 4, StandardCharsets.US_ASCII));

        scan(login, "https://example.com/not-a-depot-code");
        assertEquals(application.getString(R.string.qr_code_was_invalid), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(application).peekNextStartedActivity());

        // The code the depot hands out: version 2, the courier account, its activation key and password.
        StubData.Account account = StubServers.INSTANCE.getData().getAccounts().get("hannover-mitte-courier");
        Intent earlier = shadowOf(application).peekNextStartedActivity();
        scan(login, "[2,\"" + account.getUsername() + "\",\"" + account.getActivationKey() + "\",\""
                + StubServers.INSTANCE.getData().encryptedPassword(account) + "\"]");
        until("the login starts the next screen", () -> shadowOf(application).peekNextStartedActivity() != earlier);
        Intent toMap = shadowOf(application).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), toMap.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
