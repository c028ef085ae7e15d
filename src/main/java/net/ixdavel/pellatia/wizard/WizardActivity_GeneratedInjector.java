/*
 * Declares one method that injects the dependencies of a WizardActivity.
 */
package net.ixdavel.pellatia.wizard;

public interface WizardActivity_GeneratedInjector {
  void injectWizardActivity(WizardActivity wizardActivity);
}
