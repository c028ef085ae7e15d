/*
 * Tests TrafficEventFragment in isolation: a bare AppCompatActivity hosts it, and
 * InjectedTrafficEventFragment hands it its dependencies through the generated members injector
 * instead of a component. CameraHandler, AudioPlayer and NavigationSdk are java.lang.reflect.Proxy
 * objects whose replies depend only on the method name, and the camera proxy of the first test
 * records every animateCamera update in cameraUpdates. setUp fills the preference and persistence
 * singletons and the toast hooks, and tearDown resets the preferences after each test. One test
 * checks camera placement and rating storage, the other how served incidents are shown and
 * updated.
 */
package net.ixdavel.pellatia.traffic.events

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import java.lang.reflect.Proxy
import java.time.Duration
import java.util.TimeZone

import com.google.gson.Gson

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer
import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdate
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.persistence.AndroidPersistence
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler
import net.ixdavel.pellatia.map.infrastructure.camera.CameraUpdateBuilder
import net.ixdavel.pellatia.persistence.CacheablePersistenceWrapper
import net.ixdavel.pellatia.persistence.PersistenceManager
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.traffic.events.provider.converter.TrafficEventDtoConverter
import net.ixdavel.pellatia.traffic.events.provider.dto.ResponseDto
import net.ixdavel.pellatia.traffic.events.rating.AndroidRatingStorage
import net.ixdavel.pellatia.traffic.events.rating.LoggingRatingRepository
import net.ixdavel.pellatia.traffic.events.rating.RatingRepository

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

import net.ixdavel.pellatia.feature.trafficevents.R as TrafficR

