/*
 * Callbacks that a CallBackAsyncTask forwards for its start, progress, result and cancellation.
 */
package net.ixdavel.pellatia.android.base.tasks;

@Deprecated
public interface ITaskCallbackListener<P, R> {

    void onPreExecute();

    void onPostExecute(R result);

    void onCancelled();

    void onProgressUpdate(P... progress);
}
