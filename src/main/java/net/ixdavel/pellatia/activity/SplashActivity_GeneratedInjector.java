/*
 * Declares one method through which a SplashActivity has its members injected.
 */
package net.ixdavel.pellatia.activity;

public abstract interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
