/*
 * Contract for anything that can open and close a drawer on request.
 */
package net.ixdavel.pellatia.android.base.ui;

public interface DrawerStateHandler {
    void openDrawer();

    void closeDrawer();
}
