package net.ixdavel.pellatia.app;

/**
 * Injection entry point for the application instance.
 */
public interface PellatiaApplication_GeneratedInjector {
  /**
   * Called with the application instance to fill its injected members.
   */
  void injectPellatiaApplication(PellatiaApplication pellatiaApplication);
}
