/*
 * Formats durations given in milliseconds or as Duration objects into hour, minute and second
 * strings, and applies Android text spans (colors, bold) to a whole text, an index range, or the
 * first match of a regex or literal substring. The style overloads funnel into style(text, start,
 * end, spans), which picks the span range, while the pattern overloads locate the match first.
 * Negative durations are clamped to zero, and a duration below one minute is shown as one minute
 * in the short forms.
 */
package net.ixdavel.pellatia.android.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.pellatia.core.utils.R;

import org.apache.commons.lang3.StringUtils;

public class FormatUtils {

    /**
     * Seconds appear only when there are no hours and no minutes. For 3,725,000 ms, hours 1 and
     * minutes 2 are printed with their plural resource words and a trailing space, and the 5
     * seconds are dropped. The counts are cast to int to select the plural form.
     */
    public static String getDetailedDurationBreakdownString(Context context, long time) {
        if (time < 0) {
            time = 0;
        }
        long millis = time;

        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        millis -= TimeUnit.HOURS.toMillis(hours);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        millis -= TimeUnit.MINUTES.toMillis(minutes);

        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);

        String str = "";
        if (hours != 0) {
            str += hours + " " + context.getResources().getQuantityString(R.plurals.hour, (int) hours) + " ";
        }
        if (minutes != 0) {
            str += minutes + " " + context.getResources().getQuantityString(R.plurals.minute, (int) minutes) + " ";
        }

        if (hours == 0 && minutes == 0) {
            str += seconds + " " + context.getResources().getQuantityString(R.plurals.second, (int) seconds);
        }

