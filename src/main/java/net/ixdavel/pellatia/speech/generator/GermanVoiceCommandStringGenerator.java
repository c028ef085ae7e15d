/*
 * Builds German voice command text from Android string resources;
 * LanguageDependedStringGeneratorProvider selects it for German locales. Unlike the default
 * generator, it always speaks a distance phrase, straight-on included, and adds ramp and level
 * wording. It also skips later commands whose template is empty, and for major roads it speaks
 * route numbers and direction names in place of the street name. generateCombinedCommandString
 * hands the first command to generateCommandString and builds "and" clauses for the rest.
 * Templates, plurals and random phrases are read through the activity context on every call.
 */
package net.ixdavel.pellatia.speech.generator;

import com.pellatia.dev.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.navigation.model.RoadClass;
import net.ixdavel.multiplatform.navigation.model.TurnCommand;
import net.ixdavel.multiplatform.navigation.model.TurnInfo;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.navigation.voice.VoiceCommand;
import net.ixdavel.pellatia.utils.ValueRounder;

import org.apache.commons.lang3.StringUtils;

public class GermanVoiceCommandStringGenerator implements VoiceCommandStringGenerator {

    private static final String TAG = GermanVoiceCommandStringGenerator.class.getSimpleName();
    private static final String EMPTY_COMMAND = "";
    /**
     * A match on the first list selects street_prefix entry 1. A match on this list, which has no
     * "ring" ending, selects entry 2.
     */
    private static final String[] STREET_PREFIX_1 = {"stra\u00dfe", "str.", "strasse", "riede", "allee"};
    private static final String[] STREET_PREFIX_2 = {"weg", "damm"};

    private ContextProvider contextProvider;
    private MeasurementUnitProvider measurementUnitProvider;

    public GermanVoiceCommandStringGenerator(ContextProvider contextProvider, MeasurementUnitProvider measurementUnitProvider) {
        this.contextProvider = contextProvider;
        this.measurementUnitProvider = measurementUnitProvider;
    }

    /**
     * Returns one string per command that has a template. Later commands with an empty template
     * are left out, so the array can be shorter than nextCommands. For example, a turn followed by
     * a destination whose street side is neither LEFT nor RIGHT gives one string.
     */
    @Override
    public String[] generateCombinedCommandString(Length distanceFromPrevious, VoiceCommand[] nextCommands) {
        List<String> commandStrings = new ArrayList<>();
        distanceFromPrevious = roundDistance(distanceFromPrevious);

        for (int i = 0; i < nextCommands.length; i++) {

            if (i == 0) {
                GMLog.d(TAG, "default:" + nextCommands[i].getTurnInfo().getTurnCommand().name());
                commandStrings.add(generateCommandString(distanceFromPrevious, nextCommands[i]));
            } else {
                // Add an "and"
                GMLog.d(TAG, "combined:" + nextCommands[i].getTurnInfo().getTurnCommand().name());
                final String speakableVoiceCommandString = getSpeakableVoiceCommandString(nextCommands[i], i);
                // Only a non-empty template, already trimmed, produces an "and" clause.
                if (StringUtils.isNotEmpty(speakableVoiceCommandString)) {
                    String speakableVoiceCommandStringFormated = contextProvider.getActivityContext().getResources().getString(R.string.and) + " " + speakableVoiceCommandString;
                    String speakableString = ResourceUtils.getRandomStringFromArray(contextProvider.getActivityContext(), R.array.combine_commands);
                    String extraInfo = nextCommands[i].getExtraInfo();
                    // The slot order matches generateCommandString, with the distance and street
                    // slots left empty and the combine phrase in slot 3.
                    commandStrings.add(String.format(speakableVoiceCommandStringFormated, "", "", speakableString, timeSaved(), extraInfo, ""));
                } // else ignore the rest of the command, there is no speakable voice command
            }
        }

        return commandStrings.toArray(new String[commandStrings.size()]);
    }

    private Length roundDistance(Length distanceFromPrevious) {
        // Truncates to whole meters, then applies ValueRounder.roundDistance and wraps the result
        // back into a Length.
        return Length.Companion.fromMeters(ValueRounder.roundDistance((int)distanceFromPrevious.meters()));
    }

