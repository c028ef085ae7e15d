/*
 * Returns the WorkflowManager made by BaseMapActivityModule.provideWorkflowManager. That method
 * takes no arguments, so the factory holds only the module and has no providers to resolve.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.android.base.workflow.WorkflowManager;

public final class BaseMapActivityModule_ProvideWorkflowManagerFactory implements Factory<WorkflowManager> {
  private final BaseMapActivityModule module;

  public BaseMapActivityModule_ProvideWorkflowManagerFactory(BaseMapActivityModule module) {
    this.module = module;
  }

  @Override
  public WorkflowManager get() {
    return provideWorkflowManager(module);
  }

  public static BaseMapActivityModule_ProvideWorkflowManagerFactory create(
      BaseMapActivityModule module) {
    return new BaseMapActivityModule_ProvideWorkflowManagerFactory(module);
  }

  public static WorkflowManager provideWorkflowManager(BaseMapActivityModule module) {
    // Each call reaches the module afresh; a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideWorkflowManager());
  }
}
