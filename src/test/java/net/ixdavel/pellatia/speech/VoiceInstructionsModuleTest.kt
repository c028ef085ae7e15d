/*
 * Exercises VoiceInstructionsModule and AudioModule against Robolectric's TextToSpeech shadow and
 * the real PreferenceManager, with the three audio preferences set to spoken instructions before
 * each test and the manager torn down after it. Interface collaborators such as AudioPlayer,
 * NavigationSdk, NavigationEventHandler and SpeedTracker are faked through proxy(), which routes
 * every call by method name to a lambda, so a test answers only the methods it needs and returns
 * null for all others. Listeners captured by those proxies are then invoked by hand to play
 * navigation events, and results are read from the proxies' records and the shadow engine.
 */
package net.ixdavel.pellatia.speech

import android.app.Application
import android.content.Context
import android.speech.tts.TextToSpeech

import java.lang.reflect.Proxy
import java.util.Locale

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.RoutableFactory
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.vehicle.Templates
import net.ixdavel.multiplatform.navigation.model.TurnCommand
import net.ixdavel.multiplatform.navigation.model.TurnInfo
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioJob
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider
import net.ixdavel.multiplatform.navigation.ui.locale.LocaleProvider
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.activity.LoggedInCourier
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference
import net.ixdavel.pellatia.audio.AudioModule
import net.ixdavel.pellatia.audio.PreferencesAudioConfigProvider
import net.ixdavel.pellatia.persistence.PreferenceManager

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import net.ixdavel.multiplatform.navigation.ui.audio.AudioComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech

import net.ixdavel.pellatia.core.common.R as CommonR
import net.ixdavel.pellatia.feature.navigation.R as NavigationR

