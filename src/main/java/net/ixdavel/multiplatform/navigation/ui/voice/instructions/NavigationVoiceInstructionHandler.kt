/*
 * Decides when to speak a navigation voice instruction. It listens to navigation state updates and
 * pulls a context from the provider on each update. The context is dropped while the route is
 * detached or the minimum gap has not passed, and a repeat of the current maneuver is also
 * dropped. Surviving contexts are turned into text, passed through the interceptors and dispatched
 * with a turn-aware stereo balance. The current context and the last timestamp are the shared
 * state that gates later updates.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.time.Time
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateUpdatedListener
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.context.DurationBasedVoiceInstructionStageProvider
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.context.NavigationVoiceInstructionContextProvider
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.context.VoiceInstructionContextProvider

/**
 * This handler takes care of the presentation of new [VoiceInstructionContext]s
 * provided by a [VoiceInstructionContextProvider].
 */
class NavigationVoiceInstructionHandler(
    private val voiceInstructionContextProvider: VoiceInstructionContextProvider,
    private val voiceInstructionStringGenerator: VoiceInstructionStringGenerator,
    private val voiceInstructionDispatcher: VoiceInstructionDispatcher,
    private val navigationSdk: NavigationSdk,
    private val detachStateProvider: RouteDetachStateProvider?,
    private val minTimeBetweenVoiceInstructions: Duration
) : VoiceInstructionHandler, OnNavigationStateUpdatedListener {

    /**
     * Uses the default context provider built on the SDK speed tracker, with no detach provider
     * and a one-second minimum gap.
     */
    constructor(
        navigationSdk: NavigationSdk,
        voiceInstructionStringGenerator: VoiceInstructionStringGenerator,
        voiceInstructionDispatcher: VoiceInstructionDispatcher
    ) : this(
        NavigationVoiceInstructionContextProvider(
            DurationBasedVoiceInstructionStageProvider(navigationSdk.speedTracker),
            navigationSdk
        ),
        voiceInstructionStringGenerator,
        voiceInstructionDispatcher,
        navigationSdk,
        null,
        Duration.fromSeconds(1)
    )

    /**
     * Same defaults as above, but announcements are suppressed while the given provider reports
     * detached.
     */
    constructor(
        navigationSdk: NavigationSdk,
        voiceInstructionStringGenerator: VoiceInstructionStringGenerator,
        voiceInstructionDispatcher: VoiceInstructionDispatcher,
        detachStateProvider: RouteDetachStateProvider,
    ) : this(
        NavigationVoiceInstructionContextProvider(
            DurationBasedVoiceInstructionStageProvider(navigationSdk.speedTracker),
            navigationSdk
        ),
        voiceInstructionStringGenerator,
        voiceInstructionDispatcher,
        navigationSdk,
        detachStateProvider,
        Duration.fromSeconds(1)
    )

    /**
     * Starts false, so updates that arrive after registration are ignored until a caller enables
     * the handler.
     */
    override var enabled: Boolean = false

    private var currentVoiceInstruction: VoiceInstructionContext? = null
        set(value) {
            field = value
            GMLog.d("Setting new $value")
        }

    /**
     * Null until the first accepted instruction. It is set before text generation, so the gap also
     * applies when generation yields nothing.
     */
    private var lastVoiceInstructionTimestamp: Long? = null
    private val audioBalanceProvider = TurnAwareAudioBalanceProvider()

    private val interceptors = mutableSetOf<VoiceInstructionHandler.Interceptor>()

    private val timeSinceLastVoiceInstruction: Duration?
        get() = lastVoiceInstructionTimestamp?.let {
            Duration.fromMilliseconds(Time.currentTimeMs - it)
        }

    /**
     * Detached always blocks. Otherwise, with the last instruction at 1000 ms and the time now
     * 1600 ms, 600 ms is under one second, so it is not ready. A null timestamp counts as ready.
     */
    private val isReadyForNextVoiceInstruction: Boolean
        get() {
            return if (detachStateProvider?.detached == true) {
                false
            } else {
                timeSinceLastVoiceInstruction?.let {
                    it >= minTimeBetweenVoiceInstructions
                } ?: true
            }
        }

    /**
     * Registration happens during construction, so the listener is active as soon as the object
     * exists.
     */
    init {
        navigationSdk.addOnNavigationStateUpdatedListener(this)
    }

    // --- Public API ---------------------------------------------------------------------------------------------------------------------------------------

    override fun addInterceptor(interceptor: VoiceInstructionHandler.Interceptor) {
        interceptors.add(interceptor)
    }

    override fun removeInterceptor(interceptor: VoiceInstructionHandler.Interceptor) {
        interceptors.remove(interceptor)
    }

    // --- Logic --------------------------------------------------------------------------------------------------------------------------------------------

    private fun process() {
        // A missing context returns without touching the timestamp or the current instruction.
        val voiceInstruction = voiceInstructionContextProvider.getVoiceInstructionContext() ?: return

        if (!isReadyForNextVoiceInstruction) {
            GMLog.d("Not ready for next voice instruction - ${timeSinceLastVoiceInstruction?.milliseconds()}ms | $voiceInstruction")
            return
        }

        // The timestamp and the current instruction change only for usable contexts, so rejected
        // repeats do not restart the gap.
        if (isUsable(voiceInstruction)) {
            lastVoiceInstructionTimestamp = Time.currentTimeMs
            currentVoiceInstruction = voiceInstruction
            scheduleVoiceInstruction(voiceInstruction)
        }
    }

    /**
     * Equality ignores stage, so any different maneuver is usable. For the same maneuver, only a
     * lower stage passes, for example current stage 1 and new stage 0. The same or a higher stage
     * is rejected.
     */
    private fun isUsable(voiceInstructionContext: VoiceInstructionContext): Boolean =
        currentVoiceInstruction?.let {
            voiceInstructionContext != it || voiceInstructionContext.stage < it.stage
        } ?: true

    /**
     * A null from the generator or from the interceptor chain drops the instruction silently.
     */
    private fun scheduleVoiceInstruction(voiceInstructionContext: VoiceInstructionContext) {
        voiceInstructionStringGenerator.generate(voiceInstructionContext)?.let { string ->
            processInterceptor(voiceInstructionContext, string)?.let {
                dispatch(voiceInstructionContext, it)
            }
        }
    }

    /**
     * Processes all registered interceptor logic.
     *
     * If one of the interceptors does not proceed, its result string is returned
     * and no further interceptors in the list are processed.
     */
    private fun processInterceptor(voiceInstruction: VoiceInstructionContext, speakableString: String): String? {
        // Each interceptor receives the original string, not the previous interceptor's output. A
        // proceeding result only replaces the candidate, so the last proceeding interceptor's
        // string wins. Interceptors run in set insertion order.
        var processingString: String? = speakableString
        interceptors.forEach {
            val result = it.intercept(voiceInstruction, speakableString)
            val shouldProceed = result.proceed
            val resultString = result.string
            if (shouldProceed) {
                processingString = resultString
            }
            if (!shouldProceed) {
                return resultString
            }
        }

        return processingString
    }

    private fun dispatch(voiceInstructionContext: VoiceInstructionContext, voiceInstructionText: String) {
        GMLog.d("Dispatching new $voiceInstructionText")

        // Empty text is not passed to the dispatcher.
        if (voiceInstructionText.isNotEmpty()) {
            voiceInstructionDispatcher.dispatch(
                voiceInstructionContext = voiceInstructionContext,
                voiceInstructionText = voiceInstructionText,
                balance = audioBalanceProvider.getBalance(voiceInstructionContext)
            ) {
                GMLog.d("Dispatched: $it")
            }
        }
    }

    /**
     * Null states are ignored, as are all updates while disabled.
     */
    override fun onNavigationStateUpdated(navigationState: NavigationState?) {
        if (enabled && navigationState != null) {
            process()
        }
    }
}
