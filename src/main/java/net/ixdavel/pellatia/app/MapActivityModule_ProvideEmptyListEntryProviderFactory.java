/*
 * Exposes MapActivityModule.provideEmptyListEntryProvider through Dagger's Factory interface. On
 * each get() it resolves the favourite destination repository and passes it, with the stored
 * module, to the static proxy, which rejects a null result.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.search.SearchViewModel;
import net.ixdavel.pellatia.wizard.steps.destination.repository.FavoriteDestinationRepository;

public final class MapActivityModule_ProvideEmptyListEntryProviderFactory
    implements Factory<SearchViewModel.EmptyListEntryProvider> {
  private final MapActivityModule module;

  private final Provider<FavoriteDestinationRepository> favoriteDestinationRepositoryProvider;

  public MapActivityModule_ProvideEmptyListEntryProviderFactory(
      MapActivityModule module,
      Provider<FavoriteDestinationRepository> favoriteDestinationRepositoryProvider) {
    this.module = module;
    this.favoriteDestinationRepositoryProvider = favoriteDestinationRepositoryProvider;
  }

  /**
   * Builds a new FavoritesEmptyListEntryProvider on every call; this class keeps no instance
   * between calls.
   */
  @Override
  public SearchViewModel.EmptyListEntryProvider get() {
    return provideEmptyListEntryProvider(module, favoriteDestinationRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor; the repository provider stays unresolved until get().
   */
  public static MapActivityModule_ProvideEmptyListEntryProviderFactory create(
      MapActivityModule module,
      Provider<FavoriteDestinationRepository> favoriteDestinationRepositoryProvider) {
    return new MapActivityModule_ProvideEmptyListEntryProviderFactory(
        module, favoriteDestinationRepositoryProvider);
  }

  /**
   * Proxies {@link
   * MapActivityModule#provideEmptyListEntryProvider(FavoriteDestinationRepository)}.
   */
  public static SearchViewModel.EmptyListEntryProvider provideEmptyListEntryProvider(
      MapActivityModule instance,
      FavoriteDestinationRepository favoriteDestinationRepository) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // search view model.
    return Preconditions.checkNotNullFromProvides(
        instance.provideEmptyListEntryProvider(favoriteDestinationRepository));
  }
}
