/*
 * Shows two single-choice dialogs, one for the route drawing style and one for the app theme, each
 * reading its current int from PreferenceManager and writing the picked value back under the same
 * key. Each dialog turns a fixed list of values into row labels, so the list index links the
 * stored value to the checked row and the clicked row back to the value to store. Picking a row
 * stores it and closes the dialog, and the close button only closes it; in both cases the dismiss
 * listener calls the caller's onDismiss, so the caller can refresh after any change.
 */
package net.ixdavel.pellatia.preferences

import android.app.AlertDialog
import android.content.Context

import net.ixdavel.pellatia.android.base.theming.AppThemeHandler
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.navigation.map.route.RouteDrawingType
import net.ixdavel.pellatia.persistence.PreferenceManager

object AppearanceOptionHelper {

    fun showRouteAppearanceSelection(context: Context, onDismiss: () -> Unit) {
        // The list order sets the row order: PLAIN is row 0 and RAINBOW row 1, and the click
        // handler indexes this same list with the clicked row.
        val routeDrawingTypes = listOf(
            RouteDrawingType.PLAIN, RouteDrawingType.RAINBOW
        )

        val routeDrawingType =
            PreferenceManager.getInt(R.string.key_settings_route_appearance_selection)
        // If the stored value maps to a type that is not in the list, indexOf gives -1 and the
        // dialog opens with no row checked.
        val selectedIndex =
            routeDrawingTypes.indexOf(RouteDrawingType.byValue(routeDrawingType))

        AlertDialog.Builder(context)
            .setTitle(net.ixdavel.pellatia.R.string.settings_route_appearance_text)
            .setSingleChoiceItems(routeDrawingTypes.map {
                // The list holds only PLAIN and RAINBOW, so the else label is never shown in this
                // dialog.
                when (it) {
                    RouteDrawingType.RAINBOW -> context.getString(net.ixdavel.pellatia.R.string.settings_route_appearance_travel_speed)
                    RouteDrawingType.PLAIN -> context.getString(net.ixdavel.pellatia.R.string.settings_route_appearance_traffic_situation)
                    else -> "UNKNOWN"
                }
            }.toTypedArray(), selectedIndex) { dialog, which ->
                PreferenceManager.storeInt(
                    R.string.key_settings_route_appearance_selection,
                    routeDrawingTypes[which].value
                )
                // Dismissing after the store means onDismiss runs only once the new value has been
                // saved.
                dialog.dismiss()
            }
            .setPositiveButton(net.ixdavel.pellatia.core.common.R.string.close) { dialog, _ -> dialog.dismiss() }
            .setOnDismissListener { onDismiss() }
            .show()
    }

    fun showAppThemeSelection(context: Context, onDismiss: () -> Unit) {
        val appThemes = listOf(
            AppThemeHandler.AppTheme.DARK,
            AppThemeHandler.AppTheme.LIGHT,
            AppThemeHandler.AppTheme.AUTO
        )
        // Gives -1, so no checked row, when the stored theme is not one of the three listed.
        val selectedTheme =
            appThemes.indexOf(
                AppThemeHandler.AppTheme.fromInt(
                    PreferenceManager.getInt(
                        net.ixdavel.pellatia.R.string.key_settings_app_theme_selection
                    )
                )
            )

        AlertDialog.Builder(context)
            .setTitle(net.ixdavel.pellatia.R.string.settings_night_mode_title)
            .setSingleChoiceItems(appThemes.map {
                // As an expression this when must be exhaustive, so these three branches cover
                // every AppTheme value.
                when (it) {
                    AppThemeHandler.AppTheme.DARK -> context.getString(net.ixdavel.pellatia.R.string.settings_app_theme_dark)
                    AppThemeHandler.AppTheme.LIGHT -> context.getString(net.ixdavel.pellatia.R.string.settings_app_theme_default)
                    AppThemeHandler.AppTheme.AUTO -> context.getString(net.ixdavel.pellatia.R.string.settings_app_theme_automatic)
                }
            }.toTypedArray(), selectedTheme) { dialog, which ->
                PreferenceManager.storeInt(
                    net.ixdavel.pellatia.R.string.key_settings_app_theme_selection,
                    appThemes[which].toInt()
                )
                // The stored int comes from toInt, the value fromInt reads back when the dialog
                // next opens.
                dialog.dismiss()
            }
            .setPositiveButton(net.ixdavel.pellatia.core.common.R.string.close) { dialog, _ -> dialog.dismiss() }
            .setOnDismissListener { onDismiss() }
            .show()
    }
}
