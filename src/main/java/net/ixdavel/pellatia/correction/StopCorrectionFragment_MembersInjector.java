/*
 * Fills the two injected fields of StopCorrectionFragment from Providers, calling get() on each
 * provider every time injectMembers runs.
 */
package net.ixdavel.pellatia.correction;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.infrastructure.PlaceDataSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StopCorrectionFragment_MembersInjector implements MembersInjector<StopCorrectionFragment> {
  private final Provider<StopCorrectionLayer> checkpointCorrectionLayerProvider;

  private final Provider<PlaceDataSource> placeDataSourceProvider;

  public StopCorrectionFragment_MembersInjector(
      Provider<StopCorrectionLayer> checkpointCorrectionLayerProvider,
      Provider<PlaceDataSource> placeDataSourceProvider) {
    this.checkpointCorrectionLayerProvider = checkpointCorrectionLayerProvider;
    this.placeDataSourceProvider = placeDataSourceProvider;
  }

  // Factory that only wraps the two providers.
  public static MembersInjector<StopCorrectionFragment> create(
      Provider<StopCorrectionLayer> checkpointCorrectionLayerProvider,
      Provider<PlaceDataSource> placeDataSourceProvider) {
    return new StopCorrectionFragment_MembersInjector(checkpointCorrectionLayerProvider, placeDataSourceProvider);
  }

  // Injects the layer before the data source; whether instances are shared across fragments
  // depends on the providers' scope.
  @Override
  public void injectMembers(StopCorrectionFragment instance) {
    injectCheckpointCorrectionLayer(instance, checkpointCorrectionLayerProvider.get());
    injectPlaceDataSource(instance, placeDataSourceProvider.get());
  }

  // These static setters write the fragment's fields directly, so those fields must stay
  // non-private.
  public static void injectCheckpointCorrectionLayer(StopCorrectionFragment instance,
      StopCorrectionLayer checkpointCorrectionLayer) {
    instance.checkpointCorrectionLayer = checkpointCorrectionLayer;
  }

  public static void injectPlaceDataSource(StopCorrectionFragment instance,
      PlaceDataSource placeDataSource) {
    instance.placeDataSource = placeDataSource;
  }
}
