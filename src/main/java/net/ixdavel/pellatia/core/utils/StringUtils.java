/*
 * Static, stateless string helpers for blank checks, case-insensitive comparison, joining,
 * normalizing and converting between strings and streams. Many methods build on isNullOrEmpty,
 * which treats only spaces as blank, and on equalsIgnoreCase, which treats any null as a mismatch,
 * so these two rules carry through to the methods that call them. The only shared values are the
 * TAG constant passed to GMLog and the public ALPHABETICAL_ORDER comparator.
 */
package net.ixdavel.pellatia.core.utils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import net.ixdavel.pellatia.core.logger.GMLog;

@SuppressWarnings("unused")
@Deprecated
public class StringUtils {

    private static final String TAG = "StringUtils";

    /**
     * Trims and lowercases, then turns every character that is not a Unicode letter or decimal
     * digit into "+", so "Café, 42!" becomes "café++42+"; null returns null.
     */
    public static String escape(String string) {
        if (string == null)
            return null;

        String result = string.trim().toLowerCase();
        result = result.replace(" ", "+");
        result = result.replace(",", "+");

        // Replace Non Unicode letters or numbers
        result = result.replaceAll("[^\\p{L}\\p{Nd}]", "+");
        return result;
    }

    /**
     * Only trims and turns spaces into "+", keeping case and punctuation, unlike escape.
     */
    public static String escapeForShare(String string) {
        if (string == null)
            return null;

        return string.trim().replace(" ", "+");
    }

