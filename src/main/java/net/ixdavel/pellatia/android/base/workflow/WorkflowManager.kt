package net.ixdavel.pellatia.android.base.workflow

/**
 * Only one workflow is active at a time, per the method docs. currentWorkflow is non-nullable and
 * cannot show absence, so isWorkflowActive reports that.
 */
interface WorkflowManager {
    /**
     * Starts the workflow passed. Manages the current active workflow in the app. Only one workflow
     * can be active at a time.
     */
    fun startWorkflow(workflow: Workflow<*>)

    /**
     * Starts the workflow passed. Manages the current active workflow in the app. Only one workflow
     * can be active at a time.
     */
    fun startWorkflow(workflow: Workflow<*>, onDone: () -> Unit)

    /**
     * Cancels current workflow
     */
    fun cancelCurrentWorkflow()

    /**
     * @return current workflow
     */
    val currentWorkflow: Workflow<*>

    /**
     * @return returns whether there is a active workflow or not
     */
    val isWorkflowActive: Boolean

    /**
     * Handles finish of workflow on back pressed
     *
     * @return true if the current workflow was finished successfully
     */
    fun onBackPressed(): Boolean
}
