/*
 * Marker interface with no methods; MapBottomSheetManager implements it.
 */
package net.ixdavel.pellatia.ui.bottomsheets;

interface BottomSheetManager {
}
