/*
 * Static, stateless helpers that reshape text for speech: splitting digits from letters,
 * collapsing repeated adjacent words, expanding abbreviations listed in a string-array resource,
 * and turning a timestamp into a spoken clock time. The three text helpers swallow their
 * exceptions and return the input as it stood at that point, while getSpeakableTime lets parse
 * errors reach the caller.
 */
package net.ixdavel.pellatia.speech.utils;

import android.content.Context;

import com.pellatia.dev.R;

import java.util.Locale;

import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.ui.converters.ArrivalTimeConverter;

public class VoiceCommandUtils {
    private static final String TAG = "VoiceCommandUtils";

    /**
     * Separates numbers from other text by inserting spaces between them
     */
    public static String clearForPronunciation(String text) {
        try {
            // Zero-width lookarounds split at each digit/non-digit boundary without losing
            // characters, so "A7b12" yields "A", "7", "b", "12", which the loop joins as "A 7 b 12
            // " with a trailing space.
            String[] arr = text.split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)");
            String message = "";

            for (String s : arr) {
                message = message + s + " ";
            }
            return message;
        } catch (Exception e) {
            GMLog.e(TAG, e);
            return text;
        }
    }

    public static String removeDuplicates(String text) {
        try {

            String[] strs = text.split(" ");
            String message = "";

            int i = 0;
            while (i < strs.length) {
                if (i+1 < strs.length) {
                    // A word is kept only if the next word differs, so "go go left" becomes "go
                    // left", while repeats that are not adjacent all survive.
                    if (!strs[i].equals(strs[i+1])) {
                        message = message + strs[i] + " ";
                    }
                } else  {
                    message = message + strs[i] + " ";

                }
                i++;
            }
            text = message.trim();
        } catch (Exception e) { }
        return text;
    }

    /**
     * Replaces abbreviations with their full form, using the "abbreviation;replacement"
     * entries of the abbreviations string array
     */
    public static String convertAbbreviations(Context context, String text) {
        try {
            // prepare abbreviations
            String[] abbArr = context.getResources().getStringArray(R.array.abbreviations);
            for (String item : abbArr) {
                String[] separated = item.split(";");
                if (separated[0] != null && !separated[0].isEmpty()) {
                    // Once any space-delimited or leading match exists, replace swaps every
                    // occurrence of the abbreviation, including ones inside longer words.
                    while (text.contains(" " + separated[0] + " ") || text.startsWith(separated[0] + " ")) {
                        text = text.replace(separated[0], separated[1]);
                    }
                }
            }
        } catch (Exception e) { }
        return text;
    }

    public static String getSpeakableTime(long millis) {
        String time = ArrivalTimeConverter.convertToString(millis);

        // In German, "14:05" is spoken as "14 Uhr 5" and "14:00" as "14 Uhr".
        if (Locale.getDefault().getLanguage().equals(Locale.GERMAN.getLanguage())) {
            // Nothing here catches NumberFormatException or a missing ':' index, so converter
            // output in another shape throws to the caller.
            String[] hourmin = time.split(":");
            int hour = Integer.parseInt(hourmin[0]);
            int min = Integer.parseInt(hourmin[1].replaceAll("[^\\d.]", ""));

            if (min == 0) {
                return String.format("%d Uhr", hour);
            }

            time = String.format("%d Uhr %d", hour, min);
        }
        return time;
    }
}
