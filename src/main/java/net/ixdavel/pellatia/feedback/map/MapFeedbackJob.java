/*
 * Runnable that sends one map feedback item through an IMapFeedbackClient and reports progress to
 * a JobListener. run first calls onStart, then onFinished with the item on success or onFailed
 * otherwise. Instances are made through Builder, which refuses to build until the item, listener
 * and sender are all set.
 */
package net.ixdavel.pellatia.feedback.map;

import net.ixdavel.pellatia.core.NamedRunnable;
import net.ixdavel.pellatia.core.concurency.JobListener;
import net.ixdavel.pellatia.feedback.map.exceptions.SendFeedbackFailedException;
import net.ixdavel.pellatia.feedback.map.infrastructure.IMapFeedbackClient;
import net.ixdavel.pellatia.feedback.map.model.MapFeedbackItem;
import net.ixdavel.pellatia.feedback.map.utils.MapFeedbackUtils;

public class MapFeedbackJob extends NamedRunnable {

    private IMapFeedbackClient mFeedbackSender;
    private JobListener<Object, Object> mJobListener;
    private MapFeedbackItem mMapFeedbackItem;

    /**
     * Takes a raw JobListener, which is stored unchecked as JobListener<Object, Object>.
     */
    public MapFeedbackJob(IMapFeedbackClient feedbackSender,
                          JobListener jobListener,
                          MapFeedbackItem mapFeedbackItem) {
        super("MapFeedbackJob");
        mFeedbackSender = feedbackSender;
        mJobListener = jobListener;
        mMapFeedbackItem = mapFeedbackItem;
    }

    @Override
    public void run() {
        mJobListener.onStart(null);
        // Without connectivity nothing is sent, and the listener gets a plain
        // SendFeedbackFailedException carrying the item rather than the file-specific subclass.
        if (MapFeedbackUtils.isInternetAvailable()) {
            try {
                mFeedbackSender.sendFeedback(mMapFeedbackItem);
                mJobListener.onFinished(mMapFeedbackItem);
            } catch (Exception e) {
                mJobListener.onFailed(e);
            }
        } else {
            mJobListener.onFailed(new SendFeedbackFailedException(mMapFeedbackItem));
        }

    }

    public static class Builder {

        private IMapFeedbackClient mFeedbackSender;
        private JobListener mJobListener;
        private MapFeedbackItem mMapFeedbackItem;


        public Builder setFeedbackSender(IMapFeedbackClient mapFeedbackSender) {
            mFeedbackSender = mapFeedbackSender;
            return this;
        }

        public Builder setJobListener(JobListener jobListener) {
            mJobListener = jobListener;
            return this;

        }

        public Builder setFeedbackItem(MapFeedbackItem mapFeedbackItem) {
            mMapFeedbackItem = mapFeedbackItem;
            return this;
        }

        /**
         * Checks run in the order item, listener, sender, so when several are unset the message
         * names the item first. Failures are the unchecked FeedbackJobBuilderException.
         */
        public MapFeedbackJob build() {

            if (mMapFeedbackItem == null) {
                throw new FeedbackJobBuilderException("MapFeedbackItem must be set");
            }
            if (mJobListener == null) {
                throw new FeedbackJobBuilderException("JobListener must be set");
            }
            if (mFeedbackSender == null) {
                throw new FeedbackJobBuilderException("IMapFeedbackClient must be set");
            }

            return new MapFeedbackJob(mFeedbackSender, mJobListener, mMapFeedbackItem);
        }
    }

    public static class FeedbackJobBuilderException extends RuntimeException {

        public FeedbackJobBuilderException(String message) {
            super(message);
        }
    }
}
