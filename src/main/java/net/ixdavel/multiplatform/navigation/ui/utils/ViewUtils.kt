/*
 * Helpers that change an Android View's size, padding and margins, altering only the values passed
 * in.
 */
package net.ixdavel.multiplatform.navigation.ui.utils

import android.view.View
import android.view.ViewGroup

@Suppress("unused")
object ViewUtils {

    fun setWidth(view: View, width: Int) {
        // Negative values are ignored, so the negative MATCH_PARENT and WRAP_CONTENT constants
        // cannot be set through these methods.
        if (width < 0) return
        view.layoutParams.also {
            it.width = width
            // Assigning the params back makes the view request a new layout for the new size.
            view.layoutParams = it
        }
    }

    fun setHeight(view: View, height: Int) {
        if (height < 0) return
        view.layoutParams.also {
            it.height = height
            view.layoutParams = it
        }
    }

    fun setPadding(view: View, padding: Int) {
        setPadding(view, padding, padding, padding, padding)
    }

    fun setPadding(
        view: View,
        paddingLeft: Int? = null,
        paddingTop: Int? = null,
        paddingRight: Int? = null,
        paddingBottom: Int? = null
    ) {
        // A null argument keeps that side's current padding.
        view.setPadding(
            paddingLeft ?: view.paddingLeft,
            paddingTop ?: view.paddingTop,
            paddingRight ?: view.paddingRight,
            paddingBottom ?: view.paddingBottom
        )
    }

    fun setMargin(view: View, margin: Int) {
        setMargin(view, margin, margin, margin, margin)
    }

    fun setMargin(
        view: View,
        marginLeft: Int? = null,
        marginTop: Int? = null,
        marginRight: Int? = null,
        marginBottom: Int? = null
    ) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // This runs only when the layout params are MarginLayoutParams; otherwise the call
            // does nothing. A null argument keeps that side's current margin.
            setMargins(
                marginLeft ?: leftMargin,
                marginTop ?: topMargin,
                marginRight ?: rightMargin,
                marginBottom ?: bottomMargin
            )
            // The margins are changed in place on the params object, so a layout is requested
            // explicitly: on the parent when there is one, otherwise on the view.
            view.parent?.requestLayout() ?: view.requestLayout()
        }
    }
}
