package net.ixdavel.pellatia.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.infrastructure.constants.PersistenceConstants;
import net.ixdavel.pellatia.login.LoginActivity;
import net.ixdavel.pellatia.persistence.PersistenceManager;
import net.ixdavel.pellatia.stubs.StubServers;
import net.ixdavel.pellatia.trip.CourierModule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a new user logs in the way the program lets them (login screen, enterprise login,
 * depot code 472911 of the stand-in courier backend) and the map screen comes up. Job tests start
 * from the screen this returns, behind the login gate. The app reads the stand-ins' addresses when
 * Robolectric builds it, before the test method: a test class using this calls
 * {@code StubServers.start()} in its {@code @BeforeClass}.
 */
public final class LoggedInCourier {
    public static final String DEPOT_CODE = "472911";

    /** Map screens opened by mapScreen() and not yet left. */
    private static final List<ActivityController<MapActivity>> opened = new ArrayList<>();

    private LoggedInCourier() {
    }

    /** Logs in through the login screen and returns the resumed map screen's controller. */
    public static ActivityController<MapActivity> mapScreen() throws InterruptedException {
        return mapScreen(DEPOT_CODE);
    }

    /** As {@link #mapScreen()}, with another depot's code. */
    public static ActivityController<MapActivity> mapScreen(String depotCode) throws InterruptedException {
        if (!StubServers.INSTANCE.isStarted()) {
            throw new IllegalStateException("Start the stand-ins in @BeforeClass: StubServers.start()");
        }
        Application application = RuntimeEnvironment.getApplication();
        online(application);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(application, LoginActivity.class)).setup().get();
        login.findViewById(R.id.signInEnterprise).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.connectWithDepotCode).performClick();
        settle();
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        find(codeDialog.getWindow().getDecorView(), EditText.class).setText(depotCode);
        Intent earlier = shadowOf(application).peekNextStartedActivity();
        Object account = PersistenceManager.loadItem(PersistenceConstants.AUTHENTICATION_CONTEXT);
        ((AlertDialog) codeDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The login's account is stored (posted to the looper) before the next screen is built.
        until("the login stores the account and starts the next screen", () -> shadowOf(application).peekNextStartedActivity() != earlier
                && PersistenceManager.loadItem(PersistenceConstants.AUTHENTICATION_CONTEXT) != account);
        Intent toMap = shadowOf(application).getNextStartedActivity();
        if (!MapActivity.class.getName().equals(toMap.getComponent().getClassName())) {
            throw new IllegalStateException("The login did not lead to the map screen: " + toMap);
        }
        ActivityController<MapActivity> map = Robolectric.buildActivity(MapActivity.class, toMap).setup();
        opened.add(map);
        settle();
        return map;
    }

    /**
     * The courier leaves the app: every map screen still open is paused, stopped and destroyed, so
     * that its listeners on the app's singletons hear nothing of the next test, and the tour jobs
     * it started end. Call it in {@code @After}.
     */
    public static void leave() {
        List<ActivityController<MapActivity>> open = new ArrayList<>(opened);
        opened.clear();
        for (ActivityController<MapActivity> map : open) {
            if (!map.get().isDestroyed()) {
                map.close(); // through the lifecycle steps its present state still needs
            }
        }
        if (!open.isEmpty()) {
            finishTourJobs();
        }
    }

    /**
     * The app's tour jobs run on one thread that every app the tests build shares: a job left
     * running (the reload after an added stop) would store its tour in the next test's app, which
     * loads it at the map screen's start. Each round waits for the jobs queued so far, running
     * what they post to the main looper; a job may queue a next one.
     */
    private static void finishTourJobs() {
        try {
            Field field = CourierModule.class.getDeclaredField("EXECUTOR_SERVICE");
            field.setAccessible(true);
            ExecutorService executor = (ExecutorService) field.get(null);
            for (int round = 0; round < 3; round++) {
                Future<?> queuedSoFar = executor.submit(() -> { });
                until("the app's tour jobs end", queuedSoFar::isDone);
                settle();
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device is online: its active network has a link (the stand-ins answer on this machine). */
    public static void online(Application application) {
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setLinkProperties(connectivity.getActiveNetwork(), new LinkProperties());
    }

    /** Lets the main looper run a while: posted work and the stand-ins' answers on other threads. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** How long a test waits, in real time, for the app or a stand-in before it fails. */
    public static final Duration WAIT = Duration.ofSeconds(30);

    /**
     * Idles the main looper, as {@link #settle()} does, until the condition holds; fails naming
     * what it waited for once {@link #WAIT} of real time has passed (a busy machine answers late).
     */
    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        until(what, Duration.ofMillis(100), condition);
    }

    /**
     * As {@link #until(String, BooleanSupplier)}, moving the app's clock by step each round; a zero
     * step runs the looper's due work while the app's clock stands still (its timers stay unfired).
     */
    public static void until(String what, Duration step, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + WAIT.toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("Waited " + WAIT.getSeconds() + " s in vain until " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(20);
        }
    }

    /** The view with this id in any window on screen (activities, dialogs, popups), or null. */
    public static View inWindows(int id) {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View view = global.getRootView(name).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Fails unless the view is on screen as the user sees it: it and every ancestor visible, laid
     * out with a size. The message names the view and the ancestor that hides it.
     */
    public static void assertShown(View view) {
        if (view == null) {
            throw new AssertionError("the view is not in the tree");
        }
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        for (View it = view; it != null; it = it.getParent() instanceof View ? (View) it.getParent() : null) {
            if (it.getVisibility() != View.VISIBLE) {
                throw new AssertionError(name + " is hidden by " + it);
            }
        }
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name + " is not on screen: " + view.getWidth() + "x" + view.getHeight());
        }
    }

    /** The first view of this type in the tree below view, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