/**
 * Rules of the incident sheet that the map-screen test (TrafficIncidentTest) doesn't reach: an
 * incident whose line would give a wide view centres the camera on the event instead, a
 * thumbs-up is kept in RatingModule's storage, and an incident of the traffic-events answer shows
 * its update time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrafficEventFragmentTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // setTheme has to come before super.onCreate to apply to the window's views, and
            // Material component views throw on inflation under a theme that isn't a
            // MaterialComponents one.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    /** The fragment with its fields filled the way its members injector fills them. */
    class InjectedTrafficEventFragment(
        private val ratings: RatingRepository,
        private val camera: CameraHandler,
        private val player: AudioPlayer,
        private val sdk: NavigationSdk
    ) : TrafficEventFragment() {
        /**
         * Replaces the fragment's own inject step, so no dependency graph is needed; the handler
         * is bound to the main looper so that Robolectric's idling of that looper runs whatever it
         * posts.
         */
        override fun inject() {
            TrafficEventFragment_MembersInjector.injectRatingRepository(this, ratings)
            TrafficEventFragment_MembersInjector.injectCameraHandler(this, camera)
            TrafficEventFragment_MembersInjector.injectAudioPlayer(this, player)
            TrafficEventFragment_MembersInjector.injectNavigationSdk(this, sdk)
            TrafficEventFragment_MembersInjector.injectHandler(this, Handler(Looper.getMainLooper()))
        }
    }

    private val context = RuntimeEnvironment.getApplication()
    private val cameraUpdates = mutableListOf<CameraUpdate>()

    /**
     * Answers every call on the interface with answer(method name, arguments), where the arguments
     * are null for methods without parameters; a null answer for a method with a primitive return
     * type makes the proxy throw NullPointerException, so answers must fit the return type.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args)
        })

    @Before
    fun setUp() {
        // Both managers are process-wide singletons and must be set before the fragment is shown;
        // the rating check at the end of the first test goes through PersistenceManager again.
        PreferenceManager.initialize(AndroidPreference().apply { init(context, R.xml.preferences_overview) })
        PersistenceManager.initialize(CacheablePersistenceWrapper(AndroidPersistence(context)))
        PellatiaToast.handler = Handler(Looper.getMainLooper())
        // PellatiaToast's static hooks are filled here because nothing else in this bare setup
        // sets them; the provider offers the application context and no activity context.
        PellatiaToast.contextProvider = object : ContextProvider {
            override fun getApplicationContext(): Context = context
            override fun getActivityContext(): Context? = null
        }
    }

    @After
    fun tearDown() = PreferenceManager.tearDown()

    @Test
    fun wideIncidentCentresTheCameraAndItsRatingIsKept() {
        val event = TrafficEvent().apply {
            id = "incident-1"
            roadNumber = "A7"
            segment = "Hannover Richtung Kassel"
            content = "3 km Stau "
            priority = 1
            location = LatLng(52.3759, 9.7320)
            line = listOf(LatLng(52.3759, 9.7320), LatLng(52.3700, 9.7400))
        }
        // Every other CameraHandler call returns null, which only fits methods that return an
        // object or nothing.
        val camera = proxy(CameraHandler::class.java) { name, args ->
            when (name) {
                // The line's bounds give a wide view, so the sheet centres on the event instead.
                "getCameraUpdateBuilderForBoundingBox" -> CameraUpdateBuilder.getNewInstance().setPosition(LatLng(52.37, 9.73)).setZoom(8.0)
                "animateCamera" -> { cameraUpdates += args!![0] as CameraUpdate; null }
                else -> null
            }
        }
        // A real LoggingRatingRepository over AndroidRatingStorage is used, so the thumbs-up is
        // written where a second repository can find it later.
        val fragment = InjectedTrafficEventFragment(
            LoggingRatingRepository(AndroidRatingStorage()),
            camera,
            proxy(AudioPlayer::class.java) { _, _ -> false },
            proxy(NavigationSdk::class.java) { _, _ -> null }
        )
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()

        // The event is set before show, so the sheet already has it when its view is built.
        fragment.setTrafficEvent(event)
        fragment.show(activity.supportFragmentManager, "traffic-event")
        // Runs the main looper for a simulated second, so work posted while the sheet opens, such
        // as the camera move, is done before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val sheet = fragment.requireView()
        // The last animateCamera update must point at event.position with zoom 14.75, not at the
        // zoom of 8 the bounding-box answer offered, which shows the sheet turned the wide view
        // down.
        assertEquals(event.position, cameraUpdates.last().latLng)
        assertEquals(14.75, cameraUpdates.last().zoom!!, 0.001)

        sheet.findViewById<View>(TrafficR.id.thumbsUp).performClick()
        // idle() runs the work the click posted, so the rating is stored before it is read back.
        shadowOf(Looper.getMainLooper()).idle()

        // The rating is kept: a new repository over the stored ratings still knows it.
        PersistenceManager.initialize(CacheablePersistenceWrapper(AndroidPersistence(context)))
        // The fresh wrapper and repository share no objects with the ones the click went through,
        // so GOOD can only come from stored data.
        assertEquals(RatingRepository.Rating.GOOD, LoggingRatingRepository(AndroidRatingStorage()).getRating("incident-1"))
    }

    @Test
    fun servedIncidentShowsItsAfternoonUpdateTime() {
        // The answer of /v2/traffic-events as BffTrafficEventProvider reads it; its times are UTC, as is the device here.
        fun served(updated: String, road: String = "A2") = TrafficEventDtoConverter.toTrafficEvents(*Gson().fromJson("""{"body":[{"id":"incident-2",
            "type":"Accident","priority":1,"roadNumber":"$road","segment":"Hannover Richtung Berlin","content":"Unfall",
            "creationDate":"2026-12-17T12:10","updateDate":"$updated","location":{"lat":52.39,"lng":9.80},
            "line":[{"lat":52.39,"lng":9.80},{"lat":52.39,"lng":9.81}]}]}""", ResponseDto::class.java).body).single()
        val zone = TimeZone.getDefault()
        // The default zone is JVM-wide, so the finally block below restores it even when an assert
        // fails, keeping it from leaking into other tests; with UTC set, a time of 12:30 in the
        // JSON is shown as 12:30.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            // This camera proxy records nothing, and the test makes no camera checks.
            val camera = proxy(CameraHandler::class.java) { name, _ ->
                if (name == "getCameraUpdateBuilderForBoundingBox") CameraUpdateBuilder.getNewInstance().setZoom(16.0) else null
            }
            val fragment = InjectedTrafficEventFragment(LoggingRatingRepository(AndroidRatingStorage()), camera,
                proxy(AudioPlayer::class.java) { _, _ -> false }, proxy(NavigationSdk::class.java) { _, _ -> null })
            val activity = Robolectric.buildActivity(Host::class.java).setup().get()
            fragment.setTrafficEvent(served("2026-12-17T12:30"))
            fragment.show(activity.supportFragmentManager, "traffic-event")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val time = fragment.requireView().findViewById<TextView>(TrafficR.id.eventTimeStamp)
            // Shown as day.month.year, a comma, then 24-hour time, taken from updateDate (12:30)
            // and not from creationDate (12:10).
            assertEquals("17.12.2026, 12:30", time.text.toString())

            // A further incident goes to the open sheet, as the map screen hands it on.
            fragment.setTrafficEvent(served("2026-12-17T13:30"))
            // The TextView found before now reads 13:30, so setTrafficEvent on a shown sheet
            // updates the existing view in place.
            assertEquals("17.12.2026, 13:30", time.text.toString())

            // One without a road number hides that line; the next one with a road number shows it again.
            fragment.setTrafficEvent(served("2026-12-17T13:40", road = ""))
            fragment.setTrafficEvent(served("2026-12-17T13:50"))
            val road = fragment.requireView().findViewById<TextView>(TrafficR.id.roadNumberText)
            // Visibility and text are compared as one pair; the incident with an empty road number
            // in between is what could have left this view hidden.
            assertEquals(View.VISIBLE to "A2", road.visibility to road.text.toString())
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
