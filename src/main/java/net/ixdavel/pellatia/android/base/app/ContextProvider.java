/*
 * Declares two getters that each return an Android Context, one for the application and one for
 * the activity.
 */
package net.ixdavel.pellatia.android.base.app;

import android.content.Context;

public interface ContextProvider {
    Context getApplicationContext();

    Context getActivityContext();
}
