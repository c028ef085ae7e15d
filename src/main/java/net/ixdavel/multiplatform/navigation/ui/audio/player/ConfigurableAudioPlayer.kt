/*
 * Plays text-to-speech and media jobs one at a time under a priority rule, gated by the provider's
 * enabled flag. Each play method builds a job, attaches the callback and hands it to execute.
 * execute rejects the job when audio is off or a still-running job has higher priority; otherwise
 * it cancels earlier cancelable jobs and queues the new one on a one-thread executor. On that
 * thread the job is wrapped in BlockingAudioJobWrapper, recorded in lastAudioJob and audioJobs,
 * and run while blocking the thread. lastAudioJob is written there and read by callers, hence
 * @Volatile.
 */
package net.ixdavel.multiplatform.navigation.ui.audio.player

import android.content.Context
import android.net.Uri

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfig
import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfigProvider
import net.ixdavel.multiplatform.navigation.ui.audio.media.MediaPlayerJobFactory
import net.ixdavel.multiplatform.navigation.ui.audio.tts.TextToSpeechJobFactory
import net.ixdavel.multiplatform.navigation.ui.audio.player.jobs.BlockingAudioJobWrapper

class ConfigurableAudioPlayer(
    private val context: Context,
    private val audioConfigProvider: AudioConfigProvider
) : AudioPlayer {

    private val audioEnabled: Boolean
        get() = audioConfigProvider.audioConfig.enabled

    @Volatile
    private var lastAudioJob: LastAudioJob? = null
    /**
     * One worker with a one-slot queue and DiscardOldestPolicy: while a job plays, only the newest
     * launch waits, so launching B then C during A drops B silently, though execute returned true
     * for B.
     */
    private val singleThreadContext: ExecutorCoroutineDispatcher = ThreadPoolExecutor(
        1,
        1,
        0,
        TimeUnit.MILLISECONDS,
        LinkedBlockingQueue<Runnable>(1),
        ThreadPoolExecutor.DiscardOldestPolicy()
    ).asCoroutineDispatcher()
    /**
     * Weak references let finished wrappers be collected; cleared entries are pruned by
     * stopPreviousCancelableJobs.
     */
    private val audioJobs: MutableList<WeakReference<AudioJob>> =
        Collections.synchronizedList(mutableListOf())

    override fun execute(
        audioJob: AudioJob,
        priority: Long
    ): Boolean {
        if (!audioEnabled) {
            GMLog.d("All sounds disabled")
            return false
        }

        // This compares against the job already started on the worker; a job still waiting in the
        // queue is not yet in lastAudioJob.
        if (!hasHigherPriority(lastAudioJob, priority)) {
            GMLog.d("Higher priority job[${lastAudioJob?.priority}] running -> skipping new job[$priority]")
            return false
        }

        // stop all previous audio jobs which are cancelable
        stopPreviousCancelableJobs()

        // The dispatcher argument overrides MainScope's main dispatcher, so the blocking run()
        // occupies the worker thread, not the UI thread.
        MainScope().launch(singleThreadContext) {
            val blockingJob = BlockingAudioJobWrapper(audioJob)
            lastAudioJob = LastAudioJob(blockingJob, priority)
            audioJobs.add(WeakReference(blockingJob))

            GMLog.d("Executing $blockingJob with priority[$priority]")
            blockingJob.run()
        }

        return true
    }

    private fun hasHigherPriority(lastAudioJob: LastAudioJob?, priority: Long): Boolean {
        lastAudioJob ?: return true // No running job -> always true
        GMLog.d("$lastAudioJob, nextJobPriority[$priority]")
        // Rejects only when the last job is unfinished and the new priority is strictly lower:
        // with last 5 running, new 3 gives false and new 5 gives true; a completed last job always
        // yields true.
        return !(!lastAudioJob.audioJob.completed && priority < lastAudioJob.priority)
    }

    private fun stopPreviousCancelableJobs() {
        // every entry is inspected; cancelable, finished and collected entries are removed
        synchronized(audioJobs) {
            // Locking the synchronized list's own monitor, which add also takes, keeps this
            // multi-step removal from interleaving with the worker's add; non-cancelable
            // unfinished jobs stay listed and keep playing.
            audioJobs.removeAll { jobReference ->
                val job = jobReference.get() ?: return@removeAll true
                if (job.cancelable && !job.completed) {
                    job.cancel()
                    GMLog.d("Canceling $job")
                }
                job.cancelable || job.completed
            }
        }
    }

    override fun cancelPlayingAudioJob(): Boolean {
        lastAudioJob?.audioJob?.cancel()
        // Returns true whenever a last job exists, even one that had already completed.
        return lastAudioJob?.audioJob?.let {
            true
        } ?: false
    }

    override fun isAudioJobPlaying(): Boolean {
        // False when no job has started yet, including when one is only queued.
        return lastAudioJob?.audioJob?.completed?.not() ?: false
    }

    override fun playTextToSpeech(
        text: String,
        config: AudioConfig?,
        cancelable: Boolean,
        priority: Long,
        callback: AudioJob.Callback?
    ): Boolean {
        // The job is built and given the callback before execute decides, so a rejected job is
        // simply never run and false is returned.
        return TextToSpeechJobFactory.create(
            context,
            text,
            config ?: audioConfigProvider.audioConfig,
            cancelable
        ).apply {
            callback?.let { addCallback(callback) }
        }
            .let {
                execute(it, priority)
            }
    }

    override fun playTextToSpeech(
        resId: Int,
        config: AudioConfig?,
        cancelable: Boolean,
        priority: Long,
        callback: AudioJob.Callback?
    ): Boolean {
        // Resolves the string resource on the calling thread, then follows the text path.
        return context.getString(resId)
            .let { text ->
                playTextToSpeech(text, config, cancelable, priority, callback)
            }
    }

    @Throws(IOException::class)
    override fun playAudioFile(
        uri: Uri,
        config: AudioConfig?,
        cancelable: Boolean,
        priority: Long,
        callback: AudioJob.Callback?
    ): Boolean {
        // Same pattern for a URI; a null config falls back to the provider's config as read at
        // call time.
        return MediaPlayerJobFactory.create(
            context,
            uri,
            config ?: audioConfigProvider.audioConfig,
            cancelable
        ).apply {
            callback?.let { addCallback(callback) }
        }
            .let {
                execute(it, priority)
            }
    }

    @Throws(IOException::class)
    override fun playRawResource(
        restId: Int,
        config: AudioConfig?,
        cancelable: Boolean,
        priority: Long,
        callback: AudioJob.Callback?
    ): Boolean {
        return MediaPlayerJobFactory.create(
            context,
            restId,
            config ?: audioConfigProvider.audioConfig,
            cancelable
        ).apply {
            callback?.let { addCallback(callback) }
        }
            .let {
                execute(it, priority)
            }
    }

    override fun playAsset(
        assetName: String,
        config: AudioConfig?,
        cancelable: Boolean,
        priority: Long,
        callback: AudioJob.Callback?
    ): Boolean {
        return MediaPlayerJobFactory.create(
            context,
            assetName,
            config ?: audioConfigProvider.audioConfig,
            cancelable
        ).apply {
            callback?.let { addCallback(callback) }
        }
            .let {
                execute(it, priority)
            }
    }

    /**
     * Pairs the running wrapper with its submitted priority, which hasHigherPriority compares
     * against.
     */
    private data class LastAudioJob(val audioJob: AudioJob, val priority: Long)
}
