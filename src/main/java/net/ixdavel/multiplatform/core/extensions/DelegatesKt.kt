/*
 * Adds a delegate factory on Delegates whose callback receives the new value only when an
 * assignment actually changes it.
 */
@file:JvmName("DelegatesKt")

package net.ixdavel.multiplatform.core.extensions

import kotlin.properties.Delegates
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Execute an onChange function if the value changes
 */
fun <T> Delegates.onChange(
    initialValue: T,
    onChange: (T) -> Unit): ReadWriteProperty<Any?, T> =
    object : ObservableProperty<T>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            // The comparison uses equals after the value is stored, so assigning an equal value
            // stores it without a callback.
            if(oldValue != newValue) {
                onChange(newValue)
            }
        }
    }
