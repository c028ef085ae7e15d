package net.ixdavel.pellatia.app;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.app.BaseApplication;
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference;
import net.ixdavel.pellatia.persistence.PreferenceManager;

/**
 * Hilt base of the @HiltAndroidApp PellatiaApplication: owns the singleton component that every
 * activity, fragment and service component hangs under, and fills the application's @Inject
 * fields in onCreate.
 */
public abstract class Hilt_PellatiaApplication extends BaseApplication implements GeneratedComponentManagerHolder {
  /**
   * Dagger writes DaggerPellatiaApplication_HiltComponents_SingletonC from
   * PellatiaApplication_HiltComponents in a compile pass after this class is compiled, so it is
   * reached by name.
   */
  private static final String COMPONENT = "net.ixdavel.pellatia.app.DaggerPellatiaApplication_HiltComponents_SingletonC";

  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      try {
        Object builder = Class.forName(COMPONENT).getMethod("builder").invoke(null);
        builder.getClass().getMethod("applicationContextModule", ApplicationContextModule.class)
            .invoke(builder, new ApplicationContextModule(Hilt_PellatiaApplication.this));
        return builder.getClass().getMethod("build").invoke(builder);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("The Hilt component was not built", e);
      }
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * BaseApplication.onCreate runs first: it registers the instance that PellatiaConfiguration
   * reads (instance id, application id) while the graph builds the injected objects.
   */
  @Override
  public void onCreate() {
    super.onCreate();
    if (!injected) {
      injected = true;
      // Some providers read settings while the graph builds them (the beacon scanner and locator), so
      // the settings store is set up first; PellatiaApplication.initPersistence then hands
      // PreferenceManager its remote-backed provider.
      AndroidPreference preference = new AndroidPreference();
      preference.init(this, R.xml.preferences_overview);
      PreferenceManager.initialize(preference);
      ((PellatiaApplication_GeneratedInjector) generatedComponent()).injectPellatiaApplication(UnsafeCasts.<PellatiaApplication>unsafeCast(this));
    }
  }
}
