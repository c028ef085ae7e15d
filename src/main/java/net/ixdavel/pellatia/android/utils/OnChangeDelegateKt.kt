/*
 * Builds a delegated property that calls back with the new value only when it really changes.
 */
package net.ixdavel.pellatia.android.utils

import kotlin.properties.Delegates
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T> Delegates.onChange(initialValue: T, onChange: (T) -> Unit): ReadWriteProperty<Any?, T> =
    object : ObservableProperty<T>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            // Uses equals, so assigning an equal value, like the same string again, triggers
            // nothing.
            if (oldValue != newValue) onChange(newValue)
        }
    }
