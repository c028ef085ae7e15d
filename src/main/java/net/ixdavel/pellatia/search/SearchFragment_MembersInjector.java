/*
 * Sets a SearchFragment's measurement unit provider and search view model from two javax.inject
 * providers. The providers are stored at construction, and get() is called on them only when
 * injectMembers runs, once per call.
 */
package net.ixdavel.pellatia.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<MeasurementUnitProvider> measurementUnitProvider;

  private final Provider<SearchViewModel> searchViewModelProvider;

  /**
   * Stores both providers without resolving them, so a null provider only fails later, in
   * injectMembers.
   */
  public SearchFragment_MembersInjector(Provider<MeasurementUnitProvider> measurementUnitProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    this.measurementUnitProvider = measurementUnitProvider;
    this.searchViewModelProvider = searchViewModelProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<MeasurementUnitProvider> measurementUnitProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    return new SearchFragment_MembersInjector(measurementUnitProvider, searchViewModelProvider);
  }

  /**
   * The unit provider is fetched and assigned before the view model; each call fetches both again
   * and overwrites the fields.
   */
  @Override
  public void injectMembers(SearchFragment instance) {
    injectMeasurementUnitProvider(instance, measurementUnitProvider.get());
    injectSearchViewModel(instance, searchViewModelProvider.get());
  }

  public static void injectMeasurementUnitProvider(SearchFragment instance,
      MeasurementUnitProvider measurementUnitProvider) {
    instance.measurementUnitProvider = measurementUnitProvider;
  }

  public static void injectSearchViewModel(SearchFragment instance,
      SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }
}
