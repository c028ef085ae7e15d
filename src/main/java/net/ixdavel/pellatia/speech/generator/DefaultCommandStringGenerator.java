/*
 * Builds the spoken text for navigation voice commands from Android string resources, for every
 * language that lacks its own generator. generateCommandString picks a turn template and fills it
 * with a distance phrase and either a street phrase or extra info. generateCombinedCommandString
 * does the same for the first command and adds each later one as an "and" clause with no distance.
 * Distances are rounded first, then spoken as feet or miles for imperial units and as meters or
 * kilometers otherwise. The activity context from the ContextProvider is read on every call, so it
 * must be available whenever text is generated.
 */
package net.ixdavel.pellatia.speech.generator;

import com.pellatia.dev.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.navigation.model.TurnCommand;
import net.ixdavel.multiplatform.navigation.model.TurnInfo;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.navigation.voice.VoiceCommand;
import net.ixdavel.pellatia.utils.ValueRounder;

public class DefaultCommandStringGenerator implements VoiceCommandStringGenerator {
    private static final String TAG = DefaultCommandStringGenerator.class.getSimpleName();
    private static final String EMPTY_COMMAND = "";
    /**
     * These endings are checked only when the default locale's language is German. A match on this
     * list selects street_prefix entry 1, and a match on the next list selects entry 2.
     */
    private static final String[] STREET_PREFIX_1 = {"stra\u00dfe", "str.", "strasse", "riede", "allee"};
    private static final String[] STREET_PREFIX_2 = {"weg", "damm", "ring"};

    private ContextProvider contextProvider;
    private MeasurementUnitProvider measurementUnitProvider;

    public DefaultCommandStringGenerator(ContextProvider contextProvider, MeasurementUnitProvider measurementUnitProvider) {
        this.contextProvider = contextProvider;
        this.measurementUnitProvider = measurementUnitProvider;
    }

    /**
     * Returns one string per command, in input order. The first is the full command with its
     * distance, and each later one is an "and" clause built from that command's own template. An
     * empty array gives an empty result.
     */
    @Override
    public String[] generateCombinedCommandString(Length distanceFromPrevious, VoiceCommand[] nextCommands) {
        List<String> commandStrings = new ArrayList<>();
        // The distance is rounded here, and generateCommandString rounds it again inside
        // getDistanceString, so the spoken distance comes from the value after both roundings.
        distanceFromPrevious = roundDistance(distanceFromPrevious);

        for (int i = 0; i < nextCommands.length; i++) {

            if (i == 0) {
                commandStrings.add(generateCommandString(distanceFromPrevious, nextCommands[i]));
            } else {
                // Add an "and"
                String speakableVoiceCommandString =  contextProvider.getActivityContext().getResources().getString(R.string.and) + " " + getSpeakableVoiceCommandString(nextCommands[i], i);
                // The phrase is picked at random, so two calls with the same commands can produce
                // different text.
                String speakableString = ResourceUtils.getRandomStringFromArray(contextProvider.getActivityContext(), R.array.combine_commands);
                String extraInfo = nextCommands[i].getExtraInfo();
                // The six arguments follow the same order as in generateCommandString. Here the
                // distance and street slots stay empty and the third slot carries the combine
                // phrase.
                commandStrings.add(String.format(speakableVoiceCommandString, "", "", speakableString, timeSaved(), extraInfo, ""));
            }
        }

        return commandStrings.toArray(new String[commandStrings.size()]);
    }

    private Length roundDistance(Length distanceFromPrevious) {
        // Truncates to whole meters before ValueRounder.roundDistance, so 149.9 m is passed on as
        // 149, then wraps the result back into a Length.
        return Length.Companion.fromMeters(ValueRounder.roundDistance((int)distanceFromPrevious.meters()));
    }

