/*
 * Deprecated contract for an update check: checkForUpdate reports to an IVersionCheckerListener
 * with the raw version text, a three-flag result, or the exception on failure.
 */
package net.ixdavel.pellatia.android.base.infrastructure;

import android.content.Context;

@Deprecated
public interface IVersionChecker {

    void setPackageName(String packageName);
    void checkForUpdate(Context context, IVersionCheckerListener mListener);

    interface IVersionCheckerListener {
        void onVersionAcquired( String rawVersionInfo);
        void onResult(boolean newVersionAvailable, boolean updateRequired, boolean updateRecommended);
        void onFailed(Exception exception);
    }
}
