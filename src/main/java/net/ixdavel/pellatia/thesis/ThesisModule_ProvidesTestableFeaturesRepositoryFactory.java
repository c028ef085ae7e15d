/*
 * Builds a FeaturesRepository by taking an Executor and a FeaturesProvider from their providers
 * and passing them to ThesisModule.providesTestableFeaturesRepository. The FeaturesProvider may
 * itself come from the factory that calls provideTestableFeaturesProvider. A new call to the
 * module happens on every get.
 */
package net.ixdavel.pellatia.thesis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixdavel.pellatia.thesis.features.provider.FeaturesProvider;
import net.ixdavel.pellatia.thesis.features.repository.FeaturesRepository;

public final class ThesisModule_ProvidesTestableFeaturesRepositoryFactory implements Factory<FeaturesRepository> {
  private final ThesisModule module;

  private final Provider<Executor> executorProvider;

  private final Provider<FeaturesProvider> featureProvider;

  public ThesisModule_ProvidesTestableFeaturesRepositoryFactory(ThesisModule module,
      Provider<Executor> executorProvider, Provider<FeaturesProvider> featureProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.featureProvider = featureProvider;
  }

  @Override
  public FeaturesRepository get() {
    // The executor is fetched before the features provider, then both go to the static method;
    // nothing is kept between calls.
    return providesTestableFeaturesRepository(module, executorProvider.get(), featureProvider.get());
  }

  public static ThesisModule_ProvidesTestableFeaturesRepositoryFactory create(ThesisModule module,
      Provider<Executor> executorProvider, Provider<FeaturesProvider> featureProvider) {
    return new ThesisModule_ProvidesTestableFeaturesRepositoryFactory(module, executorProvider, featureProvider);
  }

  public static FeaturesRepository providesTestableFeaturesRepository(ThesisModule instance,
      Executor executor, FeaturesProvider featuresProvider) {
    // A null from the module is rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(instance.providesTestableFeaturesRepository(executor, featuresProvider));
  }
}