        return str;
    }

    /**
     * Returns {days, hours, minutes, seconds}, each the remainder after the larger units are
     * removed, and leftover milliseconds are dropped. 90,061,000 ms gives {1, 1, 1, 1}.
     */
    public static long[] getDurationBreakdown(long time) {
        if (time < 0) {
            time = 0;
        }
        long millis = time;

        long days = TimeUnit.MILLISECONDS.toDays(millis);
        millis -= TimeUnit.DAYS.toMillis(days);

        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        millis -= TimeUnit.HOURS.toMillis(hours);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        millis -= TimeUnit.MINUTES.toMillis(minutes);

        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);

        return new long[]{ days, hours, minutes, seconds };
    }

    /**
     * @param duration Duration to parse.
     * @param units Units to be displayed. Parts for units not listed are left empty.
     * @return The breakdown of a duration in a format of "*** d *** h *** min *** sec", joined by spaces.
     */
    public static String getLongDurationBreakdown(Duration duration, List<TimeUnit> units) {
        // The hours part excludes whole days, so leaving DAYS out of units loses them: 90,061,000
        // ms with only HOURS gives "1 h", not "25 h".
        long[] durationBreakdown = getDurationBreakdown(duration.inWholeMilliseconds());

        List<String> sections = Arrays.asList(
                units.contains(TimeUnit.DAYS) ? durationBreakdown[0] + " d" : "",
                units.contains(TimeUnit.HOURS) ? durationBreakdown[1] + " h" : "",
                units.contains(TimeUnit.MINUTES) ? durationBreakdown[2] + " min" : "",
                units.contains(TimeUnit.SECONDS) ? durationBreakdown[3] + " sec" : ""
        );
        // Unlisted units contribute empty strings that are still joined, so HOURS and MINUTES for
        // 90,061,000 ms produce " 1 h 1 min " with a leading and a trailing space.
        return StringUtils.join(sections, " ");
    }

    public static String getShortDurationBreakdownString(Duration duration) {
        // The value is in milliseconds. Seconds are discarded. 3,600,000 ms
        // gives "1 h " with a trailing space, 3,660,000 gives "1 h 1 min", and anything under a
        // minute gives "1 min".
        long lengthInMillis = duration.inWholeMilliseconds();
        if (lengthInMillis < 0) {
            lengthInMillis = 0;
        }
        long millis = lengthInMillis;

        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        millis -= TimeUnit.HOURS.toMillis(hours);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);

        String str = "";
        if (hours != 0) {
            str += hours + " h ";
        }
        if (minutes != 0) {
            str += minutes + " min";
        }

        if (hours == 0 && minutes == 0) {
            str += 1 + " min";
        }

        return str;
    }

    /**
     * Produces the same text as getShortDurationBreakdownString. Hours are not split into days, so
     * 90,000,000 ms gives "25 h " with a trailing space.
     */
    public static String getDurationBreakdownString(Duration duration) {
        long lengthInMillis = duration.inWholeMilliseconds();
        if (lengthInMillis < 0) {
            lengthInMillis = 0;
        }
        long millis = lengthInMillis;

        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        millis -= TimeUnit.HOURS.toMillis(hours);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);

        String str = "";
        if (hours != 0) {
            str += hours + " h ";
        }
        if (minutes != 0) {
            str += minutes + " min";
        }

        if (hours == 0 && minutes == 0) {
            str += 1 + " min";
        }

        return str;
    }

    public static String getDurationBreakdownMinutes(Context ignoredContext, Duration duration) {
        return getDurationBreakdownMinutes(ignoredContext, duration, true);
    }

    /**
     * The context is not used. inWholeMinutes truncates, so 59 seconds becomes 0, which is shown
     * as "1 min" (or "1" without the unit), and a negative duration prints its negative minute
     * count.
     */
    public static String getDurationBreakdownMinutes(Context ignoredContext, Duration duration, boolean addUnit) {
        long totalMinutes = duration.inWholeMinutes();

        StringBuilder sb = new StringBuilder(64);
        if (totalMinutes != 0) {
            sb.append(totalMinutes);
            if (addUnit) {
                sb.append(" min");
            }
        } else {
            sb.append("1");
            if (addUnit) {
                sb.append(" min");
            }
        }

        return sb.toString();
    }

    public static CharSequence style(final CharSequence text, final int subStringStart, final int subStringEnd, int color) {
        return style(text, subStringStart, subStringEnd, new ForegroundColorSpan(color));
    }

    public static CharSequence style(final CharSequence text, int color) {
        return style(text, 0, text.length(), new ForegroundColorSpan(color));
    }

    /**
     * A start and end of both 0 styles the whole text. Otherwise a negative start, or an end at or
     * after the start and above 0, styles start to end, and the remaining cases style from start
     * to the end of the text: start 3 and end 0 styles from index 3 onward. Any exception, such as
     * an out-of-range setSpan, is printed and the unstyled text is returned.
     */
    public static CharSequence style(final CharSequence text, final int subStringStart, final int subStringEnd, CharacterStyle... spans) {
        try {
            if (text == null || text.length() == 0 || (subStringStart == 0 && text.length() == 0)) {
                return text;
            }

            SpannableStringBuilder ssb = new SpannableStringBuilder(text);

            if (subStringStart == 0 && subStringEnd == 0) {
                for (CharacterStyle span : spans) {
                    ssb.setSpan(span, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            } else {
                if (subStringStart < 0 || subStringEnd >= subStringStart && subStringEnd > 0) {
                    for (CharacterStyle span : spans) {
                        ssb.setSpan(span, subStringStart, subStringEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                } else {
                    for (CharacterStyle span : spans) {
                        ssb.setSpan(span, subStringStart, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            }

            return ssb;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }


    public static CharSequence style(final CharSequence text, CharacterStyle... spans) {
        return style(text, (Pattern) null, spans);
    }

    /**
     * Only the first match of the pattern is styled, and text with no match comes back unchanged.
     * A null pattern styles the whole text.
     */
    public static CharSequence style(final CharSequence text, final Pattern pattern, CharacterStyle... spans) {
        try {
            if (text == null || text.length() == 0) {
                return text;
            }
            CharSequence result = text;
            if (pattern != null) {
                Matcher matcher = pattern.matcher(result);
                if (matcher.find()) {
                    result = style(result, matcher.start(), matcher.end(), spans);
                }
            } else {
                result = style(result, 0, result.length(), spans);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    public static CharSequence style(final CharSequence text, final String subString, CharacterStyle... spans) {
        // The substring is matched literally, with no regex metacharacters taking effect.
        // A null subString throws here, outside any catch.
        Pattern pattern = Pattern.compile("(" + Pattern.quote(subString) + ")");
        return style(text, pattern, spans);
    }

    /**
     * A SpannableStringBuilder argument is modified and returned directly, so the caller's object
     * gains the span. The range rules match style(text, start, end, spans), except that an end of
     * 0 with a start at or below it is accepted here as the span end.
     */
    public static CharSequence boldSubString(final CharSequence text, final int subStringStart, final int subStringEnd) {
        try {
            if (text == null || text.length() == 0) {
                return text;
            }

            SpannableStringBuilder ssb;
            if (text instanceof SpannableStringBuilder) {
                ssb = (SpannableStringBuilder) text;
            } else {
                ssb = new SpannableStringBuilder(text);
            }

            StyleSpan[] spans = new StyleSpan[1];
            spans[0] = new StyleSpan(Typeface.BOLD);

            if (subStringStart == 0 && subStringEnd == 0) {
                for (StyleSpan span : spans) {
                    ssb.setSpan(span, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            } else {
                if (subStringStart < 0 || subStringEnd >= subStringStart && subStringEnd >= 0) {
                    for (StyleSpan span : spans) {
                        ssb.setSpan(span, subStringStart, subStringEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                } else {
                    for (StyleSpan span : spans) {
                        ssb.setSpan(span, subStringStart, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            }

            return ssb;
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
        return text;
    }

    /**
     * Null gives null here, while boldSubString(text, subStrings...) turns null text into "".
     * Passing the text as its own substring bolds it in full.
     */
    public static CharSequence bold(final CharSequence text) {
        if (text == null) {
            return null;
        }
        return boldSubString(text, text.toString());
    }

    public static CharSequence boldSubString(final CharSequence text, final String... subStrings) {
        if (text == null) {
            return "";
        }
        try {
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // Matching ignores case and bolds only the first occurrence of each substring. A null
            // substring becomes "", which matches at index 0 and adds an empty span.
            for (String subString : subStrings) {
                String textContainSubString = text + "";
                textContainSubString = textContainSubString.toLowerCase();
                if (subString != null) {
                    subString = subString.toLowerCase();
                } else {
                    subString = "";
                }
                if (textContainSubString.contains(subString)) {
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    // The index is found in the lowercased copy and used on the original text,
                    // relying on the two having the same character positions.
                    int subStringStart = textContainSubString.indexOf(subString);
                    int subStringEnd = subStringStart + subString.length();
                    ssb.setSpan(boldSpan, subStringStart, subStringEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
            // Spans accumulate on one builder, so overlapping substrings each add their own bold
            // span.
            return ssb;
        } catch (Exception e) {
            GMLog.INSTANCE.e(e.toString());
            return text;
        }
    }
}
