package net.ixdavel.pellatia.core.logger.infrastructure;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import net.ixdavel.pellatia.core.utils.StringUtils;

/**
 * A logger is used to give text information. Depending on the logger type
 * the text is output in console or sent online.
 */
@Deprecated
public interface Logger {


    /**
     * Log.v()
     * Print several details.
     *
     * @param tag Name of the method.
     * @param text Description.
     * @param arguments Arguments to log.
     */
    void v(String tag, String text, Object... arguments);

    /**
     * Log.d()
     * Print some details
     *
     * @param tag Name of the method.
     * @param text Description.
     * @param arguments Arguments to log.
     */
    void d(String tag, String text, Object... arguments);

    /**
     * Log.i()
     * Print the necessary details.
     *
     * @param tag Name of the method.
     * @param text Description.
     * @param arguments Arguments to log.
     */
    void i(String tag, String text, Object... arguments);

    /**
     * Log.w()
     * Warn about possible occurrences in the software.
     *
     * @param tag Name of the method.
     * @param text Description.
     * @param arguments Arguments to log.
     */
    void w(String tag, String text, Object... arguments);


    /**
     * Log.e()
     * Log an error message.
     *
     * @param tag Name of the method.
     * @param text Description.
     * @param arguments Arguments to log.
     */
    void e(String tag, String text, Object... arguments);


    /**
     * Log.e()
     * Log an exception.
     *
     * @param throwable Exception to log.
     */
    void e(Throwable throwable);

    /**
     * This builder is used to create a log object that could sent to e.g. splunk.
     */
    class EntryBuilder {
        /**
         * LinkedHashMap keeps insertion order, so JSON fields appear in the order added; re-adding
         * a key replaces its value but keeps its place.
         */
        Map<String, Object> logs = new LinkedHashMap<>();

        private final Gson gson = new GsonBuilder().create();

        public static EntryBuilder getNewInstance() {
            return new EntryBuilder();
        }

        private boolean hasLogs() {
            return !logs.isEmpty();
        }

        public EntryBuilder add(String key, String value) {
            // Null or empty values become "no value" so the key still appears.
            String finalValue = StringUtils.isNullOrEmpty(value) ? "no value" : value;
            logs.put(key, finalValue);
            return this;
        }

        public String build() {
            if (hasLogs()) {
                JsonObject jsonObject = new JsonObject();
                for (String key : logs.keySet()) {
                    Object data = logs.get(key);

                    // String, Double and Integer are all written as JSON strings, e.g. Integer 3
                    // becomes "3".
                    if (isPrimitive(data)) {
                        addPromitiv(jsonObject, key, data);
                    } else if (data instanceof EntryBuilder) {
                        EntryBuilder entryBuilder = (EntryBuilder) data;
                        addEntryBuilderContent(jsonObject, key, entryBuilder);
                    } else if (data instanceof JsonElement) {
                        JsonElement jsonElement = (JsonElement) data;
                        addJsonElement(jsonObject, key, jsonElement);
                    } else {
                        // Other values go through Gson and must serialize to a JSON object; a
                        // Long, a list or null fails getAsJsonObject, the error is printed and the
                        // key is left out.
                        addJsonObject(jsonObject, key, data);
                    }

                }
                return jsonObject.toString();
            } else {
                // With no entries the result is StringUtils.empty() rather than a JSON object.
                return StringUtils.empty();
            }
        }

        private void addJsonObject(JsonObject jsonObjectFinal, String key, Object data) {
            try {
                JsonElement jsonObject = gson.toJsonTree(data);
                JsonObject asJsonObject = jsonObject.getAsJsonObject();
                jsonObjectFinal.getAsJsonObject().add(key, asJsonObject);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        private boolean isPrimitive(Object data) {
            return data instanceof String || data instanceof Double || data instanceof Integer;
        }

        private void addPromitiv(JsonObject jsonObjectFinal, String key, Object data) {
            String stringData = data.toString();
            jsonObjectFinal.getAsJsonObject().addProperty(key, stringData);
        }

        private void addEntryBuilderContent(JsonObject jsonObjectFinal, String key, EntryBuilder entryBuilder) {
            // An empty nested builder adds nothing, so its key is omitted.
            if (entryBuilder.hasLogs()) {
                // The nested builder is built to text and parsed back so it attaches as an object,
                // not a string.
                String buildJson = entryBuilder.build();
                JsonParser jsonParser = new JsonParser();
                JsonObject asJsonObject = jsonParser.parse(buildJson).getAsJsonObject();
                jsonObjectFinal.getAsJsonObject().add(key, asJsonObject);
            }
        }

        private void addJsonElement(JsonObject jsonObjectFinal, String key, JsonElement data) {
            jsonObjectFinal.getAsJsonObject().add(key, data);
        }

        public EntryBuilder add(String key, Throwable throwable) {
            // Stores the stack trace as a plain string, without the "no value" substitution.
            logs.put(key, StringUtils.getStackTraceString(throwable));
            return this;
        }

        public EntryBuilder add(Throwable throwable) {
            try {
                // Nests StackTrace and Type under Exception; Type reads like "class
                // java.lang.IllegalStateException".
                add(LogEntryKey.EXCEPTION, new EntryBuilder()
                        .add(LogEntryKey.STACK_TRACE, StringUtils.getStackTraceString(throwable))
                        .add("Type", throwable.getClass().toString()));
            } catch (Exception e) {
                // A null throwable fails at getClass() and lands here, so the entry holds this
                // text instead.
                add(LogEntryKey.EXCEPTION, "Could not add exception: " + e.toString());
            }
            return this;
        }

        public EntryBuilder add(LogEntryKey.Subject subject) {
            // Stores the display text, e.g. CRASH as "Crash".
            logs.put(LogEntryKey.SUBJECT, LogEntryKey.Subject.valueOf(subject));
            return this;
        }

        /**
         * Adds the message entry.
         *
         * @param message Message to show in splunk.
         * @return EntryBuilder
         */
        public EntryBuilder add(String message) {
            // A single String argument binds to this overload, not add(Object), so it always goes
            // under Message.
            logs.put(LogEntryKey.MESSAGE, message);
            return this;
        }

        public EntryBuilder add(String key, Object value) {
            // Subject values are stored as display text rather than passed through Gson.
            if (value instanceof LogEntryKey.Subject)
                logs.put(key, LogEntryKey.Subject.valueOf((LogEntryKey.Subject) value));
            else
                logs.put(key, value);
            return this;
        }

        public EntryBuilder add(Object object) {
            // The key is the simple class name, so two objects of the same class overwrite each
            // other.
            if (object != null)
                return add(object.getClass().getSimpleName(), object);
            return this;
        }
    }

    /**
     * Receives the failed LoggingException and its log text from OnlineLogger.onFailed.
     */
    interface LoggingFailedListener {
        void onLoggingFailed(Exception e, String log);
    }
}
