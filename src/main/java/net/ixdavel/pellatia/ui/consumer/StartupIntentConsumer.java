/*
 * Handles intents that carry a true boolean "start-up" extra. On a tablet, as judged by
 * WindowUtils.isTablet, it opens the start-side navigation drawer if it is closed, telling the
 * drawer toggle first. It then strips the extra so the same intent is not handled twice.
 * canConsume and consume share the one check in isValidIntent.
 */
package net.ixdavel.pellatia.ui.consumer;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import net.ixdavel.pellatia.android.base.intent.IntentConsumer;
import net.ixdavel.pellatia.android.utils.WindowUtils;

/**
 * Consumes start up intents and interacts with the navigation drawer.
 */
public class StartupIntentConsumer implements IntentConsumer {

    private ActionBarDrawerToggle actionBarDrawerToggle;
    private final DrawerLayout drawerLayout;

    /**
     * Initializes the consumer with drawer and drawer toggle.
     *
     * @param actionBarDrawerToggle the toggle to adjust.
     * @param drawerLayout          the drawer to adjust.
     */
    public StartupIntentConsumer(ActionBarDrawerToggle actionBarDrawerToggle,
                                 DrawerLayout drawerLayout) {
        this.actionBarDrawerToggle = actionBarDrawerToggle;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public boolean canConsume(Intent intent) {
        return isValidIntent(intent);
    }

    @Override
    public boolean consume(Activity activity, Intent intent) {
        if (isValidIntent(intent)) {
            if (!drawerLayout.isDrawerOpen(GravityCompat.START) && WindowUtils.isTablet(activity)) {
                // The toggle is told before the drawer opens so that its indicator already shows
                // the opened state.
                actionBarDrawerToggle.onDrawerOpened(drawerLayout);
                drawerLayout.openDrawer(GravityCompat.START);
            }
            intent.removeExtra("start-up");
        }

        // Returns false in every path, even after the drawer was opened and the extra removed.
        return false;
    }

    private boolean isValidIntent(Intent intent) {
        // A null intent and an intent without the extra both count as not a start-up intent.
        return intent != null
                && intent.getBooleanExtra("start-up", false);
    }
}
