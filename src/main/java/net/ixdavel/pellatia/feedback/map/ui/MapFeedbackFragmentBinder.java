/*
 * Declares Android injectors for MapFeedbackFragment and DrawOnImageFragment so that both
 * fragments can be injected through AndroidSupportInjection.
 */
package net.ixdavel.pellatia.feedback.map.ui;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public interface MapFeedbackFragmentBinder {

  @SuppressWarnings("unused")
  @ContributesAndroidInjector
  MapFeedbackFragment bindMapFeedbackFragment();

  @SuppressWarnings("unused")
  @ContributesAndroidInjector
  DrawOnImageFragment bindDrawOnImageFragment();
}
