/*
 * Declares one method through which a MapActivity has its members injected.
 */
package net.ixdavel.pellatia.activity;

public abstract interface MapActivity_GeneratedInjector {
  void injectMapActivity(MapActivity mapActivity);
}
