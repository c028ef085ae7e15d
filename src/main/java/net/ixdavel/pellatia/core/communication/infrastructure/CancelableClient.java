/*
 * Keeps a lock-guarded list of in-flight OkHttp calls that subclasses register with addCall and
 * drop with removeCall, so cancel can abort all of them at once and then empty the list.
 */
package net.ixdavel.pellatia.core.communication.infrastructure;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.pellatia.core.logger.GMLog;

import okhttp3.Call;

/**
 * Base class to cancel all current Client requests
 */
public abstract class CancelableClient {

    // region ATTRIBUTES
    private static final String TAG = "CancelableClient";
    private Object mLock = new Object();
    private List<Call> mCurrentCalls = new ArrayList<>();
    // endregion

    // region PUBLIC INTERFACE
    public void cancel() {

        synchronized (mLock) {
            for(Call call: mCurrentCalls){
                // A failing cancel is logged, and the remaining calls are still cancelled.
                try {
                    call.cancel();
                } catch (Exception e){
                    GMLog.e(TAG, e);
                }
            }
            mCurrentCalls.clear();
        }
    }
    // endregion

    // region IMPLEMENTATION
    protected void addCall(Call call){
        synchronized (mLock){
            GMLog.d(TAG, "Adding call[%s]", call);
            mCurrentCalls.add(call);
        }
    }

    protected void removeCall(Call call) {
        if(call == null){
            return;
        }
        synchronized (mLock){
            // Null and unknown calls are ignored. A call added twice stays listed until it is
            // removed twice, since remove drops one occurrence. The logged size is taken before
            // removal.
            if(mCurrentCalls.contains(call)) {
                GMLog.d(TAG, "removing call[%s] -> new size of mCurrentCalls[%d]", call, mCurrentCalls.size());
                mCurrentCalls.remove(call);
            }
        }
    }
    // endregion
}
