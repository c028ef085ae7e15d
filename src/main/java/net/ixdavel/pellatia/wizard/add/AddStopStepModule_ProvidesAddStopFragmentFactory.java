/*
 * Dagger factory that exposes the module's provides method as a Factory of AddStopStep. Each call
 * to get() pulls the four dependencies fresh from their Providers and passes them to the static
 * method. That method calls the module and rejects a null result. This class caches nothing, so
 * every get() call runs the module method again and returns whatever it builds.
 */
package net.ixdavel.pellatia.wizard.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.ui.AutoCompletePlaceSearchEntryProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddStopStepModule_ProvidesAddStopFragmentFactory implements Factory<AddStopStep> {
  // The module instance is kept because providesAddStopFragment is an instance method of the
  // module.
  private final AddStopStepModule module;

  private final Provider<DialogThemeProvider> themeProvider;

  private final Provider<CurrentActivityProvider> currentActivityProvider;

  private final Provider<CourierRepository> courierRepositoryProvider;

  private final Provider<AutoCompletePlaceSearchEntryProvider> autoCompleteEntryProvider;

  public AddStopStepModule_ProvidesAddStopFragmentFactory(AddStopStepModule module,
      Provider<DialogThemeProvider> themeProvider,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<CourierRepository> courierRepositoryProvider,
      Provider<AutoCompletePlaceSearchEntryProvider> autoCompleteEntryProvider) {
    this.module = module;
    this.themeProvider = themeProvider;
    this.currentActivityProvider = currentActivityProvider;
    this.courierRepositoryProvider = courierRepositoryProvider;
    this.autoCompleteEntryProvider = autoCompleteEntryProvider;
  }

  @Override
  public AddStopStep get() {
    // Each Provider.get() runs on every call, in the order the static method expects: theme,
    // activity, repository, auto-complete provider.
    return providesAddStopFragment(module, themeProvider.get(), currentActivityProvider.get(), courierRepositoryProvider.get(), autoCompleteEntryProvider.get());
  }

  // Static entry point that only forwards to the constructor, with the same argument order.
  public static AddStopStepModule_ProvidesAddStopFragmentFactory create(AddStopStepModule module,
      Provider<DialogThemeProvider> themeProvider,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<CourierRepository> courierRepositoryProvider,
      Provider<AutoCompletePlaceSearchEntryProvider> autoCompleteEntryProvider) {
    return new AddStopStepModule_ProvidesAddStopFragmentFactory(module, themeProvider, currentActivityProvider, courierRepositoryProvider, autoCompleteEntryProvider);
  }

  // Resolved dependencies can be passed in directly here, without going through Providers.
  public static AddStopStep providesAddStopFragment(AddStopStepModule module,
      DialogThemeProvider themeProvider, CurrentActivityProvider currentActivityProvider,
      CourierRepository courierRepository,
      AutoCompletePlaceSearchEntryProvider autoCompleteEntryProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null step.
    return Preconditions.checkNotNullFromProvides(module.providesAddStopFragment(themeProvider, currentActivityProvider, courierRepository, autoCompleteEntryProvider));
  }
}
