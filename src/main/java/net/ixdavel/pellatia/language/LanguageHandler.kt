/*
 * Shows a list dialog of a fixed set of languages with flag icons and hands the chosen language
 * code to a callback, and separately picks an action flag icon for the saved language. The dialog
 * path builds the language item array once and passes that same array to both the list adapter and
 * the dialog's click handler. Because of this, a tapped position always indexes the item that was
 * drawn in that row. The flag lookup reads the saved language from preferences and resolves a
 * drawable by name at runtime, without touching the dialog path.
 */
package net.ixdavel.pellatia.language

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.util.Locale
import kotlin.jvm.JvmStatic
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.utils.ApplicationUtils

object LanguageHandler {
    /**
     * Returns the dialog after it has already been shown, so callers can dismiss it later. The
     * callback runs only when a list row is tapped, never on cancel.
     */
    @JvmStatic
    fun showLanguageSelectionDialog(
        activity: Activity,
        callback: (String) -> Unit
    ): DialogInterface {
        // The array is built once here and shared with the adapter and the click handler, so
        // position N in the list and index N in the handler refer to the same item.
        val languageItems = createLanguageItems(activity)
        return showLanguageChangeDialog(
            activity,
            createListAdapter(activity, languageItems),
            languageItems,
            callback
        )
    }

