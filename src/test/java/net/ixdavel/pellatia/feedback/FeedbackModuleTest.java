/*
 * Builds FeedbackModule's feedback controller by hand, sends one closure report through it and
 * reads the JSON body that StubServers' backend received. The controller sits on a plain
 * OkHttpClient and a proxied PellatiaConfig. The listener's success callback counts down a latch.
 * The test waits on that latch before it reads the newest entry of the backend's closure report
 * list.
 */
package net.ixdavel.pellatia.feedback;

import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.feedback.closures.model.ClosureReport;
import net.ixdavel.pellatia.feedback.closures.model.Reason;
import net.ixdavel.pellatia.stubs.StubServers;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static net.ixdavel.pellatia.activity.LoggedInCourier.until;
import static org.junit.Assert.assertTrue;

/**
 * G3: the closure report that the report form sends through FeedbackModule's controller reaches
 * the backend (its stand-in) with the reason, the duration and the selected line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeedbackModuleTest {

    @Test
    public void closureReportReachesTheBackend() throws Exception {
        StubServers servers = StubServers.start();
        // A dynamic proxy answers two config methods. The service URL points at StubServers' misc
        // server with a trailing slash. The instance id is a fixed value that the body must carry.
        // Every other method of the config returns null.
        PellatiaConfig config = (PellatiaConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PellatiaConfig.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getServiceUrl")) return servers.getMiscUrl() + "/";
                    if (method.getName().equals("getInstanceId")) return "instance-7";
                    return null;
                });
        FeedbackModule module = new FeedbackModule();
        FeedbackController controller = module.providesFeedbackController(
                module.providesFeedbackClient(config, new Gson(), new OkHttpClient()),
                module.providesClosureReportStorage(), config);

        // The duration is three days in milliseconds: 3 × 86 400 000 = 259 200 000, the number the
        // body must contain. The point list comes after the single LatLng, and its first latitude,
        // 52.3741, is checked in the body.
        ClosureReport report = new ClosureReport("Bridge closed", Reason.ACCIDENT, TimeUnit.DAYS.toMillis(3),
                new LatLng(52.3766, 9.7409), Arrays.asList(new LatLng(52.3741, 9.7362), new LatLng(52.3744, 9.7385)));
        // Only onSuccess counts this down. A failure leaves the count at 1, so the wait below
        // never sees 0.
        CountDownLatch sent = new CountDownLatch(1);
        controller.sendFeedback(report, new FeedbackController.ProcessListener() {
            @Override
            public void onFailed(ClosureReport failed) {
            }

            @Override
            public void onSuccess(ClosureReport succeeded) {
                sent.countDown();
            }
        });

        // The controller's resend timer stays unfired: the app's clock stands still.
        until("the report reaches the backend", Duration.ZERO, () -> sent.getCount() == 0);
        // Reads the newest report the backend holds, so reports stored by earlier sends do not
        // affect the assertions.
        String body = servers.getBackend().getClosureReports().get(servers.getBackend().getClosureReports().size() - 1);
        // Reason.ACCIDENT is expected to travel as the number 3.
        assertTrue(body, body.contains("\"reason\":3"));
        assertTrue(body, body.contains("\"duration\":259200000"));
        assertTrue(body, body.contains("\"instanceId\":\"instance-7\""));
        assertTrue(body, body.contains("52.3741"));
        assertTrue(body, body.contains("Bridge closed"));
    }
}