    /**
     * Returns one string with a trailing space, as produced by concatStringVector. The index-0
     * template is looked up for STRAIGHT too, although that branch does not use it.
     */
    @Override
    public String generateCommandString(final Length distanceFromPrevious, final VoiceCommand nextCommand) {
        List<String> commandStrings = new ArrayList<>();

        final String speakableVoiceCommandString = getSpeakableVoiceCommandString(nextCommand, 0);

        switch (nextCommand.getTurnInfo().getTurnCommand()) {
            case STRAIGHT:
                // Straight on: only announce how long to follow the route
                commandStrings.add(String.format(ResourceUtils.getRandomStringFromArray(contextProvider.getActivityContext(), R.array.follow_route_for_x), getDistanceString(distanceFromPrevious, false)));
                break;
            default:
                // Only non-straight commands get a random distance_commands phrase before the
                // distance. STRAIGHT passes false, so the follow-route template supplies the
                // wording.
                final String speakableDistanceString = getDistanceString(distanceFromPrevious, true);

                final String speakableTimeSavedString = timeSaved();

                String speakableStreetString = getCorrectStreetNameString(nextCommand);

                // When extra info is present it takes the place of the street phrase, so the two
                // are never spoken together.
                if (!StringUtils.isNullOrEmpty(nextCommand.getExtraInfo())) {
                    speakableStreetString = EMPTY_COMMAND;
                }

                final String speakableExtraInfoString = nextCommand.getExtraInfo();

                // The argument order fixes the template slots: 1 empty, 2 distance, 3 empty, 4
                // time saved, 5 extra info, 6 street phrase.
                commandStrings.add(String.format(speakableVoiceCommandString, StringUtils.empty(), speakableDistanceString, "", speakableTimeSavedString, speakableExtraInfoString, speakableStreetString));
                break;
        }

        GMLog.d(TAG, "Concat Command: %s", concatStringVector(commandStrings));
        return concatStringVector(commandStrings);
    }

    /**
     * @return the corresponding street name against the prefix
     */
    private String getCorrectStreetNameString(final VoiceCommand cmd) {
        // Returns "" when there is no street name. street_prefix needs at least three entries when
        // the language branch matches, and one otherwise.
        String speakableStreetString = cmd.getTurnInfo().getLeadsToStreetName();

        if (!StringUtils.isNullOrEmpty(speakableStreetString)) {
            // Read from resources on each call, so the entries follow the active resource
            // language.
            final String[] streetPrefixStrings = contextProvider.getActivityContext().getResources().getStringArray(R.array.street_prefix);

            // Compares the language of the JVM default locale with "de".
            if (StringUtils.equalsIgnoreCase(Locale.getDefault().getLanguage(), "de")) {
                // For the german language
                if (StringUtils.endsWith(speakableStreetString, STREET_PREFIX_1)) {
                    // Example: with a German default locale, a name matching STREET_PREFIX_1 gives
                    // entry 1, a space, and the name unchanged. Other names get entry 0 joined to
                    // the name by the !SPEECH_BREAK! marker, with no spaces.
                    return streetPrefixStrings[1] + " " + speakableStreetString;
                } else if (StringUtils.endsWith(speakableStreetString, STREET_PREFIX_2)) {
                    return streetPrefixStrings[2] + " " + speakableStreetString;
                }
            }

            // Default for all other languages
            return streetPrefixStrings[0] + "!SPEECH_BREAK!" + speakableStreetString;
        }
        return EMPTY_COMMAND;
    }

