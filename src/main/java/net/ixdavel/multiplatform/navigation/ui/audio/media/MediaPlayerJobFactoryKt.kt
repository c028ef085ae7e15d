@file:JvmName("MediaPlayerJobFactoryKt")

package net.ixdavel.multiplatform.navigation.ui.audio.media

import android.media.MediaPlayer
import android.os.Build

/**
 * Returns device name associated if available (from Android Q)
 */
fun MediaPlayer.routedDeviceName(): String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { routedDevice?.productName?.toString() } else null
