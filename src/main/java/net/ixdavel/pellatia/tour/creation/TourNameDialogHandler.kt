/*
 * Shows a Material dialog asking for a tour name, then reports the chosen name or a cancel through
 * a Callback. The input is prefilled with the remembered custom name and hints a freshly generated
 * short id. The remember checkbox and the last custom name are kept through PreferenceManager, so
 * they carry over to later dialogs. On confirm, the stored name is updated or cleared before the
 * callback runs, and a blank input falls back to the random id.
 */
package net.ixdavel.pellatia.tour.creation

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.courier.TourNameCreator
import net.ixdavel.pellatia.persistence.PreferenceManager

object TourNameDialogHandler {

    /**
     * A blank stored name becomes null, so the input stays empty and the random-name hint shows
     * instead.
     */
    private val lastUsedCustomTourName: String?
        get() {
            val value = PreferenceManager.getString(R.string.key_settings_last_used_custom_tour_name)!!
            return if (!value.isBlank()) {
                value
            } else {
                null
            }
        }

    /**
     * Backed directly by the preference, so each read and write goes to PreferenceManager with no
     * cached copy.
     */
    private var rememberTourName: Boolean
        set(value) {
            PreferenceManager.storeBoolean(
                R.string.key_settings_remember_custom_tour_name,
                value
            )
        }
        get() = PreferenceManager.getBoolean(
            R.string.key_settings_remember_custom_tour_name
        )

    @JvmStatic
    internal fun show(context: Context, callback: Callback): DialogInterface {
        val randomTourName = TourNameCreator.generateShortId()

        @SuppressLint("InflateParams") val dialogLayout = LayoutInflater.from(context)
            .inflate(R.layout.dialog_name_tour, null)

        dialogLayout.findViewById<CheckBox>(R.id.rememberTourName)?.let {
            it.isChecked = rememberTourName
            it.setOnCheckedChangeListener { _, isChecked ->
                rememberTourName = isChecked
            }
        }

        val tourNameInput = dialogLayout.findViewById<TextView>(R.id.tourNameInput)?.also {
            it.hint = randomTourName
            it.text = lastUsedCustomTourName
        }

        return MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.dialog_name_tour_title))
            .setView(dialogLayout)
            .setMessage(R.string.dialog_name_tour_summary)
            .setPositiveButton(net.ixdavel.pellatia.core.common.R.string.next) { dialog, _ ->
                dialog.dismiss()

                // Only a non-blank input is stored. A blank input with remember on leaves the
                // previously stored name untouched.
                if (rememberTourName) {
                    tourNameInput?.text?.toString()?.takeIf(String::isNotBlank)?.let {
                        PreferenceManager.storeString(
                            R.string.key_settings_last_used_custom_tour_name,
                            it
                        )
                    }
                } else {
                    PreferenceManager.clearValue(
                        R.string.key_settings_last_used_custom_tour_name
                    )
                }

                // Example: an input of only spaces is blank, so the generated id shown as the hint
                // is used. An input of "Route A" is passed as typed, without trimming.
                callback.onCreateCLicked(
                    tourNameInput?.text?.takeIf(CharSequence::isNotBlank)?.toString()
                        ?: randomTourName
                )
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()

                callback.onCanceled()
            }
            .show().also { tourNameInput?.requestFocus() }
    }

    interface Callback {

        fun onCreateCLicked(tourName: String)

        fun onCanceled()
    }
}
