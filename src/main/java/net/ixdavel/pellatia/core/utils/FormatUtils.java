/*
 * Converts between epoch milliseconds and text with SimpleDateFormat. Most methods build a fresh
 * formatter per call and set it to UTC. getShortTimeString uses one shared short time format, and
 * convertTo(long, ...) and toSplunkTime format in the default or given zone. The parse helpers try
 * their patterns in order, return the first success and rethrow only the final failure. Durations
 * are handled as times counted from the epoch.
 */
package net.ixdavel.pellatia.core.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@Deprecated
public class FormatUtils {

  public static final String POLARIS_BUSINESS_HOURS_FORMAT = "HH:mm:ss";
  public static final String POLARIS_DATE_FORMAT = "yyyy-MM-dd-HH:mm:ss";
  public static final String PROBE_DATE_FORMAT = "yyyy-MM-dd-HH:mm:ss.SSSSSSZ";
  public static final String VLZ_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm";
  public static final String ISO_8601 = "yyyy-MM-dd'T'HH:mm:ss";
  public static final String ISO_FOR_ANDROID = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
  public static final String ISO_FOR_JAVA = "yyyy-MM-dd'T'HH:mm:ss.SSSX";
  /**
   * Marker pattern that convertTo(String, String) resolves by trying ISO_FOR_ANDROID, then
   * ISO_FOR_JAVA.
   */
  public static final String ISO = "PLACE_HOLDER_TO_CHOSE_CORRECT_ISO_FORMAT";

  private static final String SPLUNK_DATE_PREFIX = "__#T#__";
  private static final String SPLUNK_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSSSSSZ";
  private static final List<String> READABLE_DATE_FORMATS = new ArrayList<>(Arrays.asList(POLARIS_DATE_FORMAT, VLZ_DATE_FORMAT, POLARIS_DATE_FORMAT,
          "yyyy-MM-dd-HH-mm-ss", SPLUNK_DATE_FORMAT));
  private static String[] READABLE_TIME_SPANS = {POLARIS_BUSINESS_HOURS_FORMAT, "d.HH:mm:ss"};
  /**
   * Built once at class load with the locale that is the default at that moment, so later locale
   * changes don't affect getShortTimeString.
   */
  private static DateFormat timeInstance = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());

  public static String getShortTimeString(long time){
    return timeInstance.format(new Date(time));
  }

  @SuppressWarnings("SameParameterValue")
  public static String convertToServerTime(long time) {
    // Always UTC, unlike convertTo(long, String), which uses the default zone.
    SimpleDateFormat sdf = new SimpleDateFormat(POLARIS_DATE_FORMAT);
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    return sdf.format(time);
  }

  public static long convertToClientDuration(String time) throws ParseException {
    // Tries HH:mm:ss first, then d.HH:mm:ss, each in UTC, so the result is milliseconds from the
    // epoch: "01:30:00" gives 5,400,000.
    for (int i = 0; i < READABLE_TIME_SPANS.length; i++) {
      try {
        SimpleDateFormat sdf = new SimpleDateFormat(READABLE_TIME_SPANS[i]);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        long parsed = sdf.parse(time).getTime();
        // The day field counts from 1, so a leading day count needs one day added back.
        return READABLE_TIME_SPANS[i].startsWith("d") ? parsed + TimeUnit.DAYS.toMillis(1) : parsed;
      } catch (ParseException e) {
        if (i == READABLE_TIME_SPANS.length - 1) {
          throw e;
        }
      }
    }
    return 0;
  }

  public static String convertToServerDuration(long duration) {
    for (int i = 0; i < READABLE_TIME_SPANS.length; i++) {

      try {
        SimpleDateFormat sdf = new SimpleDateFormat(READABLE_TIME_SPANS[i]);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The first pattern, HH:mm:ss, formats any long, so it gives the result; hours wrap at one
        // day, so 90,000,000 ms gives "01:00:00".
        return sdf.format(duration);
      } catch (Exception e) {
        if (i >= READABLE_TIME_SPANS.length) {
          throw e;
        }
      }
    }
    return "";
  }

  public static long convertToClientTime(String time) throws ParseException {
    // The first pattern in list order that parses wins; SimpleDateFormat needs only a leading
    // match, so text after a matching prefix is ignored.
    for (int i = 0; i < READABLE_DATE_FORMATS.size(); i++) {
      try {
        SimpleDateFormat sdf = new SimpleDateFormat(READABLE_DATE_FORMATS.get(i));
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.parse(time).getTime();
      } catch (ParseException e) {
        if (i == READABLE_DATE_FORMATS.size() - 1) {
          throw e;
        }
      }
    }
    return -1;
  }

  public static String toSplunkTime(long time) {
    SimpleDateFormat sdf = new SimpleDateFormat(SPLUNK_DATE_FORMAT);
    // Uses the default time zone rather than UTC and prepends SPLUNK_DATE_PREFIX.
    sdf.setTimeZone(TimeZone.getDefault());
    return SPLUNK_DATE_PREFIX + sdf.format(time);
  }

  private static boolean isIso(String patern) {
    // ISO_8601 itself isn't listed, so it takes the plain pattern path in convertTo.
    if ("PLACE_HOLDER_TO_CHOSE_CORRECT_ISO_FORMAT".equals(patern)
        || "yyyy-MM-dd'T'HH:mm:ss.SSSZ".equals(patern)
        || "yyyy-MM-dd'T'HH:mm:ss.SSSX".equals(patern)
        ) {
      return true;
    }
    return false;
  }

  public static long convertTo(String time, String pattern) throws Exception {

    // Non-ISO patterns parse in UTC unless the pattern reads a zone from the text.
    if (!isIso(pattern)) {
      SimpleDateFormat sdf = new SimpleDateFormat(pattern);
      sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
      return sdf.parse(time).getTime();
    } else {
      return parseWithCorrectIsoFormat(time);
    }
  }

  private static long parseWithCorrectIsoFormat(String time) throws ParseException {
    // tries the android ISO format first, then the java one
    try {
      // ISO_FOR_ANDROID's Z reads offsets like +0100; if that fails, ISO_FOR_JAVA's X also accepts
      // the letter Z for UTC, and its failure propagates.
      SimpleDateFormat sdf = new SimpleDateFormat(FormatUtils.ISO_FOR_ANDROID);
      sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
      return sdf.parse(time).getTime();
    } catch (Exception e) {
      SimpleDateFormat sdf = new SimpleDateFormat(FormatUtils.ISO_FOR_JAVA);
      sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
      return sdf.parse(time).getTime();
    }
  }

  public static String convertTo(long timeStamp, String pattern) {
    return convertTo(timeStamp, pattern, TimeZone.getDefault());
  }

  public static String convertTo(long timeStamp, String pattern, TimeZone timeZone) {
    SimpleDateFormat sdf = new SimpleDateFormat(pattern);
    sdf.setTimeZone(timeZone);
    return sdf.format(timeStamp);
  }

  public static String removeLineBreaks(String title) {
    // Only \n is removed; \r stays, and null is returned as is.
    return title == null ? title : title.replace("\n","");
  }
}
