/*
 * Builds a SearchViewModel on demand. get pulls a PlaceSearchEntryProvider from its Provider at
 * call time and passes it to the module's provideSearchViewModel. It fails with a
 * NullPointerException if that method returns null. Nothing is cached, so each get calls the
 * module again.
 */
package net.ixdavel.pellatia.wizard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.search.SearchViewModel;
import net.ixdavel.pellatia.ui.PlaceSearchEntryProvider;

public final class TourWizardModule_ProvideSearchViewModelFactory implements Factory<SearchViewModel> {
  private final TourWizardModule module;

  private final Provider<PlaceSearchEntryProvider> placeSearchEntryProvider;

  public TourWizardModule_ProvideSearchViewModelFactory(TourWizardModule module,
      Provider<PlaceSearchEntryProvider> placeSearchEntryProvider) {
    this.module = module;
    this.placeSearchEntryProvider = placeSearchEntryProvider;
  }

  @Override
  public SearchViewModel get() {
    return provideSearchViewModel(module, placeSearchEntryProvider.get());
  }

  /**
   * create and the constructor only store their arguments; no provider is queried until get.
   */
  public static TourWizardModule_ProvideSearchViewModelFactory create(TourWizardModule module,
      Provider<PlaceSearchEntryProvider> placeSearchEntryProvider) {
    return new TourWizardModule_ProvideSearchViewModelFactory(module, placeSearchEntryProvider);
  }

  public static SearchViewModel provideSearchViewModel(TourWizardModule instance,
      PlaceSearchEntryProvider placeSearchEntryProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchViewModel(placeSearchEntryProvider));
  }
}
