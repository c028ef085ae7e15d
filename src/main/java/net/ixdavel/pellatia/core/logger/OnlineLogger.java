/*
 * Sends the messages given to the o methods to a LoggingClient as LogJobs run on an executor,
 * while v, d, i, w and both e methods do nothing. Each job carries the message plus metadata
 * gathered when the job is created from every provider in the aggregator. The constructor hands
 * this instance to GMLog as a provider, so its own getMetaData (finished-job count and creation
 * time) can be gathered with the others. Queued jobs use this logger as their JobListener:
 * onFinished increments the counter and onFailed forwards to the failed-listener. sendLog instead
 * runs one job on the calling thread and rethrows its failure.
 */
package net.ixdavel.pellatia.core.logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import net.ixdavel.pellatia.core.concurency.JobListener;
import net.ixdavel.pellatia.core.logger.connector.LoggingClient;
import net.ixdavel.pellatia.core.logger.infrastructure.IOnlineLogger;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.core.logger.meta.MetaData;
import net.ixdavel.pellatia.core.logger.meta.MetaDataConsumer;
import net.ixdavel.pellatia.core.logger.meta.MetaDataProvider;
import net.ixdavel.pellatia.core.utils.FormatUtils;
import net.ixdavel.pellatia.core.utils.StringUtils;

