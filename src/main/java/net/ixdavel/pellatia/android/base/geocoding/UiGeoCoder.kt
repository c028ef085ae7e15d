/*
 * Looks up an address as a Place and can show a progress dialog while it does. geocode runs the
 * search on the IO dispatcher, takes the first match and fetches its full details by id. A dialog
 * appears only when the context is an Activity. It stays up at least MIN_DURATION_MS and is
 * dismissed on every exit path.
 */
package net.ixdavel.pellatia.android.base.geocoding

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.time.Time
import net.ixdavel.pellatia.android.base.infrastructure.PlaceDataSource
import net.ixdavel.pellatia.common.Place
import net.ixdavel.pellatia.core.common.R

class UiGeoCoder(private val placeDataSource: PlaceDataSource) {

    suspend fun geocode(context: Context, address: String): Place? {
        // If the dialog fails to show, the failure is logged and the lookup goes on without a
        // dialog.
        val dialog = (context as? Activity)?.let {
            try {
                showDialog(context, address)
            } catch (e: Exception) {
                GMLog.e(e.toString())
                null
            }
        }

        val start = Time.currentTimeMs
        try {
            val place = withContext(Dispatchers.IO) {
                // Errors from the search or the detail fetch are logged and give null instead of
                // propagating to the caller.
                try {
                    placeDataSource.searchPlaces(address).firstOrNull()
                        ?.let {
                            placeDataSource.getPlace(it.id)
                        }
                } catch (e: Exception) {
                    GMLog.e(e.toString())
                    null
                }
            }

            if (dialog == null) return place

            // Keep the dialog visible for at least MIN_DURATION_MS
            val duration = Time.currentTimeMs - start
            // For example, a 500 ms lookup waits 1500 ms more, while a 2500 ms lookup returns at
            // once.
            if (duration < MIN_DURATION_MS) {
                delay(MIN_DURATION_MS - duration)
            }
            return place
        } finally {
            dialog?.dismiss()
        }
    }

    private fun showDialog(context: Context, label: String): DialogInterface {
        val progressDialog = ProgressDialog(context)
        progressDialog.setMessage(
            String.format(
                context.getString(R.string.progress_dialog_retrieving_address),
                label
            )
        )
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog.show()
        return progressDialog
    }

    companion object {

        private const val MIN_DURATION_MS = 2000L
    }
}
