/*
 * Data-class implementation of SearchEntry holding a label, an optional distance, the underlying
 * entity and icon choices. All icons are optional, and the action button defaults to NONE.
 */
package net.ixdavel.pellatia.android.base.infrastructure

import android.graphics.drawable.Icon

import androidx.annotation.DrawableRes

import net.ixdavel.multiplatform.core.units.Length

/**
 * Equality and hashing cover every constructor property, entity included. originator is overridden
 * here and also passed to the SearchEntry constructor.
 */
data class GenericSearchEntry(
    override val label: String,
    override val distance: Length?,
    override val entity: Any,
    override val icon: Icon? = null,
    @DrawableRes override val iconResId: Int = 0,
    override val iconPath: String? = null,
    @DrawableRes override val smallIconTopResId: Int = 0,
    @DrawableRes override val smallIconBottomResId: Int = 0,
    override val actionButtonType: SearchEntry.ActionButtonType = SearchEntry.ActionButtonType.NONE,
    override val originator: String
) : SearchEntry(originator)
