/*
 * Dagger module that builds one idle watcher on a main-thread handler, with a 50 m radius and a
 * one-hour limit. It also builds the handler that stops navigation when that watcher reports idle.
 */
package net.ixdavel.pellatia.navigation.idle

import android.os.Handler
import android.os.Looper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.pellatia.android.base.app.ContextProvider

@Module
class IdleWatcherModule {

    @Provides
    @Singleton
    fun provideIdleWatcher(navigationSdk: NavigationSdk): IdleWatcher {
        // The main looper makes the idle Runnable and its listener calls run on the UI thread,
        // where IdleBehaviorHandler shows its dialog.
        return DisplacementIdleWatcher(
            Handler(Looper.getMainLooper()),
            navigationSdk,
            Length.fromMeters(50.0),
            Duration.fromHours(1)
        )
    }

    @Provides
    @Singleton
    fun provideIdleBehaviorManager(
        contextProvider: ContextProvider,
        navigationSdk: NavigationSdk,
        idleWatcher: IdleWatcher
    ): IdleBehaviorHandler {
        // The handler is registered with the watcher here, so it receives idle callbacks only once
        // the graph has requested this provider.
        return IdleBehaviorHandler(contextProvider, navigationSdk)
            .also { idleWatcher.addIdleListener(it) }

    }
}
