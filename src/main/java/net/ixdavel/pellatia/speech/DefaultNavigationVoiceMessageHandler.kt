/*
 * Speaks one announcement when the initial route arrives, if the audio navigation instructions
 * preference is on. The announcement joins a route-calculated alert with a message naming the
 * destination and the arrival clock time, both taken from string resources, and passes the result
 * to the audio player's text to speech. Arrival time is now plus the route's remaining travel
 * time, formatted by ArrivalTimeConverter and rewritten into spoken form for German and Polish
 * device languages. Any exception on this path is logged, and then nothing is played.
 */
package net.ixdavel.pellatia.speech

import android.content.Context
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer
import net.ixdavel.multiplatform.navigation.ui.utils.LabelParser
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.core.utils.StringUtils
import net.ixdavel.pellatia.navigation.voice.NavigationVoiceMessageHandler
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.ui.converters.ArrivalTimeConverter
import java.util.Locale

class DefaultNavigationVoiceMessageHandler(
    private val contextProvider: ContextProvider,
    private val audioPlayer: AudioPlayer
) : NavigationVoiceMessageHandler, NavigationEventHandler.OnInitialRouteReceivedListener {

    /**
     * Resource lookups prefer the activity context and fall back to the application context when
     * no activity is available.
     */
    private fun getContext(): Context {
        val activityContext = contextProvider.activityContext

        if (activityContext != null) {
            return activityContext
        }

        return contextProvider.applicationContext
    }

    private fun handleOnRoutingStarted(route: Route) {
        val alert0 = ResourceUtils.getString(getContext(), R.string.voice_alert_route_calculated)
        val alert1 = createDestinationEtaMessage(route)

        // Null or empty parts are dropped before joining, so a missing part never leaves a stray
        // ". " separator.
        audioPlayer.playTextToSpeech(
            listOf(alert0, alert1).filter { !it.isNullOrEmpty() }.joinToString(separator = ". "),
        )
    }

    private fun createDestinationEtaMessage(route: Route): String {
        val timeString = createRemainingTravelTimeString(route)
        val destinationName = createDestinationString(route)
        val message = ResourceUtils.getString(getContext(), R.string.voice_alert_you_reach_destination_at)
        // The resource string is a format pattern that takes the destination name first and the
        // spoken time second.
        return java.lang.String.format(message, destinationName, timeString)
    }

    /**
     * Example: with 25 minutes remaining, the arrival instant is the current time plus 1,500,000
     * ms.
     */
    private fun createRemainingTravelTimeString(route: Route): String {
        val arrivalTime =
            java.lang.Long.valueOf(route.remainingTravelTime.inWholeMilliseconds() + System.currentTimeMillis())
        return getSpeakableTime(arrivalTime.toLong())
    }

    private fun createDestinationString(route: Route): String {
        // Only the first destination entry is read; an empty list gives null and leads to the
        // fallback below.
        val destinationInfo: Route.DestinationInfo? = route.destinationInfo.firstOrNull()

        var destination: String? = destinationInfo?.tags?.get("label")?.toString()

        if (destination == null) {
            // When there is no "label" tag, the title parsed from the route's destination is used
            // instead.
            destination = LabelParser.parseTitle(route.destination)
        }

        // A literal "null" text is treated like an empty name. Because a null result also becomes
        // empty here, the !! below cannot throw.
        if (StringUtils.isNullOrEmpty(destination) || StringUtils.equals(
                destination,
                "null"
            )
        ) {
            destination = StringUtils.empty()
        }
        return destination!!
    }

    override fun onInitialRouteReceived(route: Route) {
        try {
            // The preference is read on every call, so a change takes effect on the next route.
            if (PreferenceManager.getBoolean(net.ixdavel.pellatia.feature.navigation.R.string.key_settings_audio_navigation_instructions)) {
                handleOnRoutingStarted(route)
            }
        } catch (e: Exception) {
            // Failures are logged and swallowed, including parse errors in getSpeakableTime, so
            // route handling is never interrupted.
            GMLog.e(e)
        }
    }

    /**
     * Expects the converted time to have hours before the first ':' and minutes after it. If there
     * is no ':' or a part is not numeric, this throws, and the caller catches it.
     */
    private fun getSpeakableTime(arrivalTime: Long): String {
        val time: String = ArrivalTimeConverter.convertToString(arrivalTime)
        val timeArray = time.split(":".toRegex())
        val hours = timeArray[0].toInt()
        // Strips any non-numeric suffix from the minutes part
        val minutes = timeArray[1].replace("[^\\d.]".toRegex(), "").toInt()
        val deviceLanguage = Locale.getDefault().language
        var speakableTime = time
        // Any language other than German or Polish keeps the converter's text unchanged.
        when (deviceLanguage) {
            DE -> speakableTime = getGermanSpeakableTime(hours, minutes)
            PL -> speakableTime = getPolishSpeakableTime(hours, minutes)
        }
        return speakableTime
    }

    private fun getGermanSpeakableTime(hours: Int, minutes: Int): String {
        return if (minutes == 0) {
            // Example: 14:00 gives "14 Uhr" and 14:05 gives "14 Uhr 5".
            String.format(Locale.GERMAN, "%d %s", hours, UHR)
        } else {
            String.format(Locale.GERMAN, "%d %s %d", hours, UHR, minutes)
        }
    }

    private fun getPolishSpeakableTime(hours: Int, minutes: Int): String {
        var time: String
        // Hours 1 to 3 take the "ej" suffix, for example 2:30 gives "2ej, 30".
        if (hours in 1..3) {
            time = if (minutes == 0) {
                String.format("%d%s", hours, EJ)
            } else {
                String.format("%d%s, %d", hours, EJ, minutes)
            }
        } else if (hours in 4..20) {
            time = if (minutes == 0) {
                String.format("%d%s", hours, TEJ)
            } else {
                String.format("%d%s, %d", hours, TEJ, minutes)
            }
        } else {
            // The remaining hours (0 and 21 to 23) are spelled out, for example 21:15 gives
            // "dwudziestej pierwszej, 15".
            time = if (minutes == 0) {
                getPolishHourString(hours)
            } else {
                getPolishHourString(hours) + ", " + minutes
            }
        }
        return time
    }

    private fun getPolishHourString(hours: Int): String {
        // Any hour outside 0 and 21 to 23 maps to an empty string, so 24:10 would be spoken as ",
        // 10".
        return when (hours) {
            0 -> DWUNASTEJ
            21 -> DWUDZIESTEJ_PIERWSZEJ
            22 -> DWUDZIESTEJ_DRUGIEJ
            23 -> DWUDZIESTEJ_TRZECIEJ
            else -> ""
        }
    }

    companion object {
        private const val DE = "de"
        private const val PL = "pl"
        private const val DWUDZIESTEJ_TRZECIEJ = "dwudziestej trzeciej"
        private const val UHR = "Uhr"
        private const val EJ = "ej"
        private const val DWUNASTEJ = "dwunastej"
        private const val TEJ = "tej"
        private const val DWUDZIESTEJ_PIERWSZEJ = "dwudziestej pierwszej"
        private const val DWUDZIESTEJ_DRUGIEJ = "dwudziestej drugiej"
    }
}
