/*
 * Dagger factory that supplies the BreakStep-named WizardStep by resolving four Provider
 * dependencies and passing them to BreakInputModule's provides method. The constructor and create
 * only store the module and providers, and nothing is built until get is called. The factory
 * itself keeps no instance, so any reuse comes from the component's scoping.
 */
package net.ixdavel.pellatia.wizard.breaks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.wizard.WizardStep;

public final class BreakInputModule_ProvideBreakListStepFactory implements Factory<WizardStep> {
  private final BreakInputModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<DialogThemeProvider> dialogThemeProvider;

  private final Provider<CurrentActivityProvider> currentActivityProvider;

  private final Provider<CourierRepository> courierRepositoryProvider;

  public BreakInputModule_ProvideBreakListStepFactory(
      BreakInputModule module,
      Provider<ContextProvider> contextProvider,
      Provider<DialogThemeProvider> dialogThemeProvider,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<CourierRepository> courierRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dialogThemeProvider = dialogThemeProvider;
    this.currentActivityProvider = currentActivityProvider;
    this.courierRepositoryProvider = courierRepositoryProvider;
  }

  @Override
  public WizardStep get() {
    // Each call asks every provider for a value in this order and builds a new BreakListStep
    // through the module; the argument order must match the static helper's parameters.
    return provideBreakListStep(module, contextProvider.get(), dialogThemeProvider.get(), currentActivityProvider.get(), courierRepositoryProvider.get());
  }

  public static BreakInputModule_ProvideBreakListStepFactory create(
      BreakInputModule module,
      Provider<ContextProvider> contextProvider,
      Provider<DialogThemeProvider> dialogThemeProvider,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<CourierRepository> courierRepositoryProvider) {
    return new BreakInputModule_ProvideBreakListStepFactory(module, contextProvider, dialogThemeProvider, currentActivityProvider, courierRepositoryProvider);
  }

  /**
   * Static so a component can call the module directly with already-resolved values, without going
   * through the Provider fields.
   */
  public static WizardStep provideBreakListStep(BreakInputModule instance,
      ContextProvider contextProvider, DialogThemeProvider dialogThemeProvider,
      CurrentActivityProvider currentActivityProvider,
      CourierRepository courierRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // because this binding is not nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideBreakListStep(contextProvider, dialogThemeProvider, currentActivityProvider, courierRepository));
  }
}
