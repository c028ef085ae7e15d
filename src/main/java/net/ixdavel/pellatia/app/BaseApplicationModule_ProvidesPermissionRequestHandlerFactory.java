/*
 * Builds the PermissionRequestHandler from a list of PermissionRequestValidator objects. get()
 * pulls the list from its provider, then hands it with the module to the static
 * providesPermissionRequestHandler, which calls the module method and refuses a null result.
 * create() is a static shortcut for the constructor.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandler;
import net.ixdavel.pellatia.android.base.permission.PermissionRequestValidator;

public final class BaseApplicationModule_ProvidesPermissionRequestHandlerFactory
    implements Factory<PermissionRequestHandler> {
  private final BaseApplicationModule module;

  /**
   * Resolved again in each get() call, so a list binding that yields new lists is read afresh each
   * time rather than fixed at construction.
   */
  private final Provider<List<PermissionRequestValidator>> permissionRequestValidatorsProvider;

  public BaseApplicationModule_ProvidesPermissionRequestHandlerFactory(
      BaseApplicationModule module,
      Provider<List<PermissionRequestValidator>> permissionRequestValidatorsProvider) {
    this.module = module;
    this.permissionRequestValidatorsProvider = permissionRequestValidatorsProvider;
  }

  @Override
  public PermissionRequestHandler get() {
    return providesPermissionRequestHandler(
        module, permissionRequestValidatorsProvider.get());
  }

  public static BaseApplicationModule_ProvidesPermissionRequestHandlerFactory create(
      BaseApplicationModule module,
      Provider<List<PermissionRequestValidator>> permissionRequestValidatorsProvider) {
    return new BaseApplicationModule_ProvidesPermissionRequestHandlerFactory(
        module, permissionRequestValidatorsProvider);
  }

  public static PermissionRequestHandler providesPermissionRequestHandler(
      BaseApplicationModule instance,
      List<PermissionRequestValidator> permissionRequestValidators) {
    // The list is passed through untouched, so any handling of an empty list is left to the module
    // method. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.providesPermissionRequestHandler(permissionRequestValidators));
  }
}
