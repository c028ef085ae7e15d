/*
 * AsyncTask base that forwards its lifecycle callbacks to an optional ITaskCallbackListener and
 * tracks running and canceled flags. onPreExecute sets running and clears canceled before it
 * informs the listener. onPostExecute stores the result and clears running, and onCancelled sets
 * canceled. Subclasses supply doInBackground. Progress and the final result reach the listener
 * only while isCancelled reports false.
 */
package net.ixdavel.pellatia.android.base.tasks;

import android.os.AsyncTask;

import net.ixdavel.multiplatform.core.logging.GMLog;

@Deprecated
public abstract class CallBackAsyncTask<I, P, R> extends AsyncTask<I, P, R> {

    /**
     * Holds the value last delivered to onPostExecute so that getResult can return it, and stays
     * null until then.
     */
    protected R result;

    protected ITaskCallbackListener<P, R> taskCallbackListener;

    protected boolean running = false;
    /**
     * Set by onCancelled and reset by each onPreExecute.
     */
    protected boolean canceled;

    public R getResult() {
        return result;
    }

    public void setTaskCallbackListener(ITaskCallbackListener<P, R> taskCallbackListener) {
        this.taskCallbackListener = taskCallbackListener;
    }

    @Override
    protected void onPreExecute() {
        GMLog.INSTANCE.d("onPreExecute");
        this.running = true;
        this.canceled = false;
        super.onPreExecute();

        if (taskCallbackListener != null) {
            taskCallbackListener.onPreExecute();
        }
    }

    @Override
    protected void onPostExecute(R result) {
        GMLog.INSTANCE.d("onPostExecute");
        super.onPostExecute(result);
        this.running = false;
        this.result = result;

        // The result and running flag are updated even when the task is cancelled, but the
        // listener is skipped in that case.
        if (taskCallbackListener != null && !isCancelled()) {
            taskCallbackListener.onPostExecute(result);
        }

    }

    @Override
    protected void onCancelled() {
        GMLog.INSTANCE.d("onCancelled");
        super.onCancelled();
        this.canceled = true;
        this.running = false;

        if (taskCallbackListener != null) {
            taskCallbackListener.onCancelled();
        }
    }

    @Override
    protected void onProgressUpdate(P... progress) {
        GMLog.INSTANCE.d("onProgressUpdate");
        super.onProgressUpdate(progress);

        if (taskCallbackListener != null && !isCancelled()) {
            taskCallbackListener.onProgressUpdate(progress);
        }
    }

    public boolean isRunning() {
        return running;
    }
}
