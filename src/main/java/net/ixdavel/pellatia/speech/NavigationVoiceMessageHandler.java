/*
 * Turns two navigation events into spoken messages and hands them to a VoiceCommandHandler. When
 * the initial route arrives, it speaks a route-calculated sentence followed by an arrival sentence
 * built from the route's traffic level, destination label and estimated clock time of arrival.
 * When a destination is reached, it speaks a fixed sentence once per Routable object. All texts
 * come from string resources through the current activity context, and any exception is logged
 * instead of reaching the event source.
 */
package net.ixdavel.pellatia.speech;

import com.pellatia.dev.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.navigation.voice.VoiceCommandHandler;
import net.ixdavel.pellatia.speech.utils.VoiceCommandUtils;

/**
 * Mind here, this is not a VoiceCommandHandler; it passes route announcements (route calculated with ETA,
 * destination reached) to a VoiceCommandHandler.
 */
public class NavigationVoiceMessageHandler implements
        NavigationEventHandler.OnDestinationReachedListener,
        NavigationEventHandler.OnInitialRouteReceivedListener {
    private static final String TAG = "NavigationVoiceMessageHandler";
    private ContextProvider contextProvider;
    private final VoiceCommandHandler voiceCommandHandler;
    /**
     * The Routable from the previous reached event, compared by reference, so repeated events for
     * the same object stay silent.
     */
    private Routable lastReachedRoutable = null;

    public NavigationVoiceMessageHandler(ContextProvider contextProvider,
                                         NavigationEventHandler navigationListener,
                                         VoiceCommandHandler voiceCommandHandler) {
        this.contextProvider = contextProvider;
        this.voiceCommandHandler = voiceCommandHandler;
    }

    private void handleOnDestinationReached() {
        // The activity context is fetched at speaking time, so the current language resources are
        // used.
        String destinationReachedString = ResourceUtils.getString(contextProvider.getActivityContext(), R.string.voice_destination_reached);

        List<String> commandStrings = new ArrayList<>(Arrays.asList(destinationReachedString));

        voiceCommandHandler.speak(commandStrings);
    }

    private void handleOnRoutingStarted(Route route) {
        List<String> commandStrings = new ArrayList<>();
        String routeCalculatedMessage = ResourceUtils.getString(
                contextProvider.getActivityContext(), R.string.voice_alert_route_calculated);
        commandStrings.add(routeCalculatedMessage);
        // Order matters: the route-calculated sentence is spoken first, then the arrival sentence.
        commandStrings.add(createDestinationEtaMessage(route));

        voiceCommandHandler.speak(commandStrings);
    }

    private String createDestinationEtaMessage(Route route) {
        String speakableRemainingTravelTime = createRemainingTravelTimeString(route);
        String destinationString = createDestinationString(route);

        // The chosen template receives the destination string as the first argument and the
        // speakable arrival time as the second; an empty destination is passed as an empty string.
        return String.format(destinationEtaMessageTemplate(route.getTrafficVolume()), destinationString, speakableRemainingTravelTime);
    }

    private String destinationEtaMessageTemplate(Route.TrafficVolume trafficVolume) {
        // LITTLE, ELEVATED and HIGH each pick their own template; any other value uses the plain
        // arrival template. A null traffic volume throws here and is logged by
        // onInitialRouteReceived.
        switch (trafficVolume) {
            case LITTLE:
                return ResourceUtils.getString(contextProvider.getActivityContext(),
                        R.string.voice_alert_you_reach_destination_at_traffic_volume_little);
            case ELEVATED:
                return ResourceUtils.getString(contextProvider.getActivityContext(),
                        R.string.voice_alert_you_reach_destination_at_traffic_volume_elevated);
            case HIGH:
                return ResourceUtils.getString(contextProvider.getActivityContext(),
                        R.string.voice_alert_you_reach_destination_at_traffic_volume_high);
            default:
                return ResourceUtils.getString(contextProvider.getActivityContext(),
                        R.string.voice_alert_you_reach_destination_at);
        }
    }

    private String createRemainingTravelTimeString(Route route) {
        Duration remainingTravelTime = route.getRemainingTravelTime();
        // Arrival is the current wall-clock time plus the remaining travel time. For example, at
        // 10:00 with 25 minutes remaining, the value is 10:25 in epoch milliseconds, which
        // getSpeakableTime turns into words.
        long destinationTimeMillis = System.currentTimeMillis() + remainingTravelTime.milliseconds();

        return VoiceCommandUtils.getSpeakableTime(destinationTimeMillis);
    }

    private String createDestinationString(Route route) {
        String destinationString = route.getDestination().getTitle();
        List<Route.DestinationInfo> destinationInfoList = route.getDestinationInfo();
        if (destinationInfoList != null && destinationInfoList.size() > 0) { // Get Destination by DestinationInfo instead of Location
            Route.DestinationInfo destinationInfo = destinationInfoList.get(0);
            // Only the first DestinationInfo is consulted, and only when it has a "label" tag;
            // otherwise the destination title is kept.
            if (destinationInfo.getTags().containsKey("label")) {
                destinationString = destinationInfo.getTags().get("label").toString();
            }
        }
        // The literal text "null" is handled like a missing title, so the word is never spoken and
        // the template gets an empty string.
        if (StringUtils.isNullOrEmpty(destinationString) || StringUtils.equals(destinationString, "null")) {
            destinationString = StringUtils.empty();
        }
        return destinationString;
    }

    @Override
    public void onDestinationReached(Routable currentRoutable) {
        try {
            // A new Routable, or the first event while the field is still null, triggers the
            // announcement. A null Routable after a null field stays silent.
            if (lastReachedRoutable != currentRoutable) {
                handleOnDestinationReached();
            }
        } catch (Exception e) {
            GMLog.e(TAG, e);
        }
        finally {
            // Updated in finally, so a failed announcement is not retried for the same Routable.
            lastReachedRoutable = currentRoutable;
        }
    }

    @Override
    public void onInitialRouteReceived(Route route) {
        try {
            // Speaks on every initial route event; unlike onDestinationReached, there is no
            // duplicate check.
            handleOnRoutingStarted(route);
        } catch (Exception e) {
            GMLog.e(TAG, e);
        }
    }
}
