/*
 * Static logging front end that passes each call on to every registered Logger. Each call takes a
 * snapshot of the logger set and invokes the matching method on every logger. doLog and the
 * Throwable methods catch each logger's exception so the remaining loggers still run. Loggers that
 * also consume metadata receive a shared aggregator that returns a fresh copy of the provider
 * list, so providers added later are seen on later calls.
 */
package net.ixdavel.pellatia.core.logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.ixdavel.pellatia.core.logger.infrastructure.IOnlineLogger;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.core.logger.meta.MetaDataConsumer;
import net.ixdavel.pellatia.core.logger.meta.MetaDataProvider;
import net.ixdavel.pellatia.core.utils.StringUtils;

@Deprecated
public class GMLog {

    /**
     * Interface fields are implicitly static final, so these String constants can serve as switch
     * case labels in doLog.
     */
    private interface LogLevel {
        String V = "v";
        String I = "i";
        String D = "d";
        String W = "w";
        String E = "e";
        String O = "o";
    }

    /**
     * The lambda reads the provider list when it is called, so consumers registered earlier still
     * see providers added later.
     */
    private static final MetaDataProviderAggregator metaDataProviderAggregator = () -> getMetaDataProviders();

    private static final Set<Logger> loggers = Collections.synchronizedSet(new HashSet<Logger>());

    private final static List<MetaDataProvider> allMetaDataProvider = new ArrayList<>();

    public static void v(String tag, String msg, Object... params) {
        doLog(LogLevel.V, tag, msg, params);
    }

    public static void i(String tag, String msg, Object... params) {
        doLog(LogLevel.I, tag, msg, params);
    }

    public static void d(String tag, String msg, Object... params) {
        doLog(LogLevel.D, tag, msg, params);
    }

    public static void w(String tag, String msg, Object... params) {
        doLog(LogLevel.W, tag, msg, params);
    }

    public static void e(String tag, String msg, Object... params) {
        doLog(LogLevel.E, tag, msg, params);
    }

    /**
     * The Object overloads use the caller's simple class name as the tag and log nothing for a
     * null object. A String argument binds to the String-tag overload instead, because that
     * overload is more specific.
     */
    public static void v(Object object, String msg, Object... params) {
        if (object == null) {

        } else {
            doLog(LogLevel.V, object.getClass().getSimpleName(), msg, params);
        }
    }

    public static void i(Object object, String msg, Object... params) {
        if (object == null) {

        } else {
            doLog(LogLevel.I, object.getClass().getSimpleName(), msg, params);
        }
    }

    public static void d(Object object, String msg, Object... params) {
        if (object == null) {

        } else {
            doLog(LogLevel.D, object.getClass().getSimpleName(), msg, params);
        }
    }

    public static void w(Object object, String msg, Object... params) {
        if (object == null) {
        } else {
            doLog(LogLevel.W, object.getClass().getSimpleName(), msg, params);
        }
    }

    public static void e(Object object, String msg, Object... params) {
        if (object == null) {

        } else {
            doLog(LogLevel.E, object.getClass().getSimpleName(), msg, params);
        }
    }

    /**
     * Dispatches to each logger in the snapshot, and a null or empty msg becomes a placeholder
     * line. An exception from one logger is printed and skipped so later loggers still get the
     * entry.
     */
    private static void doLog(String logLevel, String tag, String msg, Object[] param) {
        List<Logger> currentLoggers = getLoggers();
        for (int i = 0; i < currentLoggers.size(); i++) {
            Logger logger = currentLoggers.get(i);
            if (StringUtils.isNullOrEmpty(msg)) {
                msg = "LOGGER: There was no log message.";
            }
            try {
                switch (logLevel) {
                    case LogLevel.V:
                        logger.v(tag, msg, param);
                        break;

                    case LogLevel.I:
                        logger.i(tag, msg, param);
                        break;

                    case LogLevel.D:
                        logger.d(tag, msg, param);
                        break;

                    case LogLevel.W:
                        logger.w(tag, msg, param);
                        break;

                    case LogLevel.O:
                        logger.w(tag, msg, param);
                        break;

                    case LogLevel.E:
                        logger.e(tag, msg, param);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the set so the dispatch loops work on a snapshot that loggers added in the meantime
     * don't change.
     */
    private static synchronized List<Logger> getLoggers() {
        return new ArrayList<>(loggers);
    }

    /**
     * Hands the Throwable itself to each logger, whereas e(String, Throwable) passes only its
     * text.
     */
    public static void e(Throwable e) {
        List<Logger> currentLoggers = getLoggers();
        for (int i = 0; i < currentLoggers.size(); i++) {
            Logger logger = currentLoggers.get(i);
            try {
                logger.e(e);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Null and already registered loggers (by equals) are ignored. Loggers that are
     * MetaDataConsumers receive the aggregator once, at registration.
     */
    public static void appendLogger(Logger logger) {
        if (logger == null) {
            return;
        }
        if (loggers.contains(logger)) {
            return;
        }
        try {
            loggers.add(logger);
            if (logger instanceof MetaDataConsumer) {
                ((MetaDataConsumer) logger).addMetaDataProviderAggregator(metaDataProviderAggregator);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void e(Object object, Throwable throwable) {
        if (object != null) {
            e(object.getClass().getSimpleName(), throwable);
        }
    }

    /**
     * Does nothing when no logger is registered. Otherwise each logger receives only
     * throwable.toString(), and the stack trace goes to standard error.
     */
    public static void e(String tag, Throwable throwable) {
        if (!loggers.isEmpty()) {
            List<Logger> currentLoggers = getLoggers();
            for (int i = 0; i < currentLoggers.size(); i++) {
                Logger logger = currentLoggers.get(i);
                try {
                    logger.e(tag, throwable.toString());
                    throwable.printStackTrace();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    public static void o(Object object, String msg, Object... param) {
        if (object == null) {

        } else {
            o(object.getClass().getSimpleName(), msg, param);
        }
    }

    /**
     * Online loggers get the dedicated o call, and every other logger receives the entry at info
     * level.
     */
    public static void o(String tag, String msg, Object... param) {
        List<Logger> currentLoggers = getLoggers();
        for (int i = 0; i < currentLoggers.size(); i++) {
            Logger logger = currentLoggers.get(i);
            if (StringUtils.isNullOrEmpty(msg)) {
                msg = "LOGGER: There was no log message.";
            }
            if (logger instanceof IOnlineLogger) {
                ((IOnlineLogger) logger).o(tag, msg, param);
            } else {
                logger.i(tag, msg, param);
            }
        }
    }

    /**
     * Null providers are ignored and duplicates are kept. The list lock pairs with the one in
     * getMetaDataProviders.
     */
    public static void addMetaDataProvider(MetaDataProvider metaDataProvider) {
        if (metaDataProvider != null && allMetaDataProvider != null) {
            synchronized (allMetaDataProvider) {
                allMetaDataProvider.add(metaDataProvider);
            }
        }
    }

    public static List<MetaDataProvider> getMetaDataProviders() {
        synchronized (allMetaDataProvider) {
            return new ArrayList<>(allMetaDataProvider);
        }
    }

    public interface MetaDataProviderAggregator {
        List<MetaDataProvider> getMetaDataProviders();
    }
}
