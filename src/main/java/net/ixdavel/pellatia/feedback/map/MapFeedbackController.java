/*
 * Sends map feedback items as MapFeedbackJob runs on a supplied Executor and decides what happens
 * after each outcome. Items sent by the app go through a listener that reports success or an error
 * to the caller. Items read back from storage are resent with no caller listener as soon as the
 * controller is constructed. A failed send stores the item through IMapFeedbackItemStorage for a
 * later retry, and a finished send deletes the item's image file; the two inner listeners differ
 * mainly in how they treat a missing-file failure.
 */
package net.ixdavel.pellatia.feedback.map;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;

import net.ixdavel.pellatia.core.concurency.JobListener;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.feedback.map.exceptions.SendFeedbackFailedException;
import net.ixdavel.pellatia.feedback.map.exceptions.SendFeedbackFailedFileException;
import net.ixdavel.pellatia.feedback.map.infrastructure.IMapFeedbackClient;
import net.ixdavel.pellatia.feedback.map.infrastructure.IMapFeedbackController;
import net.ixdavel.pellatia.feedback.map.infrastructure.IMapFeedbackItemStorage;
import net.ixdavel.pellatia.feedback.map.model.MapFeedbackItem;

public class MapFeedbackController implements IMapFeedbackController {
    private static final String TAG = "MapFeedbackController";

    private Executor executor;

    private final IMapFeedbackClient mapFeedbackClient;
    private final IMapFeedbackItemStorage mapFeedbackItemStorage;

    /**
     * Starts resending stored items from within the constructor, so the executor and storage must
     * be usable by the time this runs.
     */
    public MapFeedbackController(final Executor executor,
                                final IMapFeedbackClient mapFeedbackClient,
                                final IMapFeedbackItemStorage mapFeedbackStorage) {
        this.executor = executor;
        this.mapFeedbackClient = mapFeedbackClient;
        this.mapFeedbackItemStorage = mapFeedbackStorage;

        // Try to resend previously stored items.
        sendStoredFeedbackItems();
    }

    /**
     * Returns at once. The outcome arrives later on listener, which may be null.
     */
    @Override
    public void sendFeedbackItem(final MapFeedbackItem feedbackItem, final Listener listener) {
        MapFeedbackJob job = new MapFeedbackJob.Builder()
                .setFeedbackItem(feedbackItem)
                .setFeedbackSender(mapFeedbackClient)
                .setJobListener(new MapFeedbackJobFileListener(listener))
                .build();
        executor.execute(job);
    }

    private void sendFeedbackItemWithoutAttachments(final MapFeedbackItem feedbackItem) {
        MapFeedbackJob job = new MapFeedbackJob.Builder()
                .setFeedbackItem(feedbackItem)
                .setFeedbackSender(mapFeedbackClient)
                .setJobListener(new MapFeedbackJobListener())
                .build();
        executor.execute(job);
    }

    /**
     * Each stored item gets its own job that reports to no caller. Any item that fails again is
     * stored again by MapFeedbackJobListener.
     */
    private void sendStoredFeedbackItems() {
        List<MapFeedbackItem> mapFeedbackItems = mapFeedbackItemStorage.getMapFeedbackItems();
        for (MapFeedbackItem feedbackItem : mapFeedbackItems) {
            sendFeedbackItemWithoutAttachments(feedbackItem);
        }
    }

    /**
     * Deletes the image attachment once an item is done with it. Items without an image path are
     * left alone.
     */
    private void cleanUp(MapFeedbackItem feedbackItem) {
        if (feedbackItem.getImagePath() != null) {
            File file = new File(feedbackItem.getImagePath());
            file.delete();
        }
    }

    private class MapFeedbackJobFileListener extends MapFeedbackJobListener {
        private IMapFeedbackController.Listener mListener;

        public MapFeedbackJobFileListener(final IMapFeedbackController.Listener listener) {
            super();
            mListener = listener;
        }

        /**
         * Rethrowing inside try lets the catch clauses pick a branch by exception type. A missing
         * image file is only reported, not stored. Any other send failure is stored for retry and
         * reported, and anything else is logged and reported as a SendFeedbackFailedException with
         * no item.
         */
        @Override
        public void onFailed(final Exception exception) {
            try {
                throw exception;
            } catch (SendFeedbackFailedFileException eFile) {
                if (mListener != null) {
                    mListener.onError(eFile);
                }
            } catch (SendFeedbackFailedException eFailed) {
                // The Feedback could not be send. Store feedback for retry.
                final MapFeedbackItem mapFeedbackItem = (MapFeedbackItem) eFailed.getFeedbackItem();
                mapFeedbackItemStorage.addMapFeedbackItem(mapFeedbackItem);

                if (mListener != null) {
                    mListener.onError(eFailed);
                }
            } catch (Exception e) {
                GMLog.e(TAG, e);

                if (mListener != null) {
                    mListener.onError(new SendFeedbackFailedException(null));
                }
            }
        }

        @Override
        public void onFinished(final MapFeedbackItem feedbackItem) {
            // The parent deletes the image file before the caller hears of success.
            super.onFinished(feedbackItem);

            if (mListener != null) {
                mListener.onSuccess();
            }
        }
    }

    private class MapFeedbackJobListener implements JobListener<Object, MapFeedbackItem> {
        @Override
        public void onStart(Object input) {
        }


        /**
         * For resends a missing image is not fatal: the file is deleted if present, the path is
         * cleared, and the item is queued again with no image path. Ordinary send failures put the
         * item back in storage, and other exceptions are only logged.
         */
        @Override
        public void onFailed(Exception exception) {
            try {
                throw exception;
            } catch (SendFeedbackFailedFileException eFile) {
                // The Image file does not exist. Therefore retry sending with no attachment.
                MapFeedbackItem mapFeedbackItem = (MapFeedbackItem)eFile.getFeedbackItem();
                File imageFile = mapFeedbackItem.getImagePath() == null ? null : new File(mapFeedbackItem.getImagePath());
                if (imageFile != null)
                    imageFile.delete();
                mapFeedbackItem.setImagePath(null);
                sendFeedbackItemWithoutAttachments(mapFeedbackItem);
            } catch (SendFeedbackFailedException eFailed) {
                // The Feedback could not be send. Store feedback for retry.
                MapFeedbackItem mapFeedbackItem = (MapFeedbackItem) eFailed.getFeedbackItem();
                mapFeedbackItemStorage.addMapFeedbackItem(mapFeedbackItem);
            } catch (Exception e) {
                GMLog.e(TAG, e);
            }
        }

        @Override
        public void onFinished(final MapFeedbackItem feedbackItem) {
            cleanUp(feedbackItem);
        }
    }
}
