/*
 * A list that drops its oldest element before appending once it is over its bound.
 */
package net.ixdavel.pellatia.navigation.emergencylane.detection.strategies.util

class LimitedList<T>(val size: Int) {

    val list = mutableListOf<T>()

    fun add(t: T) {
        // Removal starts only after size is exceeded, so the list holds up to size+1 elements, for
        // example 31 for size 30.
        if (list.size > size) {
            list.removeAt(0)
        }
        list.add(t)
    }

    operator fun get(index: Int): T? {
        return list.getOrNull(index)
    }

    fun last(): T = list.last()

    val lastIndex: Int = size - 1

    override fun toString(): String {
        return list.toString()
    }

    companion object {

        fun <T> limitedListOf(limit: Int): LimitedList<T> {
            return LimitedList(limit)
        }
    }
}