    /**
     * Only the space character is stripped before the length check, so "   " counts as empty but a
     * lone tab or newline does not.
     */
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.replace(" ", "").length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return s == null || isNullOrEmpty(s.toString());
    }

    /**
     * Reads the stream as UTF-8 and rejoins lines with '\n'; readLine strips "\r\n" and "\r", and
     * no newline follows the last line, so "a\r\nb\n" yields "a\nb".
     */
    public static String inputStreamToString(InputStream in) throws IOException {
        StringBuilder result = new StringBuilder();

        String line;
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        line = reader.readLine();

        while (line != null) {
            result.append(line);
            line = reader.readLine();

            if (line != null)
                result.append('\n');
        }

        // Close the InputStream
        in.close();
        return result.toString();
    }

    public static String empty() {
        return new String();
    }

    /**
     * Prints the full stack trace, causes included, into a string; null yields a fixed message
     * instead of throwing.
     */
    public static String getStackTraceString(Throwable e) {
        if (e == null) {
            return "No StackTrace found";
        }

        StringWriter errors = new StringWriter();
        e.printStackTrace(new PrintWriter(errors));
        return errors.toString();
    }

    /**
     * Compares case-insensitively first and breaks ties with compareTo, so "Apple" sorts before
     * "apple" because 'A' (65) is below 'a' (97).
     */
    public static Comparator<String> ALPHABETICAL_ORDER = (o1, o2) -> {
        int res = String.CASE_INSENSITIVE_ORDER.compare(o1, o2);

        if (res == 0) {
            res = o1.compareTo(o2);
        }

        return res;
    };

    /**
     * Splits on single spaces and skips the empty tokens that repeated spaces leave, so "john
     * ronald tolkien" gives "JRT".
     */
    public static String getInitials(String string) {
        String result = new String();

        if (isNullOrEmpty(string))
            return result;

        String[] words = string.split(" ");

        for (int i = 0; i < words.length; i++) {
            if (words[i].length() > 0)
                result = result + (words[i].toCharArray())[0];
        }

        return result.toUpperCase();
    }

    /**
     * Keeps only characters that Character.isUpperCase accepts, so "McDonald's" gives "MD".
     */
    public static String getUpperCases(String string) {
        String result = new String();

        if (isNullOrEmpty(string))
            return result;


        char[] chars = string.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            if (Character.isUpperCase(chars[i]))
                result = result + chars[i];
        }

        return result.toUpperCase();
    }

    /**
     * Either argument null gives false, even when both are null.
     */
    public static boolean equalsIgnoreCase(String string1, String string2) {
        if (string1 == null) return false;
        if (string2 == null) return false;
        return string1.equalsIgnoreCase(string2);
    }

    /**
     * Converts both values by string concatenation and reuses the String overload.
     */
    public static boolean equalsIgnoreCase(CharSequence string1, CharSequence string2) {
        if (string1 == null) return false;
        if (string2 == null) return false;
        return StringUtils.equalsIgnoreCase(string1 + "", string2 + "");
    }

    public static boolean equals(String string1, String string2) {
        if (string1 == null) return false;
        if (string2 == null) return false;
        return string1.equals(string2);
    }


    /**
     * Randomly shuffles each word in the sentence.
     *
     * @param sentence
     */
    public static String shuffleSentence(final String sentence) {
        if (isNullOrEmpty(sentence)) {
            return sentence;
        }

        final String trimmedSentence = sentence.trim();

        // Splitting on a single space means doubled spaces produce empty words that take part in
        // the shuffle.
        final String[] words = trimmedSentence.split(" ");

        if (words.length == 1) {
            return trimmedSentence;
        }

        // Equal words can never be shuffled into a different sentence
        boolean allWordsEqual = true;
        for (String word : words) {
            if (!equalsIgnoreCase(words[0], word)) {
                allWordsEqual = false;
                break;
            }
        }
        // Without this exit the do-while below could never produce a different sentence and would
        // loop forever.
        if (allWordsEqual) {
            return trimmedSentence;
        }

        String shuffledSentence;
        // Arrays.asList writes through to words, so the shuffle reorders the array the rebuild
        // loop reads; the loop repeats until the result differs ignoring case, so "red blue"
        // always comes back as "blue red".
        do {
            // Shuffle the words
            Collections.shuffle(Arrays.asList(words));

            // Generate a sentence from the shuffled words in the Array
            shuffledSentence = "";
            for (String word : words) {
                shuffledSentence += (isNullOrEmpty(shuffledSentence)) ? word : " " + word;
            }
        }
        while (equalsIgnoreCase(trimmedSentence, shuffledSentence));

        return shuffledSentence;
    }

    /**
     * Lowercases everything, then uppercases the first letter of a single word or of each part
     * split on spaces or hyphens; that branch turns hyphens into spaces and leaves a trailing
     * space, so "jean-LUC picard" gives "Jean Luc Picard ".
     */
    public static String capitalize(String word) {
        try {
            if (isNullOrEmpty(word)) {
                return "";
            }

            word = word.toLowerCase();
            if (!word.contains(" ")) {
                char[] arr = word.toCharArray();
                arr[0] = Character.toUpperCase(arr[0]);

                return new String(arr);
            }
            else {
                StringBuffer sb = new StringBuffer();

                for (String w : word.split(" |-")) {
                    char[] arr = w.trim().toCharArray();
                    if (arr.length > 0) {
                        arr[0] = Character.toUpperCase(arr[0]);
                        w = new String(arr);
                    }
                    sb.append(w).append(" ");
                }

                return sb.toString();
            }
        }
        catch (Exception e) {
            // Returns word as it stands at the point of failure, which may already be lowercased.
            GMLog.e(TAG, e);
            return word;
        }

    }

    /**
     * Puts the delimiter between elements, writes null elements as "null" and trims the whole
     * result; ["a","b"] with ", " gives "a, b", and a null or empty array gives "".
     */
    public static String join(Object[] s, String delimiter) {
        String result = "";
        if (s != null && s.length > 0) {
            for (int i = 0; i < s.length; i++) {
                result += s[i];
                if (i < s.length - 1)
                    result += delimiter;
            }
            return result.trim();
        }
        return "";
    }

    public static String join(String delimiter, Object... s) {
        return join(s, delimiter);
    }

    /**
     * Unlike the array overloads, a null collection returns null rather than "".
     */
    public static String join(Collection<?> s, String delimiter) {
        if (s != null)
            return join(s.toArray(), delimiter);
        return null;
    }


    public static String trim(String text) {
        if (!isNullOrEmpty(text))
            return text.trim();
        return new String();
    }


    /**
     * Accepts only what Integer.parseInt accepts, so "2147483648", beyond the int range, returns
     * false, as does null.
     */
    public static boolean isInteger(String text) {
        try {
            Integer.parseInt(text);
            return true;
        }
        catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }


    /**
     * Encodes with the platform default charset and closes the stream, which also closes out, so
     * callers cannot write to it afterwards.
     */
    public static void writeToOutputStream(OutputStream out, String text) throws IOException {
        BufferedOutputStream stream = (!(out instanceof BufferedOutputStream)) ? new BufferedOutputStream(out) : (BufferedOutputStream) out;
        stream.write(text.getBytes());

        stream.flush();
        stream.close();
    }

    /**
     * Creates a string of that contains just one line of text, by replacing all kinds
     * of line breaks by whitespaces.
     *
     * @param string
     * @return
     */
    public static String removeLineBreaks(String string) {
        if (isNullOrEmpty(string))
            return string;

        // Each \r and \n is replaced separately, so a "\r\n" pair becomes two spaces.
        string = string.replaceAll("(\\r|\\n)", " ");
        return string;
    }

    /**
     * Concatenates all non-empty values of the map, without line breaks, separated by " • ".
     * {@link StringUtils#concatStringCollection(Collection)}
     *
     * @param map
     * @return A concatenated String which consists of the values of the map
     */
    public static String concatStringMap(Map<String, String> map) {
        String result = new String();

        // Values follow the map's key iteration order; null or space-only values are skipped, so a
        // LinkedHashMap {a="x", b="", c="y\nz"} gives "x • y z".
        for (String key : map.keySet()) {
            String priceValue = map.get(key);

            if (!StringUtils.isNullOrEmpty(priceValue)) {
                priceValue = StringUtils.removeLineBreaks(priceValue);
                // The separator is added only once result is non-blank, so the text never starts
                // with " • ".
                result += (StringUtils.isNullOrEmpty(result)) ? (priceValue) : " \u2022 " + priceValue;
            }
        }

        return result;
    }

    /**
     * Concatenates all non-empty elements of the collection, without line breaks, separated by " • ".
     * {@link StringUtils#concatStringMap(Map)}
     *
     * @param list
     * @return A concatenated String which consists of the elements of the list
     */
    public static String concatStringCollection(Collection<String> list) {
        String result = new String();

        if (list == null)
            return result;

        for (String priceValue : list) {
            if (!StringUtils.isNullOrEmpty(priceValue)) {
                priceValue = StringUtils.removeLineBreaks(priceValue);
                result += (StringUtils.isNullOrEmpty(result)) ? (priceValue) : " \u2022 " + priceValue;
            }
        }

        return result;
    }

    /**
     * Goes through equalsIgnoreCase, so a null searchPhrase or null entry never matches.
     */
    public static boolean equalsAny(String searchPhrase, String... validPhrases) {
        if (validPhrases == null || validPhrases.length <= 0)
            return false;

        for (String validPhrase : validPhrases) {
            if (equalsIgnoreCase(searchPhrase, validPhrase)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true as soon as any one substring is found; it does not require all of them.
     */
    public static boolean containsMultipleIgnoreCase(String string, String... substrings) {
        if (substrings == null || substrings.length <= 0)
            return false;

        for (String substring : substrings) {
            if (containsIgnoreCase(string, substring)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Lowercases both sides, so this is as case-insensitive as containsIgnoreCase.
     */
    public static boolean contains(String string, String substring) {
        if (string == null || substring == null)
            return false;

        return string.toLowerCase().contains(substring.toLowerCase());
    }

    public static boolean containsIgnoreCase(String string, String substring) {
        if (string == null || substring == null)
            return false;

        return string.toLowerCase().contains(substring.toLowerCase());
    }


    /**
     * Normalizes only string, turning non-letters into spaces and trimming, then checks regex as a
     * literal, case-sensitive suffix; a call with exactly two strings resolves to this overload,
     * not the varargs one.
     */
    public static boolean endsWith(String string, String regex) {
        if (string == null || regex == null)
            return false;


        string = replaceNonAlphabetic(string, " ").trim();
        return string.endsWith(regex);
    }

    /**
     * Normalizes and lowercases both sides, so "Hello, World!" ends with "WORLD.".
     */
    public static boolean endsWith(String string, String... regexes) {
        if (string == null || regexes == null)
            return false;

        string = replaceNonAlphabetic(string, " ").toLowerCase().trim();
        for (String regex : regexes) {
            regex = replaceNonAlphabetic(regex, " ").toLowerCase().trim();

            if (string.endsWith(regex)) {
                return true;
            }
        }

        return false;
    }

    public static boolean startsWith(String string, String regex) {
        if (string == null || regex == null)
            return false;

        string = replaceNonAlphabetic(string, " ").trim();
        return string.startsWith(regex);
    }

    /**
     * Both sides are normalized but not lowercased, so unlike the varargs endsWith the prefix
     * check stays case-sensitive.
     */
    public static boolean startsWith(String string, String... regexes) {
        if (string == null || regexes == null)
            return false;

        string = replaceNonAlphabetic(string, " ").trim();
        for (String regex : regexes) {
            regex = replaceNonAlphabetic(regex, " ").trim();

            if (string.startsWith(regex)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Replaces literally, not as a regex; any null or space-only argument returns the input
     * unchanged, so an empty replace cannot delete text.
     */
    public static String replace(String string, String regex, String replace) {
        if (isNullOrEmpty(string) || isNullOrEmpty(regex) || isNullOrEmpty(replace))
            return string;

        return string.replace(regex, replace);

    }

    /**
     * Replaces each character outside ASCII letters and ß on its own, so "Grüße 2" with " " gives
     * "Gr ße  "; a null replace deletes them instead.
     */
    public static String replaceNonAlphabetic(String string, String replace) {
        GMLog.d(TAG, string);
        if (!isNullOrEmpty(string)) {
            if (replace == null)
                replace = "";

            string = string.replaceAll("[^a-zA-Z\u00df]", replace);
            GMLog.d(TAG, string);
            return string;
        }

        return string;
    }

    /**
     * Switches lower case letters to upper case letters and vice versa.
     *
     * @param string
     * @return
     */
    public static String invertCase(final String string) {
        if (string == null) {
            return null;
        }

        final char[] result = string.toCharArray();
        // Characters that are neither upper nor lower case, such as digits, pass through, so "aB1"
        // becomes "Ab1".
        for (int i = 0; i < result.length; i++) {
            final char current = result[i];

            if (Character.isUpperCase(current)) {
                result[i] = Character.toLowerCase(current);
            }
            else if (Character.isLowerCase(current)) {
                result[i] = Character.toUpperCase(current);
            }
        }

        return new String(result);
    }

    /**
     * Regex-based, and unlike replace an empty replacement is allowed and deletes the matches.
     */
    public static String replaceAll(String string, String regex, String replace) {
        if (isNullOrEmpty(string))
            return string;

        if (regex == null || replace == null)
            return string;


        return string.replaceAll(regex, replace);

    }
}