    /**
     * Every command gets the distance phrase, straight-on included. The result is the filled
     * template plus a trailing space.
     */
    @Override
    public String generateCommandString(final Length distanceFromPrevious, final VoiceCommand nextCommand) {
        List<String> commandStrings = new ArrayList<>();

        GMLog.d(TAG, "generateCommandString:" + nextCommand.getTurnInfo().getTurnCommand().name() + " " + distanceFromPrevious.meters());

        final String speakableVoiceCommandString = getSpeakableVoiceCommandString(nextCommand, 0);

        final String speakableDistanceString = getDistanceString(distanceFromPrevious);

        final String speakableTimeSavedString = timeSaved();

        String speakableStreetString = getCorrectStreetNameString(nextCommand);

        // Extra info replaces the street or direction phrase, so only one of them is spoken.
        if (!net.ixdavel.pellatia.core.utils.StringUtils.isNullOrEmpty(nextCommand.getExtraInfo())) {
            speakableStreetString = EMPTY_COMMAND;
        }

        final String speakableExtraInfoString = nextCommand.getExtraInfo();

        // The template slots are: 1 empty, 2 distance, 3 empty, 4 time saved, 5 extra info, 6
        // street or direction phrase.
        commandStrings.add(String.format(speakableVoiceCommandString, net.ixdavel.pellatia.core.utils.StringUtils.empty(), speakableDistanceString, "", speakableTimeSavedString, speakableExtraInfoString, speakableStreetString));

        GMLog.d(TAG, "Command: %s", concatStringVector(commandStrings));
        return concatStringVector(commandStrings);
    }

    /**
     * @return the corresponding street name against the prefix
     */
    private String getCorrectStreetNameString(final VoiceCommand cmd) {
        // Tries three sources in order: direction information for qualifying roads, then a
        // prefixed street name, then the empty string. The direction phrases are German literals,
        // not resource strings.
        TurnInfo turnInfo = cmd.getTurnInfo();
        String leadsToStreetName = turnInfo.getLeadsToStreetName();
        RoadClass leadsToRoadClass = turnInfo.getLeadsToRoadClass();
        List<String> directionReferenceNames = turnInfo.getDirectionReferenceNames();
        List<String> directionNames = turnInfo.getDirectionNames();
        // Both conditions must hold: the road class value is at most that of PRIMARY_LINK, and
        // there is at least one reference or direction name. A road with a higher class value
        // falls through to the street name even when it has direction names.
        final boolean hasDirectionInformation = leadsToRoadClass.getValue() <= RoadClass.PRIMARY_LINK.getValue() && (!directionReferenceNames.isEmpty() || !directionNames.isEmpty());
        if (hasDirectionInformation) { // .e.g. drive to the M5 in the direction Essen, Dortmund
            if (!directionReferenceNames.isEmpty() && directionNames.isEmpty()) {
                return String.format("auf die %s", directionReferenceNames.get(0));
            } else if (directionReferenceNames.isEmpty() && !directionNames.isEmpty()) {
                return String.format("in richtung %s", directionNames.get(0));
            } else {
                // Both lists are non-empty here. The phrase uses the first reference plus up to
                // three direction names, each followed by ", ". For example, references [A 40] and
                // names [Essen, Dortmund] give "auf die A 40 in richtung Essen, Dortmund, ".
                StringBuilder directionNameBuilder = new StringBuilder();
                for (int i = 0; i < 3 && i < directionNames.size(); i++) {
                    directionNameBuilder.append(directionNames.get(i) + ", ");
                }
                return String.format("auf die %s in richtung %s", directionReferenceNames.get(0), directionNameBuilder.toString());
            }
        } else if (!net.ixdavel.pellatia.core.utils.StringUtils.isNullOrEmpty(leadsToStreetName)) { // otherwise use the street name
            // Uses the same street-prefix rule as the default generator. Entries 1 and 2 are read
            // only when a German ending matches, and entry 0 in every other case.
            final String[] streetPrefixStrings = contextProvider.getActivityContext().getResources().getStringArray(R.array.street_prefix);

            // The language of the JVM default locale, not the provider's locale, decides whether
            // the German endings apply.
            if (net.ixdavel.pellatia.core.utils.StringUtils.equalsIgnoreCase(Locale.getDefault().getLanguage(), "de")) {
                // For the german language
                if (net.ixdavel.pellatia.core.utils.StringUtils.endsWith(leadsToStreetName, STREET_PREFIX_1)) {
                    return streetPrefixStrings[1] + " " + leadsToStreetName;
                } else if (net.ixdavel.pellatia.core.utils.StringUtils.endsWith(leadsToStreetName, STREET_PREFIX_2)) {
                    return streetPrefixStrings[2] + " " + leadsToStreetName;
                }
            }

            // Default for all other languages
            return streetPrefixStrings[0] + "!SPEECH_BREAK!" + leadsToStreetName;
        }
        return EMPTY_COMMAND;
    }

