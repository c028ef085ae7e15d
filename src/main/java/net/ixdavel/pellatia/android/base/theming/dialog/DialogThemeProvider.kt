/*
 * Supplies the Int theme that dialogs should use in a given Context.
 */
package net.ixdavel.pellatia.android.base.theming.dialog

import android.content.Context

interface DialogThemeProvider {
    fun getTheme(context: Context): Int
}
