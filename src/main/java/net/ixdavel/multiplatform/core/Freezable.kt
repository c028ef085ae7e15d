package net.ixdavel.multiplatform.core

/**
 * Base for objects that may be passed between threads; [freezeObject] does nothing.
 */
abstract class Freezable {
    /**
     * It has no effect, so calling it any number of times changes nothing.
     */
    fun freezeObject() {}
}
