/*
 * Hilt entry point in the fragment component whose single method fills the @Inject fields of a
 * TrafficEventFragment.
 */
package net.ixdavel.pellatia.traffic.events;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TrafficEventFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TrafficEventFragment_GeneratedInjector {
  void injectTrafficEventFragment(TrafficEventFragment unused);
}
