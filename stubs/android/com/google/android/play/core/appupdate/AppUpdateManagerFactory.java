// Stand-in for Play In-App Updates' factory (com.google.android.play:app-update), whose real manager needs the Play
// Store. It hands out the library's own FakeAppUpdateManager, which answers "no update" until it is told otherwise
// (setUpdateAvailable …) and then runs the flexible/immediate update states locally.
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new FakeAppUpdateManager(context);
    }
}
