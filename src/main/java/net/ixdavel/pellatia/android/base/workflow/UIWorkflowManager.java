/*
 * Keeps at most one running Workflow. Starting a new one cancels the current one, registers this
 * manager as its state listener and executes it. When the workflow reports finish or cancel
 * through the listener callbacks, the active reference is cleared and the optional onDone callback
 * is invoked. Back presses are forwarded to the active workflow, which is cancelled when it does
 * not consume them.
 */
package net.ixdavel.pellatia.android.base.workflow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.ixdavel.multiplatform.core.logging.GMLog;

public class UIWorkflowManager extends Workflow.AbstractStateListener implements WorkflowManager
{
    /**
     * Null means no workflow is running; isWorkflowActive depends on that.
     */
    private Workflow      activeWorkflow;
    private Function0<Unit> activeOnDone;

    @Override
    public void startWorkflow(Workflow workflow)
    {
        if (isWorkflowActive()) {
            cancelCurrentWorkflow();
        }
        GMLog.INSTANCE.d("Executing workflow");
        activeOnDone = null;
        activeWorkflow = workflow;
        activeWorkflow.addStateListener(this);
        workflow.execute();
    }

    /**
     * activeOnDone stays set until another workflow is started. The one-argument overload clears
     * it, so a later workflow does not trigger it.
     */
    @Override
    public void startWorkflow(Workflow<?> activeWorkflow, Function0<Unit> activeOnDone)
    {
        if (isWorkflowActive()) {
            cancelCurrentWorkflow();
        }
        GMLog.INSTANCE.d("Executing workflow");
        this.activeWorkflow = activeWorkflow;
        this.activeWorkflow.addStateListener(this);
        this.activeOnDone = activeOnDone;
        this.activeWorkflow.execute();
    }

    @Override
    public boolean isWorkflowActive()
    {
        return activeWorkflow != null;
    }

    @Override
    public Workflow getCurrentWorkflow()
    {
        return activeWorkflow;
    }

    @Override
    public void cancelCurrentWorkflow()
    {
        if (activeWorkflow != null) {
            GMLog.INSTANCE.d("Canceling workflow");
            activeWorkflow.cancel();
            // Cleared directly, so the manager counts as idle even before the workflow reports
            // back.
            activeWorkflow = null;
        }
    }

    @Override
    public boolean onBackPressed()
    {

        // True means the workflow consumed the back press; otherwise it is cancelled and false
        // lets the caller handle back itself.
        if (!activeWorkflow.onBackPressed()) {
            cancelCurrentWorkflow();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onFinish(Object payload)
    {
        // Finish and cancel treat onDone the same way, and the payload is ignored.
        activeWorkflow = null;
        if (activeOnDone != null) {
            activeOnDone.invoke();
        }
    }

    @Override
    public void onCancel()
    {
        activeWorkflow = null;
        if (activeOnDone != null) {
            activeOnDone.invoke();
        }
    }
}
