/*
 * Dagger factory for the StopGrowlAdapter binding of CheckpointGrowlModule. Each get() fetches a
 * Context from its provider and calls the module's provide method through the static helper, so
 * the helper can also be called directly with a module instance and a Context.
 */
package net.ixdavel.pellatia.growls;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckpointGrowlModule_ProvideCheckpointGrowlAdapterFactory implements Factory<StopGrowlAdapter> {
  private final CheckpointGrowlModule module;

  private final Provider<Context> contextProvider;

  public CheckpointGrowlModule_ProvideCheckpointGrowlAdapterFactory(CheckpointGrowlModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StopGrowlAdapter get() {
    return provideCheckpointGrowlAdapter(module, contextProvider.get());
  }

  public static CheckpointGrowlModule_ProvideCheckpointGrowlAdapterFactory create(
      CheckpointGrowlModule module, Provider<Context> contextProvider) {
    return new CheckpointGrowlModule_ProvideCheckpointGrowlAdapterFactory(module, contextProvider);
  }

  public static StopGrowlAdapter provideCheckpointGrowlAdapter(CheckpointGrowlModule instance,
      Context context) {
    // Throws if the module returns null, because @Provides results are treated as non-nullable
    // unless marked @Nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckpointGrowlAdapter(context));
  }
}
