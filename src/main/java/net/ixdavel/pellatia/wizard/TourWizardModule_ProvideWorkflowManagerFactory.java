/*
 * Supplies the module's WorkflowManager and needs only the module, since that binding takes no
 * dependencies. get calls provideWorkflowManager each time and turns a null result into a
 * NullPointerException.
 */
package net.ixdavel.pellatia.wizard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.android.base.workflow.WorkflowManager;

public final class TourWizardModule_ProvideWorkflowManagerFactory implements Factory<WorkflowManager> {
  private final TourWizardModule module;

  public TourWizardModule_ProvideWorkflowManagerFactory(TourWizardModule module) {
    this.module = module;
  }

  @Override
  public WorkflowManager get() {
    return provideWorkflowManager(module);
  }

  public static TourWizardModule_ProvideWorkflowManagerFactory create(TourWizardModule module) {
    return new TourWizardModule_ProvideWorkflowManagerFactory(module);
  }

  /**
   * Static, so the binding can be built straight from a module instance without a factory.
   */
  public static WorkflowManager provideWorkflowManager(TourWizardModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWorkflowManager());
  }
}
