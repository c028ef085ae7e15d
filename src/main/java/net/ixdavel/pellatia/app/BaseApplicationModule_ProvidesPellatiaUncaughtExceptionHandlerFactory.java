/*
 * Hands out the crash handler produced by the module's providesPellatiaUncaughtExceptionHandler.
 * get() forwards to the static method, which invokes the module and checks the result.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.reporting.crash.PellatiaUncaughtExceptionHandler;

/**
 * Dagger factory for PellatiaUncaughtExceptionHandler. This class does not install the handler; it
 * only obtains it from the module.
 */
public final class BaseApplicationModule_ProvidesPellatiaUncaughtExceptionHandlerFactory
    implements Factory<PellatiaUncaughtExceptionHandler> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvidesPellatiaUncaughtExceptionHandlerFactory(
      BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public PellatiaUncaughtExceptionHandler get() {
    // Nothing is cached here, so two get() calls make two module calls. Whether one handler
    // instance is shared depends on the module or on scoping around this factory.
    return providesPellatiaUncaughtExceptionHandler(module);
  }

  public static BaseApplicationModule_ProvidesPellatiaUncaughtExceptionHandlerFactory create(
      BaseApplicationModule module) {
    return new BaseApplicationModule_ProvidesPellatiaUncaughtExceptionHandlerFactory(module);
  }

  public static PellatiaUncaughtExceptionHandler providesPellatiaUncaughtExceptionHandler(
      BaseApplicationModule instance) {
    // A null handler makes this throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPellatiaUncaughtExceptionHandler());
  }
}
