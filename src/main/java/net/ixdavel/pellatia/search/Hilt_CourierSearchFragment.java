/*
 * Wires CourierSearchFragment into the dependency graph. onAttach triggers inject, and inject
 * obtains the fragment component through componentManager and passes this fragment to its
 * injector. generatedComponent and inject both rely on the single lazily built manager.
 */
package net.ixdavel.pellatia.search;

import android.content.Context;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaListFragment;

/**
 * Hilt base of the @AndroidEntryPoint CourierSearchFragment: fills its @Inject fields through the fragment
 * component of its @AndroidEntryPoint host activity in onAttach, before onCreate and onCreateView.
 */
public abstract class Hilt_CourierSearchFragment extends PellatiaListFragment implements GeneratedComponentManagerHolder {
  /**
   * Stays null until the first generatedComponent or componentManager call.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays true for the fragment's lifetime, so onAttach after a detach does not inject twice.
   */
  private boolean injected = false;

  Hilt_CourierSearchFragment() {
    super();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check inside the lock means two threads that both saw null still create only
        // one manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CourierSearchFragment_GeneratedInjector) generatedComponent()).injectCourierSearchFragment(UnsafeCasts.<CourierSearchFragment>unsafeCast(this));
    }
  }
}
