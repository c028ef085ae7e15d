/*
 * Contract for objects that get a DrawerLayout and react to it opening and closing.
 */
package net.ixdavel.pellatia.android.base.infrastructure;

import androidx.drawerlayout.widget.DrawerLayout;

public interface DrawerEntry {

    void setDrawerLayout(DrawerLayout drawerLayout);

    void onDrawerOpened();

    void onDrawerClosed();

}