/**
 * Voice guidance as the singleton graph wires it: AudioModule builds the player on the Android
 * TextToSpeech engine with the preference-driven audio config, VoiceInstructionsModule hands each
 * instruction to it and switches the handler with the two audio settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceInstructionsModuleTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Offers no activity context, so anything built from it works with the application context
     * only.
     */
    private val contextProvider = object : ContextProvider {
        override fun getApplicationContext(): Context = context
        override fun getActivityContext(): Context? = null
    }
    /**
     * Filled by the event handler proxy when the voice handler registers for navigation stops.
     */
    private val stoppedListeners = mutableListOf<NavigationEventHandler.OnNavigationStoppedListener>()
    /**
     * Counted by the audio player proxy; JUnit makes a fresh test instance per test, so it starts
     * at zero each time.
     */
    private var cancelCalls = 0

    /**
     * java.lang.reflect.Proxy implements only interfaces, so type must be one. The lambda's result
     * becomes the call's return value, so any called method with a primitive return type must get
     * a non-null value, or the proxy throws; that is why the fakes answer true.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args)
        })

    @Before
    fun setUp() {
        // AudioComponent keeps the first player of the JVM (an earlier test's app graph may have made it):
        // let AudioModule build this test's own.
        AudioComponent::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // Loads the app's preference definitions before any value is stored.
        PreferenceManager.initialize(AndroidPreference().apply { init(context, R.xml.preferences_overview) })
        // Audio on, spoken instructions on and notification-only off, so each test starts in
        // spoken mode and the handler is enabled.
        PreferenceManager.storeBoolean(CommonR.string.key_settings_audio_enabled, true)
        PreferenceManager.storeBoolean(NavigationR.string.key_settings_audio_navigation_instructions, true)
        PreferenceManager.storeBoolean(NavigationR.string.key_settings_navigation_instructions_notification_only, false)
    }

    @After
    fun tearDown() = PreferenceManager.tearDown()

    @Test
    fun instructionIsSpokenThroughTextToSpeech() {
        // Registers German as available with the shadow engine before the handler that uses the
        // German locale is built.
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMANY)
        val audioModule = AudioModule()
        val configProvider = PreferencesAudioConfigProvider(contextProvider)
        val textToSpeechHandler = audioModule.providesTextToSpeechHandler(contextProvider, object : LocaleProvider {
            override fun getLocale() = Locale.GERMANY
        })
        val audioPlayer = audioModule.providesAudioPlayer(contextProvider, configProvider, textToSpeechHandler)
        // Runs the main-looper tasks queued while the handler and player were built, so their
        // setup is done before anything is dispatched.
        ShadowLooper.idleMainLooper()

        // A left turn 200 m ahead, put into words for the German locale and handed to the player.
        val module = VoiceInstructionsModule()
        // A 200 m, 15 s left-turn instruction onto a named street.
        val instruction = VoiceInstructionContext(
            Length.fromMeters(200.0), Duration.fromSeconds(15), 1, LatLng(52.3759, 9.7320),
            TurnInfo(TurnCommand.LEFT, leadsToStreetName = "Georgstraße")
        )
        // generate returns a nullable String, and !! makes the test fail at once if no text is
        // produced.
        val text = module.providerVoiceInstructionStringGenerator(object : LocaleProvider {
            override fun getLocale() = Locale.GERMANY
        }).generate(instruction)!!
        // Dispatched with the callback ignored; this test only follows the text to the engine.
        module.provideVoiceInstructionDispatcher(audioPlayer, configProvider).dispatch(instruction, text, 0f) {}

        // The player runs its jobs on its own thread: wait for the engine to get the sentence.
        val textToSpeech: TextToSpeech = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // Polls because the player works on its own thread; the sentence reaches the engine
        // through synthesizeToFile, which the shadow records.
        LoggedInCourier.until("the engine gets the sentence") { shadowOf(textToSpeech).lastSynthesizeToFileText != null }
        assertEquals(text, shadowOf(textToSpeech).lastSynthesizeToFileText)
        // The German word for "left" shows that the German locale shaped the sentence.
        assertTrue(text, text.contains("links"))
        // The handler set the engine's language from its LocaleProvider.
        assertEquals(Locale.GERMANY, shadowOf(textToSpeech).currentLanguage)
    }

    @Test
    fun dispatcherReportsEachInstructionDoneInBothModes() {
        // The player reports each job done at once; spoken or as the notification sound, the
        // dispatcher hands the instruction back to onDone.
        val audioPlayer = proxy(AudioPlayer::class.java) { name, args ->
            if (name == "playTextToSpeech" || name == "playAsset") { (args!![4] as AudioJob.Callback?)?.onDone(null); true } else null
        }
        val instruction = VoiceInstructionContext(
            Length.fromMeters(200.0), Duration.fromSeconds(15), 1, LatLng(52.3759, 9.7320),
            TurnInfo(TurnCommand.LEFT, leadsToStreetName = "Georgstraße")
        )
        // The config provider reads the preferences when asked, so the change made below affects
        // the dispatcher that already exists.
        val dispatcher = VoiceInstructionsModule().provideVoiceInstructionDispatcher(audioPlayer, PreferencesAudioConfigProvider(contextProvider))
        val done = mutableListOf<String>()
        // The first dispatch uses spoken mode, as set up in setUp.
        dispatcher.dispatch(instruction, "In 200 Metern links abbiegen", 0f) { done += it }
        // Notification-only now routes the next dispatch to the notification sound.
        PreferenceManager.storeBoolean(NavigationR.string.key_settings_navigation_instructions_notification_only, true)
        dispatcher.dispatch(instruction, "In 200 Metern links abbiegen", 0f) { done += it }

        // onDone gets the instruction text back once for each mode, in dispatch order.
        assertEquals(listOf("In 200 Metern links abbiegen", "In 200 Metern links abbiegen"), done)
    }

    @Test
    fun handlerFollowsBothAudioSettingsAndStopsAudioWithNavigation() {
        // Captures the listener the handler registers for navigation stops, so the test can fire
        // it later.
        val eventHandler = proxy(NavigationEventHandler::class.java) { name, args ->
            if (name == "addOnNavigationStoppedListener") stoppedListeners += args!![0] as NavigationEventHandler.OnNavigationStoppedListener
            null
        }
        val speedTracker = proxy(SpeedTracker::class.java) { _, _ -> null }
        // Returns the two proxies for their getters and null for everything else.
        val navigationSdk = proxy(NavigationSdk::class.java) { name, _ ->
            when (name) {
                "getNavigationEventHandler" -> eventHandler
                "getSpeedTracker" -> speedTracker
                else -> null
            }
        }
        // Counts cancel calls and answers true; all other player methods return null.
        val audioPlayer = proxy(AudioPlayer::class.java) { name, _ ->
            if (name == "cancelPlayingAudioJob") { cancelCalls++; true } else null
        }
        val detached = object : RouteDetachStateProvider {
            override val detached = false
        }
        val module = VoiceInstructionsModule()
        val handler = module.provideVoiceInstructionHandler(
            navigationSdk,
            module.provideVoiceInstructionDispatcher(audioPlayer, PreferencesAudioConfigProvider(contextProvider)),
            module.providerVoiceInstructionStringGenerator(object : LocaleProvider {
                override fun getLocale() = Locale.GERMANY
            }),
            detached,
            emptyList(),
            audioPlayer
        )
        // All three preferences were set in setUp, so the handler starts out enabled.
        assertTrue(handler.enabled)

        // Either setting off mutes the instructions; both on again brings them back.
        PreferenceManager.storeBoolean(CommonR.string.key_settings_audio_enabled, false)
        // The handler is not rebuilt, so enabled must follow the stored preference as it is now.
        assertFalse(handler.enabled)
        PreferenceManager.storeBoolean(CommonR.string.key_settings_audio_enabled, true)
        PreferenceManager.storeBoolean(NavigationR.string.key_settings_audio_navigation_instructions, false)
        assertFalse(handler.enabled)
        PreferenceManager.storeBoolean(NavigationR.string.key_settings_audio_navigation_instructions, true)
        assertTrue(handler.enabled)

        // Plays a navigation stop through every listener the handler registered.
        stoppedListeners.forEach { it.onNavigationStopped() }
        // Stopping navigation cancels the playing audio job exactly once.
        assertEquals(1, cancelCalls)
    }
    @Test
    fun routeStartAnnouncesTheArrivalInGermanWords() {
        // Saved so the finally block can restore the JVM-wide default for the other tests.
        val defaultLocale = Locale.getDefault()
        // This handler is given no LocaleProvider; the test sets the default locale to get German
        // time words.
        Locale.setDefault(Locale.GERMANY)
        try {
            val spoken = mutableListOf<String>()
            // Records the text, the first argument, of each playTextToSpeech call.
            val audioPlayer = proxy(AudioPlayer::class.java) { name, args ->
                if (name == "playTextToSpeech") { spoken += args!![0] as String; true } else null
            }
            val routeListeners = mutableListOf<NavigationEventHandler.OnInitialRouteReceivedListener>()
            // Captures the handler's listener for the initial route so the test can deliver a
            // route by hand.
            val navigationSdk = proxy(NavigationSdk::class.java) { name, args ->
                if (name == "addOnInitialRouteReceivedListener") routeListeners += args!![0] as NavigationEventHandler.OnInitialRouteReceivedListener
                null
            }
            // The result is not kept; registering the listener is the side effect this test needs.
            VoiceInstructionsModule().provideNavigationVoiceMessageHandler(contextProvider, navigationSdk, audioPlayer)

            val start = LatLng(52.3700, 9.7400)
            val end = LatLng(52.3759, 9.7320)
            // A two-waypoint car route with 90 minutes remaining; the announced clock time depends
            // on when the test runs, so only its shape is checked below.
            val route = Route(
                vehicleConfig = Templates.CAR, waypoints = listOf(Route.Waypoint(start), Route.Waypoint(end)),
                steps = emptyList(), turnCommands = emptyList(), nextUpdateCall = Duration.fromMinutes(1),
                remainingTravelTime = Duration.fromMinutes(90), updateTimestamp = 0L, distance = Length.fromMeters(900.0),
                destination = RoutableFactory.create(end, "Kröpcke, Hannover"), destinationInfo = emptyList(),
                origin = start, enforcements = emptyList(), hasAnticipatedSpeed = false, fuelStation = emptyList(),
            )
            // Delivers the route as the first one received, which triggers the announcement.
            routeListeners.forEach { it.onInitialRouteReceived(route) }

            // The clock time is spoken as German words: "15 Uhr" or "15 Uhr 30".
            val text = spoken.single()
            // The hour has one or two digits and the minutes are optional, which matches the
            // announcement at any time of day.
            assertTrue(text, Regex("Route calculated\\. You will reach Kröpcke at \\d{1,2} Uhr( \\d{1,2})?").matches(text))
        } finally {
            // Restored even when an assertion fails.
            Locale.setDefault(defaultLocale)
        }
    }
}
