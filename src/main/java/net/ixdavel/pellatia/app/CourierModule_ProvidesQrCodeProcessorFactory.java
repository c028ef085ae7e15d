/*
 * Builds a QrCodeController through the module's providesQrCodeProcessor from the PELLATIA and
 * courier configs, an AuthenticationController and an ActivationHandler. The factory holds one
 * provider for each of these four. On get() it resolves them all and passes them, with the module,
 * to the static method, which calls the module and rejects a null result. If a provider throws,
 * the providers after it are not resolved and no controller is built.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.login.enterprise.activation.ActivationHandler;
import net.ixdavel.pellatia.login.enterprise.qrcode.QrCodeController;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

public final class CourierModule_ProvidesQrCodeProcessorFactory implements Factory<QrCodeController> {

  private final CourierModule module;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  private final Provider<CourierConfig> courierConfigProvider;

  private final Provider<AuthenticationController> authenticationControllerProvider;

  /**
   * Provider yielding the ActivationHandler, which is passed last to the module method.
   */
  private final Provider<ActivationHandler> activationHandlerProvider;

  /**
   * Keeps the four providers without resolving any of them, so construction does no work and
   * failures appear only when get() runs.
   */
  public CourierModule_ProvidesQrCodeProcessorFactory(CourierModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider, Provider<CourierConfig> courierConfigProvider,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<ActivationHandler> activationHandlerProvider) {
    this.module = module;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.courierConfigProvider = courierConfigProvider;
    this.authenticationControllerProvider = authenticationControllerProvider;
    this.activationHandlerProvider = activationHandlerProvider;
  }

  /**
   * Resolves four dependencies left to right: PELLATIA config, courier config, authentication
   * controller, activation handler. The activation handler is whatever the ActivationHandler
   * binding yields in the enclosing component.
   */
  @Override public QrCodeController get() {
    return providesQrCodeProcessor(module, pellatiaConfigProvider.get(), courierConfigProvider.get(), authenticationControllerProvider.get(), activationHandlerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it takes the same five arguments in the same order and
   * adds no checks.
   */
  public static CourierModule_ProvidesQrCodeProcessorFactory create(CourierModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider, Provider<CourierConfig> courierConfigProvider,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<ActivationHandler> activationHandlerProvider) {
    return new CourierModule_ProvidesQrCodeProcessorFactory(module, pellatiaConfigProvider, courierConfigProvider, authenticationControllerProvider, activationHandlerProvider);
  }

  public static QrCodeController providesQrCodeProcessor(CourierModule instance,
      PellatiaConfig pellatiaConfig, CourierConfig courierConfig,
      AuthenticationController authenticationController, ActivationHandler activationHandler) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesQrCodeProcessor(pellatiaConfig, courierConfig, authenticationController, activationHandler));
  }
}
