/*
 * Dagger factory that produces DestinationStep instances for the component. The constructor and
 * create only hold the module and five Provider references. Values are resolved when get is
 * called, in the same order as the module method's parameters, and are then handed to the static
 * helper. The factory keeps no built step, so every get call returns a fresh object, and singleton
 * reuse depends on the component wrapping this factory.
 */
package net.ixdavel.pellatia.wizard.destination;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.ui.AutoCompletePlaceSearchEntryProvider;
import net.ixdavel.pellatia.wizard.destination.repository.FavoriteDestinationRepository;

public final class DestinationStepModule_ProvideDestinationStepFactory implements Factory<DestinationStep> {
  /**
   * The module instance whose provides method performs the actual construction; it must be
   * non-null because the helper calls it directly.
   */
  private final DestinationStepModule module;

  private final Provider<DialogThemeProvider> dialogThemeProvider;

  private final Provider<CurrentActivityProvider> currentActivityProvider;

  private final Provider<CourierRepository> courierRepositoryProvider;

  private final Provider<FavoriteDestinationRepository> favoriteDestinationRepositoryProvider;

  private final Provider<AutoCompletePlaceSearchEntryProvider> autoCompletePlaceSearchEntryProvider;

  public DestinationStepModule_ProvideDestinationStepFactory(
      DestinationStepModule module,
      Provider<DialogThemeProvider> dialogThemeProvider,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<CourierRepository> courierRepositoryProvider,
      Provider<FavoriteDestinationRepository> favoriteDestinationRepositoryProvider,
      Provider<AutoCompletePlaceSearchEntryProvider> autoCompletePlaceSearchEntryProvider) {
    this.module = module;
    this.dialogThemeProvider = dialogThemeProvider;
    this.currentActivityProvider = currentActivityProvider;
    this.courierRepositoryProvider = courierRepositoryProvider;
    this.favoriteDestinationRepositoryProvider = favoriteDestinationRepositoryProvider;
    this.autoCompletePlaceSearchEntryProvider = autoCompletePlaceSearchEntryProvider;
  }

  @Override
  public DestinationStep get() {
    // Resolves all five dependencies on every call, even if a provider is expensive, since none of
    // the resolved values are cached here.
    return provideDestinationStep(module, dialogThemeProvider.get(), currentActivityProvider.get(), courierRepositoryProvider.get(), favoriteDestinationRepositoryProvider.get(), autoCompletePlaceSearchEntryProvider.get());
  }

  public static DestinationStepModule_ProvideDestinationStepFactory create(
      DestinationStepModule module,
      Provider<DialogThemeProvider> dialogThemeProvider,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<CourierRepository> courierRepositoryProvider,
      Provider<FavoriteDestinationRepository> favoriteDestinationRepositoryProvider,
      Provider<AutoCompletePlaceSearchEntryProvider> autoCompletePlaceSearchEntryProvider) {
    return new DestinationStepModule_ProvideDestinationStepFactory(module, dialogThemeProvider, currentActivityProvider, courierRepositoryProvider, favoriteDestinationRepositoryProvider, autoCompletePlaceSearchEntryProvider);
  }

  /**
   * Static entry point that accepts already-resolved values, so a component can build the step
   * without going through the Provider fields.
   */
  public static DestinationStep provideDestinationStep(DestinationStepModule instance,
      DialogThemeProvider dialogThemeProvider, CurrentActivityProvider currentActivityProvider,
      CourierRepository courierRepository,
      FavoriteDestinationRepository favoriteDestinationRepository,
      AutoCompletePlaceSearchEntryProvider autoCompletePlaceSearchEntryProvider) {
    // A null result from the module triggers a NullPointerException, so the binding can never
    // yield null.
    return Preconditions.checkNotNullFromProvides(instance.provideDestinationStep(dialogThemeProvider, currentActivityProvider, courierRepository, favoriteDestinationRepository, autoCompletePlaceSearchEntryProvider));
  }
}