    /**
     * Always adds a random distance_commands phrase and makes no locale exception. A distance that
     * rounds to zero gives a random time_commands phrase instead.
     */
    private String getDistanceString(Length distanceFromPrevious) {
        List<String> distanceStrings = new ArrayList<>();
        // Round the distance value
        distanceFromPrevious = roundDistance(distanceFromPrevious);
        if (distanceFromPrevious.equals(Length.Companion.getZERO())) {
            return ResourceUtils.getRandomStringFromArray(contextProvider.getActivityContext(), R.array.time_commands);
        }

        int distanceUnitTypeResource = getUnitTypeResource(distanceFromPrevious);
        switch (measurementUnitProvider.getMeasurementUnit()) {
            case IMPERIAL:
                // Above 1000 feet the distance is spoken in miles with quantity 2 for the plural
                // form. Otherwise it uses the resource from getUnitTypeResource with the truncated
                // foot count.
                if (distanceFromPrevious.feet() > 1000) {
                    // Add distance command
                    distanceStrings.add(ResourceUtils.getRandomStringFromArray(contextProvider.getActivityContext(), R.array.distance_commands));

                    distanceStrings.add(contextProvider.getActivityContext().getResources().getQuantityString(distanceUnitTypeResource, 2, getSpeakableKmString(distanceFromPrevious.miles())));
                } else {

                    // Add distance command
                    distanceStrings.add(ResourceUtils.getRandomStringFromArray(contextProvider.getActivityContext(), R.array.distance_commands));
                    distanceStrings.add(contextProvider.getActivityContext().getResources().getQuantityString(distanceUnitTypeResource, (int) distanceFromPrevious.feet(), String.valueOf((int) distanceFromPrevious.feet())));
                }
                break;
            default:
                // Example: 2000 m gives 2.0 km, spoken as "2" with the kilometer plural, and 600 m
                // gives the meter plural with a count of 600.
                if (distanceFromPrevious.meters() > 1000) {
                    // Add distance command
                    distanceStrings.add(ResourceUtils.getRandomStringFromArray(contextProvider.getActivityContext(), R.array.distance_commands));

                    distanceStrings.add(contextProvider.getActivityContext().getResources().getQuantityString(distanceUnitTypeResource, 2, getSpeakableKmString(distanceFromPrevious.kilometers())));
                } else {

                    // Add distance command
                    distanceStrings.add(ResourceUtils.getRandomStringFromArray(contextProvider.getActivityContext(), R.array.distance_commands));
                    distanceStrings.add(contextProvider.getActivityContext().getResources().getQuantityString(distanceUnitTypeResource, (int) distanceFromPrevious.meters(), String.valueOf((int) distanceFromPrevious.meters())));

                }
                break;
        }
        return concatStringVector(distanceStrings);
    }

    /**
     * 1.5 stays "1.5", formatted for the default locale, and 3.0 becomes "3".
     */
    private String getSpeakableKmString(double km) {
        if ((km * 10) % 10 != 0) {
            return String.format("%.1f", km);
        } else { // in case of: 4.0 km -> only 4
            return "" + (int)km;
        }

    }

    /**
     * Returns the trimmed format template for a command. A destination reads the street-side array
     * at index, and any other street side, or a caught failure, leaves "".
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
            // LEVEL
            if (turnInfo.getLeadsToLevel() != null) {
                speakableVoiceCommandString = String.format(ResourceUtils.getString(contextProvider.getActivityContext(), R.string.voice_command_ramp_level_suffix), turnInfo.getLeadsToLevel());
            }

            switch (turnInfo.getTurnCommand()) {
                case RAMP_UP:
                    // Without a level this leaves a trailing space, which the trim on return
                    // removes. For example, RAMP_UP with level 2 gives the ramp-up text, a space,
                    // and the suffix filled with 2.
                    speakableVoiceCommandString = ResourceUtils.getString(contextProvider.getActivityContext(), R.string.voice_command_ramp_up) + " " + speakableVoiceCommandString;
                    break;
                case RAMP_DOWN:
                    speakableVoiceCommandString = ResourceUtils.getString(contextProvider.getActivityContext(), R.string.voice_command_ramp_down) + " " + speakableVoiceCommandString;
                    break;
                default:
                    speakableVoiceCommandString = contextProvider.getActivityContext().getResources().getStringArray(R.array.turn_commands)[turnInfo.getTurnCommand().getId()];
                    break;
            }
        }
        // Trimming lets generateCombinedCommandString treat a blank template as empty.
        return speakableVoiceCommandString.trim();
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
     * Each string is followed by one space, so the result ends in a space. An empty list gives "".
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
