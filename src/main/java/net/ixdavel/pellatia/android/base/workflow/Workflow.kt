/*
 * Defines a workflow's lifecycle of execute, cancel, finish and back handling, whose results reach
 * registered listeners.
 */
package net.ixdavel.pellatia.android.base.workflow

interface Workflow<T> {
    /**
     * Gives empty defaults so listeners override only needed callbacks.
     */
    abstract class AbstractStateListener<T> : StateListener<T> {
        override fun onExecute() {}
        override fun onFinish(result: T) {}
        override fun onCancel() {}
    }

    fun execute()
    fun cancel()
    val isFinished: Boolean
    fun onBackPressed(): Boolean
    fun addStateListener(stateListener: StateListener<T>)

    interface StateListener<T> {
        fun onFinish(result: T)
        fun onExecute()
        fun onCancel()
    }
}