    /**
     * Builds the spoken distance, preceded by a random distance_commands phrase when addCommand is
     * true. A distance that rounds to zero is replaced by a random time_commands phrase, and
     * addCommand is then ignored.
     */
    private String getDistanceString(Length distanceFromPrevious, boolean addCommand) {
        List<String> distanceStrings = new ArrayList<>();
        // Round the distance value
        distanceFromPrevious = roundDistance(distanceFromPrevious);
        if (distanceFromPrevious.equals(Length.Companion.getZERO())) {
            return ResourceUtils.getRandomStringFromArray(contextProvider.getActivityContext(), R.array.time_commands);
        }

        // Chosen from the rounded length. In the long-distance branches below this gives the mile
        // or kilometer plural.
        int distanceUnitTypeResource = getUnitTypeResource(distanceFromPrevious);
        switch (measurementUnitProvider.getMeasurementUnit()) {
            case IMPERIAL:
                // Above 1000 feet the distance is spoken in miles with quantity 2, which selects
                // the plural form. Otherwise it is spoken as whole feet with the truncated count.
                // The locale test compares the full default locale string, so only a value equal
                // to tr, ignoring case, forces the feet form.
                if (distanceFromPrevious.feet() > 1000 && !StringUtils.equalsIgnoreCase(Locale.getDefault().toString(), "tr")) {
                    // Add distance command
                    if (addCommand) {
                        distanceStrings.add(ResourceUtils.getRandomStringFromArray(contextProvider.getActivityContext(), R.array.distance_commands));
                    }

                    distanceStrings.add(contextProvider.getActivityContext().getResources().getQuantityString(distanceUnitTypeResource, 2, getSpeakableKmString(distanceFromPrevious.miles())));
                } else {

                    // Add distance command
                    if (addCommand) {
                        distanceStrings.add(ResourceUtils.getRandomStringFromArray(contextProvider.getActivityContext(), R.array.distance_commands));
                    }
                    distanceStrings.add(contextProvider.getActivityContext().getResources().getQuantityString(R.plurals.distance_foot, (int) distanceFromPrevious.feet(), String.valueOf((int) distanceFromPrevious.feet())));
                }
                break;
            default:
                // Metric distances follow the same pattern with a 1000 m boundary. For example,
                // 1500 m becomes 1.5 kilometers in the plural, while 800 m uses the meter plural
                // with a count of 800.
                if (distanceFromPrevious.meters() > 1000 & !StringUtils.equalsIgnoreCase(Locale.getDefault().toString(), "tr")) {
                    // Add distance command
                    if (addCommand) {
                        distanceStrings.add(ResourceUtils.getRandomStringFromArray(contextProvider.getActivityContext(), R.array.distance_commands));
                    }

                    distanceStrings.add(contextProvider.getActivityContext().getResources().getQuantityString(distanceUnitTypeResource, 2, getSpeakableKmString(distanceFromPrevious.kilometers())));
                } else {

                    // Add distance command
                    if (addCommand) {
                        distanceStrings.add(ResourceUtils.getRandomStringFromArray(contextProvider.getActivityContext(), R.array.distance_commands));
                    }
                    distanceStrings.add(contextProvider.getActivityContext().getResources().getQuantityString(R.plurals.distance_meter, (int) distanceFromPrevious.meters(), String.valueOf((int) distanceFromPrevious.meters())));

                }
                break;
        }
        return concatStringVector(distanceStrings);
    }

    /**
     * Keeps one decimal only when the value is not whole, so 1.5 gives "1.5" and 4.0 gives "4".
     * The decimal separator follows the default locale.
     */
    private String getSpeakableKmString(double km) {
        if ((km * 10) % 10 != 0) {
            return String.format("%.1f", km);
        } else { // in case of: 4.0 km -> only 4
            return "" + (int)km;
        }

    }

    /**
     * Picks the format template for a command. Destinations read the street-side array at position
     * index, and any other street side, or a failure caught below, leaves the result empty. Other
     * commands index turn_commands by the turn command's id and ignore index.
     */
    private String getSpeakableVoiceCommandString(final VoiceCommand cmd, int index) {
        TurnInfo turnInfo = cmd.getTurnInfo();
        String speakableVoiceCommandString = "";
        if (turnInfo.getTurnCommand() == TurnCommand.DESTINATION) {
            try {
                switch (turnInfo.getStreetSide()) {
                    case LEFT:
                        speakableVoiceCommandString = contextProvider.getActivityContext().getResources().getStringArray(R.array.destination_street_site_left)[index];
                        break;
                    case RIGHT:
                        speakableVoiceCommandString = contextProvider.getActivityContext().getResources().getStringArray(R.array.destination_street_site_right)[index];
                        break;
                }
            } catch (Exception ex) {
                GMLog.e(TAG, ex);
            }
        } else {

            speakableVoiceCommandString = contextProvider.getActivityContext().getResources().getStringArray(R.array.turn_commands)[turnInfo.getTurnCommand().getId()];

        }
        return speakableVoiceCommandString;
    }

    /**
     * Feet below 1000 feet, otherwise miles. Meters up to 1 km, otherwise kilometers.
     */
    private int getUnitTypeResource(Length lengthInMeters) {
        switch (measurementUnitProvider.getMeasurementUnit()) {
            case IMPERIAL:
                // Spelled out foot
                if (lengthInMeters.feet() < 1000) {
                    return R.plurals.distance_foot;
                } else {
                    return R.plurals.distance_mile;
                }
            default:
                if (lengthInMeters.kilometers() <= 1) {
                    return R.plurals.distance_meter;
                } else {
                    return R.plurals.distance_kilometer;
                }
        }
    }

    /**
     * Appends each string followed by one space, so the result ends in a space. An empty list
     * gives "".
     */
    private String concatStringVector(List<String> strings) {
        String result = "";
        for (String string : strings) {
            result += string + " ";
        }

        return result;
    }


    // The time saved part of a command is currently always empty
    private String timeSaved() {
        return "";
    }
}
