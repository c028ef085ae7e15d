/*
 * Adds color spans to traffic event text and rewrites street segment separators as arrows.
 * formatContent first marks distance jam phrases, then marks either the resolved danger phrase or,
 * failing that, the bare danger word; each step styles the text returned by the step before.
 * cleanUpSegment works on plain strings and is independent of the styling.
 */
package net.ixdavel.pellatia.traffic.events.format;

import android.graphics.Color;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ixdavel.pellatia.android.utils.FormatUtils;

/**
 * Class to format traffic events.
 */

public class TrafficEventFormatter {

    /**
     * Color specification for important texts like jam.
     */
    private static final int JAM_COLOR = Color.parseColor("#f25e47");

    /**
     * Color specification for highly important texts like "Gefahr"
     */
    private static final int ATTENTION_COLOR = Color.parseColor("#e7011a");

    /**
     * Color specification for resolved texts like "Gefahr besteht nicht mehr"
     */
    private static final int RESOLVED_COLOR = Color.parseColor("#57962f");

    /**
     * Needs digits, exactly one whitespace character, then km or Km and Stau or stau: "12 km Stau"
     * matches, while "12km Stau" and "12 KM Stau" do not.
     */
    private static Pattern KM_TRAFFIC_JAM_PATTERN = Pattern.compile("([0-9]+)\\s(km|Km)\\s(Stau|stau)");
    private static Pattern ATTENTION_PATTERN = Pattern.compile("(Gefahr)");
    private static Pattern RESOLVED_PATTERN = Pattern.compile("(Gefahr besteht nicht mehr)");

    private static final String[] ARROW_REPLACEABLE_KEY_WORDS = new String[]{" Richtung ", " bis ", " - "};

    public static CharSequence formatContent(String content) {
        CharSequence styledString = FormatUtils.style(content, KM_TRAFFIC_JAM_PATTERN,
                new CharacterStyle[]{new BackgroundColorSpan(JAM_COLOR), new ForegroundColorSpan(Color.WHITE)});

        // The resolved phrase itself contains "Gefahr", so it is tested first to keep that phrase
        // green instead of coloring its first word red; when it is present, no separate "Gefahr"
        // elsewhere in the text gets the attention color.
        Matcher isResolvedMatcher = RESOLVED_PATTERN.matcher(styledString);
        if (isResolvedMatcher.find()) {
            styledString = FormatUtils.style(styledString, RESOLVED_PATTERN,
                    new CharacterStyle[]{new BackgroundColorSpan(RESOLVED_COLOR), new ForegroundColorSpan(Color.WHITE)});
        } else {
            styledString = FormatUtils.style(styledString, ATTENTION_PATTERN,
                    new CharacterStyle[]{new BackgroundColorSpan(ATTENTION_COLOR), new ForegroundColorSpan(Color.WHITE)});
        }

        return styledString;
    }

    /**
     * Only the first keyword found in array order is replaced, at every place it occurs: "A1
     * Richtung Köln bis Bonn" becomes "A1 ➔ Köln bis Bonn", and " bis " stays. Null is returned
     * unchanged.
     */
    public static String cleanUpSegment(String streetSegment) {
        if (streetSegment != null) {
            for (String arrowReplaceableKeyWord : ARROW_REPLACEABLE_KEY_WORDS) {
                if (streetSegment.contains(arrowReplaceableKeyWord)) {
                    return streetSegment.replace(arrowReplaceableKeyWord, " \u2794 ");
                }
            }
        }
        return streetSegment;
    }
}