public class OnlineLogger implements IOnlineLogger, MetaDataConsumer, Logger, MetaDataProvider,
        JobListener<String, String> {

    public static final String CACHED_SPLUNK_LOGS = "CACHED_SPLUNK_LOGS";
    public static final int SPLUNK_BATCH_SIZE = 1;
    public static final int THREAD_POOL_SIZE = 2;
    private static final String TAG = "OnlineLogger";

    private static final String LOGS_PER_SESSION = "LogsPerSession";
    private static final String INITIALIZATION_TIMESTAMP = "InitializationTimeStamp";
    private LoggingClient loggingClient;
    /**
     * Counts onFinished calls and is reported as LogsPerSession. Volatile so getMetaData on
     * another thread reads the latest value; writes go through the synchronized increaseLogCounter
     * because ++ is not atomic.
     */
    private volatile int mLogCounter = 0;
    private Executor logJobQueue;
    /**
     * Fixed at construction and reported as InitializationTimeStamp by getMetaData.
     */
    private final long mInitializationTimeStamp;
    private Logger.LoggingFailedListener mLoggingFailedListener;
    /**
     * Null until addMetaDataProviderAggregator is called; while null, every job gets an empty
     * metadata list.
     */
    private GMLog.MetaDataProviderAggregator metaDataProviderAggregator;

    public OnlineLogger(Executor executor, LoggingClient loggingClient) {
        mInitializationTimeStamp = System.currentTimeMillis();
        this.loggingClient = loggingClient;
        this.logJobQueue = executor;
        // Runs after all fields are assigned, so getMetaData can read them once registered.
        GMLog.addMetaDataProvider(this);
    }

    public void setLoggingFailedListener(Logger.LoggingFailedListener listener) {
        this.mLoggingFailedListener = listener;
    }

    @Override
    public void v(String method, String text, Object... args) {

    }

    @Override
    public void d(String method, String text, Object... args) {

    }

    @Override
    public void i(String method, String text, Object... args) {

    }

    @Override
    public void w(String method, String text, Object... args) {

    }

    @Override
    public void e(String method, String text, Object... args) {

    }

    /**
     * Log.e()
     *
     * @param throwable Exception to log.
     */
    @Override
    public void e(Throwable throwable) {

    }

    @Override
    public void o(String method, String text, Object... args) {
        // Null or empty text becomes "no message", so a job always has a body.
        if (StringUtils.isNullOrEmpty(text))
            text = "no message";
        try {
            // Example: text "took %d ms" with args {42} gives "took 42 ms". If String.format
            // throws, for instance on a conversion that does not match its argument, the catch
            // below queues the raw text instead.
            String message = String.format(text, args);
            addToQueue(message);
        } catch (Exception e) {
            addToQueue(text);
        }
    }

    @Override
    public void o(String method, String message) {
        if (StringUtils.isNullOrEmpty(message))
            message = "no message";
        addToQueue(message);
    }

    private LogJob createLogJob(String logRequestBody) {
        List<MetaData> metaData = assembleMetaData();
        return new LogJob(logRequestBody, metaData, loggingClient, this);
    }

    /**
     * Builds a new list on each call, in the aggregator's order. A provider that throws is logged
     * through GMLog.e and skipped, so the remaining providers still contribute.
     */
    private List<MetaData> assembleMetaData() {
        List<MetaData> metaData = new ArrayList<>();
        if (metaDataProviderAggregator == null)
            return metaData;
        for (MetaDataProvider metaDataProvider : metaDataProviderAggregator.getMetaDataProviders()) {
            try {
                MetaData data = metaDataProvider.getMetaData();
                metaData.add(data);
            } catch (Exception e) {
                GMLog.e(TAG, e);
            }
        }
        return metaData;
    }

    private void addToQueue(String logRequestBody) {
        LogJob job = createLogJob(logRequestBody);

        // Whether the job runs now or later is up to the executor; o does not wait for the send.
        logJobQueue.execute(job);
    }

    @Override
    public void addMetaDataProviderAggregator(GMLog.MetaDataProviderAggregator metaDataProviderAggregator) {
        this.metaDataProviderAggregator = metaDataProviderAggregator;
    }

    @Override
    public MetaData getMetaData() {
        MetaData metaData = new MetaData(TAG);
        metaData.put(LOGS_PER_SESSION, mLogCounter);
        metaData.put(INITIALIZATION_TIMESTAMP, FormatUtils.convertTo(mInitializationTimeStamp,
                "yyyy-MM-dd-HH:mm:ss"));
        return metaData;
    }

    @Override
    public void onFailed(Exception exception) {
        // Failures reported to this listener must be LoggingException, since the cast throws
        // ClassCastException for any other type. The listener gets the exception together with the
        // log text it carries.
        LoggingException loggingException = (LoggingException) exception;
        if (mLoggingFailedListener != null) {
            mLoggingFailedListener.onLoggingFailed(loggingException, loggingException.getLog());
        }
    }

    @Override
    public void onStart(String logRequestBody) {
    }

    @Override
    public void onFinished(String result) {
        increaseLogCounter();
    }

    /**
     * Synchronized so that two jobs finishing at once on pool threads do not lose an increment.
     */
    private synchronized void increaseLogCounter() {
        mLogCounter++;
    }

    /**
     * Sends the log synchronously on the calling thread.
     *
     * @param logRequestBody Splunk log.
     * @throws Exception Reason of the failure.
     */
    public void sendLog(final String logRequestBody) throws Exception {


        List<MetaData> metaData = assembleMetaData();

        // A one-element array lets the anonymous listener store the failure, because a captured
        // local variable must be effectively final.
        final Exception[] exception = {null};

        // Uses its own listener rather than this, so a synchronous send neither increments the
        // counter nor notifies the failed-listener.
        LogJob logJob = new LogJob(logRequestBody, metaData, loggingClient, new JobListener<String, String>() {

            @Override
            public void onFailed(Exception error) {
                if (error instanceof LoggingException) {
                    LoggingException loggingException = (LoggingException) error;
                    // Unwraps a LoggingException to its inner exception, so the caller sees the
                    // underlying cause rather than the wrapper.
                    exception[0] = loggingException.getInnerException();
                } else
                    exception[0] = error;

            }

            @Override
            public void onFinished(String result) {

            }

            @Override
            public void onStart(String parameter) {

            }
        });
        // Calls run directly instead of submitting to the executor, so the job executes on this
        // thread before the check below.
        logJob.run();

        if (exception[0] != null)
            throw exception[0];
    }
}
