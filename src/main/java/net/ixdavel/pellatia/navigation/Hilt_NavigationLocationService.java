/*
 * Fills the NavigationLocationService subclass's fields once, at creation. onCreate calls inject,
 * which casts the service component from generatedComponent to the service's injector.
 * componentManager creates the ServiceComponentManager for this service on first use, under a
 * lock.
 */
package net.ixdavel.pellatia.navigation;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the @AndroidEntryPoint NavigationLocationService: fills its @Inject fields through
 * the service component at the start of onCreate.
 */
public abstract class Hilt_NavigationLocationService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards against a second injection if onCreate is called again on this instance.
   */
  private boolean injected = false;

  Hilt_NavigationLocationService() {
    super();
  }

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so the fields are already set when the base onCreate
    // runs and when subclass code after its own super.onCreate call runs.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((NavigationLocationService_GeneratedInjector) generatedComponent()).injectNavigationLocationService(UnsafeCasts.<NavigationLocationService>unsafeCast(this));
    }
  }
}