    /**
     * Rows are inflated from the item layout, and the text view is located by id.
     */
    private fun createListAdapter(activity: Activity, languageItems: Array<LanguageItem>): ArrayAdapter<LanguageItem> =
        object : ArrayAdapter<LanguageItem>(
            activity,
            R.layout.dialog_language_selection_item,
            R.id.languageItemTextView,
            languageItems
        ) {
            // ArrayAdapter's own getView fills the text view with the item's toString(), which for
            // this data class is the generated "LanguageItem(languageName=...)" form. This
            // override therefore replaces the text with languageName after the super call.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                val textView = view.findViewById<TextView>(R.id.languageItemTextView)
                textView.text = languageItems[position].languageName
                // The flag goes in the start slot; the three zeros leave the top, end and bottom
                // drawables empty.
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    languageItems[position].icon,
                    0,
                    0,
                    0
                )
                // This runs on every bind, including recycled convertViews, so each row gets the
                // same gap.
                setDrawablePadding(textView, parent)
                return view
            }
        }

    /**
     * The gap between flag and text is 8 dp, as passed to WindowUtils.pxFromDp with the parent's
     * context.
     */
    internal fun setDrawablePadding(textView: TextView, parent: ViewGroup) {
        textView.compoundDrawablePadding = WindowUtils.pxFromDp(parent.context, 8f)
    }

    private fun showLanguageChangeDialog(
        activity: Activity,
        listAdapter: ListAdapter,
        languageItems: Array<LanguageItem>,
        callback: (String) -> Unit
    ): DialogInterface {
        val context: Context = activity
        // The which value in the item listener is the adapter position, used to index the shared
        // array. A list tap dismisses the dialog by default, while the negative button dismisses
        // it explicitly. show() both builds and displays the dialog.
        val dialog: AlertDialog = AlertDialog.Builder(context)
            .setTitle(R.string.dialog_choose_language_title)
            .setAdapter(listAdapter) { dialog, which ->
                callback(languageItems[which].languageCode)
            }
            .setNegativeButton(
                ResourceUtils.getString(context, net.ixdavel.pellatia.core.common.R.string.cancel),
            ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
            .show()
        return dialog
    }

    /**
     * List order is display order: German first, then English, then the rest, 19 entries in all.
     * Each code is paired with a flag drawable named ic_menu_flag_ plus that code. Duplicate codes
     * are not checked.
     */
    private fun createLanguageItems(context: Context): Array<LanguageItem> {
        val languageItem: MutableList<LanguageItem> = ArrayList()

        // Manual handling of languages
        languageItem.add(
            LanguageItem(
                ResourceUtils.getString(context, R.string.menu_title_german_de), "de",
                R.drawable.ic_menu_flag_de
            )
        )
        languageItem.add(
            LanguageItem(
                ResourceUtils.getString(context, R.string.menu_title_english_en),
                "en", R.drawable.ic_menu_flag_en
            )
        )
        languageItem.add(
            LanguageItem(
                ResourceUtils.getString(context, R.string.menu_title_bulgarian_bg),
                "bg", R.drawable.ic_menu_flag_bg
            )
        )
        languageItem.add(
            LanguageItem(
                ResourceUtils.getString(context, R.string.menu_title_dutch_nl),
                "nl", R.drawable.ic_menu_flag_nl
            )
        )
        languageItem.add(
            LanguageItem(
                ResourceUtils.getString(context, R.string.menu_title_polish_pl),
                "pl", R.drawable.ic_menu_flag_pl
            )
        )
        languageItem.add(
            LanguageItem(
                ResourceUtils.getString(context, R.string.menu_title_romanian_ro),
                "ro", R.drawable.ic_menu_flag_ro
            )
        )
        languageItem.add(
            LanguageItem(
                ResourceUtils.getString(context, R.string.menu_title_russian_ru),
                "ru", R.drawable.ic_menu_flag_ru
            )
        )
        languageItem.add(
            LanguageItem(
                ResourceUtils.getString(context, R.string.menu_title_french_fr),
                "fr", R.drawable.ic_menu_flag_fr
            )
        )
        languageItem.add(
            LanguageItem(
                ResourceUtils.getString(context, R.string.menu_title_czech_cs),
                "cs", R.drawable.ic_menu_flag_cs
            )
        )
        languageItem.add(
            LanguageItem(
                ResourceUtils.getString(context, R.string.menu_title_danish_da),
                "da", R.drawable.ic_menu_flag_da
            )
        )
        languageItem.add(
            LanguageItem(
                ResourceUtils.getString(context, R.string.menu_title_italian_it),
                "it", R.drawable.ic_menu_flag_it
            )
        )
        languageItem.add(
            LanguageItem(
                ResourceUtils.getString(context, R.string.menu_title_spanish_es),
                "es", R.drawable.ic_menu_flag_es
            )
        )
        languageItem.add(
            LanguageItem(
                ResourceUtils.getString(context, R.string.menu_title_portuguese_pt),
                "pt", R.drawable.ic_menu_flag_pt
            )
        )
        languageItem.add(
            LanguageItem(
                ResourceUtils.getString(context, R.string.menu_title_norwegian_nb),
                "nb", R.drawable.ic_menu_flag_nb
            )
        )
        languageItem.add(
            LanguageItem(
                ResourceUtils.getString(context, R.string.menu_title_swedish_sv),
                "sv", R.drawable.ic_menu_flag_sv
            )
        )
        languageItem.add(
            LanguageItem(
                ResourceUtils.getString(context, R.string.menu_title_finnish_fi),
                "fi", R.drawable.ic_menu_flag_fi
            )
        )
        languageItem.add(
            LanguageItem(
                ResourceUtils.getString(context, R.string.menu_title_estonian_et),
                "et", R.drawable.ic_menu_flag_et
            )
        )
        languageItem.add(
            LanguageItem(
                ResourceUtils.getString(context, R.string.menu_title_turkish_tr),
                "tr", R.drawable.ic_menu_flag_tr
            )
        )
        languageItem.add(
            LanguageItem(
                ResourceUtils.getString(context, R.string.menu_title_hungarian_hu),
                "hu", R.drawable.ic_menu_flag_hu
            )
        )
        // The adapter and the click handler index this array by position.
        return languageItem.toTypedArray()
    }

    // Falls back to the German flag when no flag drawable matches the language
    @JvmStatic
    fun getLocalActionIcon(context: Context): Int {
        // The value read here may be null or empty.
        val language = PreferenceManager.getString("SAVED_USER_LANGUAGE")
        // An empty saved value is replaced by the device locale's language, so "" on a device set
        // to French looks up "ic_action_flag_fr". Any other value is appended unchanged.
        val dynamicFlagId: Int = ApplicationUtils.getDrawableResourceId(
            context,
            "ic_action_flag_" + (if (language != null && language.isEmpty()) Locale.getDefault().language else language)
        )
        // Zero is the only id treated as no match. Any non-zero id is returned as found.
        return if (dynamicFlagId == 0) {
            R.drawable.ic_action_flag_de
        } else {
            dynamicFlagId
        }
    }

    /**
     * languageName is the row text, languageCode is the value passed to the callback, and icon is
     * a drawable resource id used as the row's start drawable.
     */
    data class LanguageItem(
        val languageName: String, val languageCode: String,
        val icon: Int
    )
}
