/*
 * Handles intents whose scheme matches geo under StringUtils.equalsIgnoreCase by opening search in
 * whichever activity is current. The search text is taken from the intent before anything is
 * posted. showSearch then runs on the handler after a short delay.
 */
package net.ixdavel.pellatia.intent;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import net.ixdavel.pellatia.android.base.SearchHandler;
import net.ixdavel.pellatia.android.base.activity.BaseActivity;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.intent.IntentConsumer;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.utils.IntentUtils;

public class SearchIntentConsumer implements IntentConsumer {
    private static final String TAG = "SearchIntentConsumer";
    /**
     * Delay in milliseconds before showSearch is called.
     */
    public static final int SEARCH_OPEN_DELAY = 350;
    public static final String GEO = "geo";

    private CurrentActivityProvider currentActivityProvider;
    private Handler handler;

    public SearchIntentConsumer(Handler handler, CurrentActivityProvider currentActivityProvider) {
        this.handler = handler;
        this.currentActivityProvider = currentActivityProvider;
    }

    @Override
    public boolean canConsume(Intent intent) {
        return isValidIntent(intent);
    }

    @Override
    public boolean consume(Activity activity, Intent intent) {
        if (isValidIntent(intent)) {
            try {
                String searchText = IntentUtils.extractSearchString(intent);
                final BaseActivity currentActivity = currentActivityProvider.getCurrentActivity();

                // If the current activity cannot show search, nothing is posted, yet the intent
                // still counts as consumed and true is returned.
                if (currentActivity instanceof SearchHandler) {
                    handler.postDelayed(() ->
                            ((SearchHandler) currentActivity).showSearch(searchText), SEARCH_OPEN_DELAY);
                }

                return true;
            } catch (Exception e) {
                GMLog.e(TAG, e);
            }
        }

        return false;
    }

    private boolean isValidIntent(Intent intent) {
        return intent != null
                && StringUtils.equalsIgnoreCase(GEO, intent.getScheme());
    }
}
