/*
 * Fills three fields of a WizardActivity. injectMembers resolves a style provider, the named
 * workflow manager and the wizard workflow from their Providers and assigns each through a static
 * helper. The helpers can also be called one at a time with values already in hand.
 */
package net.ixdavel.pellatia.wizard;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.style.StyleProvider;
import net.ixdavel.pellatia.android.base.workflow.WorkflowManager;
import net.ixdavel.pellatia.wizard.workflow.WizardWorkflow;

public final class WizardActivity_MembersInjector implements MembersInjector<WizardActivity> {
  private final Provider<StyleProvider> styleProvider;

  private final Provider<WorkflowManager> workflowManagerProvider;

  private final Provider<WizardWorkflow> wizardWorkflowProvider;

  public WizardActivity_MembersInjector(Provider<StyleProvider> styleProvider,
      Provider<WorkflowManager> workflowManagerProvider,
      Provider<WizardWorkflow> wizardWorkflowProvider) {
    this.styleProvider = styleProvider;
    this.workflowManagerProvider = workflowManagerProvider;
    this.wizardWorkflowProvider = wizardWorkflowProvider;
  }

  /**
   * create only stores the Providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<WizardActivity> create(Provider<StyleProvider> styleProvider,
      Provider<WorkflowManager> workflowManagerProvider,
      Provider<WizardWorkflow> wizardWorkflowProvider) {
    return new WizardActivity_MembersInjector(styleProvider, workflowManagerProvider, wizardWorkflowProvider);
  }

  @Override
  public void injectMembers(WizardActivity instance) {
    // Fields are set in this order: style, then workflow manager, then workflow. Each Provider is
    // queried once per call.
    WizardActivity_MembersInjector.injectStyleProvider(instance, styleProvider.get());
    WizardActivity_MembersInjector.injectWorkflowManager(instance, workflowManagerProvider.get());
    WizardActivity_MembersInjector.injectWizardWorkflow(instance, wizardWorkflowProvider.get());
  }

  public static void injectStyleProvider(WizardActivity instance, StyleProvider styleProvider) {
    // The field is assigned directly from this class, so the WizardActivity field cannot be
    // private.
    instance.styleProvider = styleProvider;
  }

  /**
   * These annotations record the target field and the "WorkflowManager" qualifier that the
   * injected value must carry.
   */
  @InjectedFieldSignature("net.ixdavel.pellatia.wizard.WizardActivity.workflowManager")
  @Named("WorkflowManager")
  public static void injectWorkflowManager(WizardActivity instance,
      WorkflowManager workflowManager) {
    instance.workflowManager = workflowManager;
  }

  public static void injectWizardWorkflow(WizardActivity instance, WizardWorkflow wizardWorkflow) {
    instance.wizardWorkflow = wizardWorkflow;
  }
}
