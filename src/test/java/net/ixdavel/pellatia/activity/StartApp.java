package net.ixdavel.pellatia.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.stubs.StubServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the program as its host would. Robolectric builds the
 * manifest's Application and launches the manifest's launcher activity while the server
 * stand-ins of stubs/servers run on this machine; it then follows the activities the app starts,
 * prints the visible texts of each screen and writes a PNG of the last one.
 * <p>
 * Input, the way a user gives it (system properties):
 * <ul>
 * <li>pellatia.link: open the app from this link instead of the launcher icon (geo:52.3745,9.7386?q=Kr%C3%B6pcke,
 * pellatia://tour.load?tourId=…, pellatia://tour.navigate?tourId=…, pellatia://account/shop)</li>
 * <li>pellatia.depot: on the login screen, log in with this depot code (enterprise login)</li>
 * <li>pellatia.screen: the PNG to write (default target/screen.png)</li>
 * </ul>
 * It is no test of its own: surefire runs it only when asked for with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port")
public class StartApp {
    private static final int MAX_SCREENS = 6;

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        String link = System.getProperty("pellatia.link");
        String depotCode = System.getProperty("pellatia.depot");
        LoggedInCourier.online(application);

        Intent intent = link != null && !link.isEmpty()
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(application.getPackageName());
        ResolveInfo launcher = application.getPackageManager().resolveActivity(intent, 0);
        if (launcher == null) {
            throw new IllegalStateException("No activity of the manifest handles " + intent);
        }
        intent.setClassName(application, launcher.activityInfo.name);

        Activity activity = follow(launch(intent), depotCode);
        if (link != null && !link.isEmpty() && depotCode != null) {
            // A fresh install signs in first and the app drops the link on the way: once logged in,
            // the user opens it again.
            System.out.println("== user: open the link again");
            activity = follow(launch(intent), null);
        }
        writePicture(activity, new File(System.getProperty("pellatia.screen", "target/screen.png")));
    }

    /** Follows the activities the app starts from this one, logging in on the login screen with the depot code. */
    private static Activity follow(Activity activity, String depotCode) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        for (int screen = 1; screen <= MAX_SCREENS; screen++) {
            settle();
            printScreen(activity);
            if (depotCode != null && activity.getClass().getName().endsWith(".LoginActivity")) {
                Intent earlier = shadowOf(application).peekNextStartedActivity();
                int toasts = ShadowToast.shownToastCount();
                logInWithDepotCode(activity, depotCode);
                depotCode = null;
                // The login shows its progress dialog while it asks; then it starts the next screen or answers.
                shadowOf(Looper.getMainLooper()).idle();
                Dialog asking = ShadowDialog.getLatestDialog();
                LoggedInCourier.until("the login starts the next screen or answers", () -> shadowOf(application).peekNextStartedActivity() != earlier
                        || ShadowToast.shownToastCount() > toasts
                        || ShadowDialog.getLatestDialog() != asking && ShadowDialog.getLatestDialog().isShowing());
                settle();
                if (ShadowToast.shownToastCount() > toasts) {
                    System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
                }
                printScreen(activity);
            }
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = launch(next);
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("== start " + type.getSimpleName() + describe(intent));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        if (controller.get().isFinishing()) {
            return controller.get(); // as on a device: an activity that finishes in onCreate is never resumed
        }
        return controller.start().postCreate(null).resume().visible().get();
    }

    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder();
        if (intent.getData() != null) {
            text.append(' ').append(intent.getData());
        }
        if (intent.getExtras() != null) {
            text.append(' ').append(new ArrayList<>(intent.getExtras().keySet()));
        }
        return text.toString();
    }

    /**
     * Lets the main looper run for a while (animations, posted work, answers from the
     * stand-ins arriving on background threads).
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * What a user does on the login screen: "enterprise login", "connect with depot code",
     * types the code and confirms.
     */
    private static void logInWithDepotCode(Activity activity, String code) throws InterruptedException {
        System.out.println("== user: log in with depot code " + code);
        click(activity.findViewById(R.id.signInEnterprise));
        settle();
        click(findInWindows(R.id.connectWithDepotCode));
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = firstOf(dialog.getWindow().getDecorView(), EditText.class);
        input.setText(code);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void click(View view) {
        if (view == null) {
            throw new IllegalStateException("The button is not on screen");
        }
        view.performClick();
    }

    private static View findInWindows(int id) {
        for (View root : windows()) {
            View view = root.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            roots.add(global.getRootView(name));
        }
        return roots;
    }

    private static void printScreen(Activity activity) {
        System.out.println("-- screen: " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        for (View root : windows()) {
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            for (String text : texts) {
                System.out.println("   " + text);
            }
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        } else if (view.getContentDescription() != null) {
            texts.add("[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static <T extends View> T firstOf(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = firstOf(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void writePicture(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows()) {
            window.draw(canvas);
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
