/*
 * Plays one asset sound per call through a fresh MediaPlayer, returning early while the previous
 * player still plays. The synchronized method and the completion listener share mediaPlayer; on
 * any exception the player is released and cleared, and the exception goes to GMLog.e.
 */
package com.ixdavel.pellatia.neighbour.notification

import android.content.Context
import android.media.MediaPlayer
import net.ixdavel.multiplatform.core.logging.GMLog

/**
 * Plays a sound from the app's assets when a neighbour notification arrives. A sound still
 * playing is not interrupted.
 */
class MediaPlayerNotificationPlayer(private val context: Context, private val assetName: String) {

    private var mediaPlayer: MediaPlayer? = null

    @Synchronized
    fun playNotification() {
        if (mediaPlayer?.isPlaying == true) return
        try {
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            mediaPlayer?.apply {
                context.assets.openFd(assetName).use { setDataSource(it.fileDescriptor, it.startOffset, it.length) }
                // Clears the field only if no newer player has replaced it.
                setOnCompletionListener { it.release(); if (mediaPlayer === it) mediaPlayer = null }
                prepare()
                start()
            }
        } catch (e: Exception) {
            mediaPlayer?.release()
            mediaPlayer = null
            GMLog.e(e)
        }
    }
}
