/*
 * Builds a UserCountRepository by collecting a Handler, an Executor, a NavigationSdk, a
 * UserCountProvider and a FeaturesRepository from their providers and handing them to
 * ThesisModule.provideUserCountRepository. Two of its inputs are themselves module results, so
 * this factory sits at the end of a chain that first produces the user count provider and the
 * features repository. Every get repeats the whole fetch and delegation, and a null repository
 * from the module is turned into an exception.
 */
package net.ixdavel.pellatia.thesis;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.thesis.features.repository.FeaturesRepository;
import net.ixdavel.pellatia.thesis.usercount.provider.UserCountProvider;
import net.ixdavel.pellatia.thesis.usercount.repository.UserCountRepository;

public final class ThesisModule_ProvideUserCountRepositoryFactory implements Factory<UserCountRepository> {
  private final ThesisModule module;

  /**
   * The Handler and Executor supplied here reach the repository unchanged; the factory does not
   * decide which thread or looper they use.
   */
  private final Provider<Handler> handlerProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<UserCountProvider> userCountProvider;

  private final Provider<FeaturesRepository> featuresRepositoryProvider;

  public ThesisModule_ProvideUserCountRepositoryFactory(ThesisModule module,
      Provider<Handler> handlerProvider, Provider<Executor> executorProvider,
      Provider<NavigationSdk> navigationSdkProvider, Provider<UserCountProvider> userCountProvider,
      Provider<FeaturesRepository> featuresRepositoryProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.executorProvider = executorProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.userCountProvider = userCountProvider;
    this.featuresRepositoryProvider = featuresRepositoryProvider;
  }

  @Override
  public UserCountRepository get() {
    // The five providers are read in argument order before the module method runs, so a failure in
    // any provider stops the build before the repository is created.
    return provideUserCountRepository(module, handlerProvider.get(), executorProvider.get(), navigationSdkProvider.get(), userCountProvider.get(), featuresRepositoryProvider.get());
  }

  public static ThesisModule_ProvideUserCountRepositoryFactory create(ThesisModule module,
      Provider<Handler> handlerProvider, Provider<Executor> executorProvider,
      Provider<NavigationSdk> navigationSdkProvider, Provider<UserCountProvider> userCountProvider,
      Provider<FeaturesRepository> featuresRepositoryProvider) {
    return new ThesisModule_ProvideUserCountRepositoryFactory(module, handlerProvider, executorProvider, navigationSdkProvider, userCountProvider, featuresRepositoryProvider);
  }

  public static UserCountRepository provideUserCountRepository(ThesisModule instance,
      Handler handler, Executor executor, NavigationSdk navigationSdk,
      UserCountProvider userCountProvider, FeaturesRepository featuresRepository) {
    // checkNotNullFromProvides guarantees a non-null UserCountRepository or an exception, never a
    // silent null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserCountRepository(handler, executor, navigationSdk, userCountProvider, featuresRepository));
  }
}
