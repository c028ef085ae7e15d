/*
 * Supplies an AccountInfoDialogUiHandler by calling CourierModule.provideQrCodeUnlockUiHandler
 * with seven dependencies: the current activity source, the dialog theme source, authentication
 * and QR code controllers, an activation handler, a permission request handler and an intent
 * publisher. The module and one provider per dependency are fixed at construction. get resolves
 * all seven and passes them to the static provideQrCodeUnlockUiHandler, which forwards them
 * unchanged and refuses a null handler. The static method can also be called directly when the
 * dependencies are already in hand.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.intent.IntentPublisher;
import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandler;
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider;
import net.ixdavel.pellatia.authentication.activation.ActivationHandler;
import net.ixdavel.pellatia.authentication.qrcode.AccountInfoDialogUiHandler;
import net.ixdavel.pellatia.authentication.qrcode.QrCodeController;
import net.ixdavel.pellatia.security.AuthenticationController;

public final class CourierModule_ProvideQrCodeUnlockUiHandlerFactory implements Factory<AccountInfoDialogUiHandler> {
  /**
   * Module instance whose provideQrCodeUnlockUiHandler does the actual construction; this class
   * adds no logic of its own.
   */
  private final CourierModule module;

  private final Provider<CurrentActivityProvider> currentActivityProvider;

  private final Provider<DialogThemeProvider> dialogThemeProvider;

  private final Provider<AuthenticationController> authenticationControllerProvider;

  private final Provider<QrCodeController> codeControllerProvider;

  private final Provider<ActivationHandler> activationHandlerProvider;

  private final Provider<PermissionRequestHandler> permissionRequestHandlerProvider;

  private final Provider<IntentPublisher> intentPublisherProvider;

  public CourierModule_ProvideQrCodeUnlockUiHandlerFactory(CourierModule module,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<DialogThemeProvider> dialogThemeProvider,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<QrCodeController> codeControllerProvider,
      Provider<ActivationHandler> activationHandlerProvider,
      Provider<PermissionRequestHandler> permissionRequestHandlerProvider,
      Provider<IntentPublisher> intentPublisherProvider) {
    this.module = module;
    this.currentActivityProvider = currentActivityProvider;
    this.dialogThemeProvider = dialogThemeProvider;
    this.authenticationControllerProvider = authenticationControllerProvider;
    this.codeControllerProvider = codeControllerProvider;
    this.activationHandlerProvider = activationHandlerProvider;
    this.permissionRequestHandlerProvider = permissionRequestHandlerProvider;
    this.intentPublisherProvider = intentPublisherProvider;
  }

  /**
   * Each call resolves all seven providers anew, left to right as in the argument list, before the
   * module runs. If a provider throws, the exception propagates and the module is never called.
   * Any sharing of instances comes from the providers or the module, not from this class.
   */
  @Override
  public AccountInfoDialogUiHandler get() {
    return provideQrCodeUnlockUiHandler(module, currentActivityProvider.get(), dialogThemeProvider.get(), authenticationControllerProvider.get(), codeControllerProvider.get(), activationHandlerProvider.get(), permissionRequestHandlerProvider.get(), intentPublisherProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order and storing
   * them without reading any provider.
   */
  public static CourierModule_ProvideQrCodeUnlockUiHandlerFactory create(CourierModule module,
      Provider<CurrentActivityProvider> currentActivityProvider,
      Provider<DialogThemeProvider> dialogThemeProvider,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<QrCodeController> codeControllerProvider,
      Provider<ActivationHandler> activationHandlerProvider,
      Provider<PermissionRequestHandler> permissionRequestHandlerProvider,
      Provider<IntentPublisher> intentPublisherProvider) {
    return new CourierModule_ProvideQrCodeUnlockUiHandlerFactory(module, currentActivityProvider, dialogThemeProvider, authenticationControllerProvider, codeControllerProvider, activationHandlerProvider, permissionRequestHandlerProvider, intentPublisherProvider);
  }

  public static AccountInfoDialogUiHandler provideQrCodeUnlockUiHandler(CourierModule instance,
      CurrentActivityProvider currentActivityProvider, DialogThemeProvider dialogThemeProvider,
      AuthenticationController authenticationController, QrCodeController codeController,
      ActivationHandler activationHandler, PermissionRequestHandler permissionRequestHandler,
      IntentPublisher intentPublisher) {
    // The module's return value goes through checkNotNullFromProvides, which throws a
    // NullPointerException on null instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideQrCodeUnlockUiHandler(currentActivityProvider, dialogThemeProvider, authenticationController, codeController, activationHandler, permissionRequestHandler, intentPublisher));
  }
}
