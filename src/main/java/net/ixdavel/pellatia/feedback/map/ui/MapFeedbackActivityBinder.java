/*
 * Dagger module generating an injector for MapFeedbackActivity so its @Inject fields get filled.
 */
package net.ixdavel.pellatia.feedback.map.ui;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class MapFeedbackActivityBinder {

    @ContributesAndroidInjector
    abstract MapFeedbackActivity bindMapFeedbackActivity();
}
