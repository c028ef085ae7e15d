/*
 * Extension that copies a Location with its heading set to null and every other field kept.
 */
@file:JvmName("LocationUtilsKt")

package net.ixdavel.pellatia.location.utils

import net.ixdavel.multiplatform.core.location.Location

fun Location.clearHeading(): Location =
    Location(provider = provider, timestamp = timestamp, latLng = latLng, altitude = altitude, heading = null, speed = speed, accuracy = accuracy, level = level)
