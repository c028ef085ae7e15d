/*
 * Contract for showing or hiding all views together and querying their visibility.
 */
package net.ixdavel.pellatia.android.base.ui;

public interface ActivityViewVisibilityToggle {
    boolean isVisible();

    void showAllViews();

    void hideAllViews();
}
