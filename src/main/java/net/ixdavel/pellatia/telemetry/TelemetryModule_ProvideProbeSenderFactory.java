/*
 * Supplies the gRPC-backed probe sender by resolving the context, probe configuration and token
 * repository and handing them to the module's provider method.
 */
package net.ixdavel.pellatia.telemetry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.network.token.AccessTokenRepository;
import net.ixdavel.pellatia.telemetry.probes.ProbeConfig;
import net.ixdavel.telemetry.communication.ProbeSender;

public final class TelemetryModule_ProvideProbeSenderFactory implements Factory<ProbeSender> {

  private final TelemetryModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<ProbeConfig> probeConfigProvider;

  private final Provider<AccessTokenRepository> accessTokenRepositoryProvider;

  public TelemetryModule_ProvideProbeSenderFactory(TelemetryModule module,
      Provider<ContextProvider> contextProvider, Provider<ProbeConfig> probeConfigProvider,
      Provider<AccessTokenRepository> accessTokenRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.probeConfigProvider = probeConfigProvider;
    this.accessTokenRepositoryProvider = accessTokenRepositoryProvider;
  }

  @Override
  public ProbeSender get() {
    // Each call resolves the three dependencies afresh and builds a new sender through the module,
    // without holding any instance.
    return provideProbeSender(module, contextProvider.get(), probeConfigProvider.get(), accessTokenRepositoryProvider.get());
  }

  public static TelemetryModule_ProvideProbeSenderFactory create(TelemetryModule module,
      Provider<ContextProvider> contextProvider, Provider<ProbeConfig> probeConfigProvider,
      Provider<AccessTokenRepository> accessTokenRepositoryProvider) {
    // The static creator only stores the module and providers, and nothing is resolved until get
    // is called.
    return new TelemetryModule_ProvideProbeSenderFactory(module, contextProvider, probeConfigProvider, accessTokenRepositoryProvider);
  }

  public static ProbeSender provideProbeSender(TelemetryModule instance,
      ContextProvider contextProvider, ProbeConfig probeConfig,
      AccessTokenRepository accessTokenRepository) {
    // This throws if the module method returns null, so callers never receive a null sender. The
    // module method takes the host name from the service address's text before its first colon.
    return Preconditions.checkNotNullFromProvides(instance.provideProbeSender(contextProvider, probeConfig, accessTokenRepository));
  }
}
