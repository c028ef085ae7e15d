package net.ixdavel.multiplatform.navigation

/**
 * This class can be used to check if a certain piece of code runs in the main thread.
 */
interface ThreadChecker {

    /**
     * Returns boolean states if current thread is main thread.
     */
    fun isMainThread() : Boolean
}
